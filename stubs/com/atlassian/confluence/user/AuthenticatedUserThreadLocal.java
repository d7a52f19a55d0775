package com.atlassian.confluence.user;

/**
 * Stand-in for Confluence's current user of the request being served.
 */
public class AuthenticatedUserThreadLocal {

	private static final ThreadLocal<String> username = new ThreadLocal<String>();

	public static String getUsername() {
		return username.get();
	}

	public static void set(String name) {
		username.set(name);
	}

}
