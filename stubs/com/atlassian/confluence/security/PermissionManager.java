package com.atlassian.confluence.security;

import java.util.Collection;

/**
 * Stand-in for Confluence's permissions: the administrators are the names the host is given.
 */
public class PermissionManager {

	private final Collection<String> administrators;

	public PermissionManager(Collection<String> administrators) {
		this.administrators = administrators;
	}

	public boolean isConfluenceAdministrator(String username) {
		return username != null && administrators.contains(username);
	}

}
