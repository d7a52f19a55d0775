/*
 * Gives static access to the host's cache manager, its i18n texts and the administrator check,
 * each looked up from the container when called.
 */
package com.bravelix.core.confluence;

import com.atlassian.cache.CacheManager;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.util.GeneralUtil;
import com.atlassian.spring.container.ContainerManager;

/**
 * Reaches the host's components.
 */
public class Confluence {

	public static CacheManager getCacheManager() {
		return (CacheManager) ContainerManager.getComponent("cacheManager");
	}

	public static String getText(String key) {
		// Goes through the i18n bean that GeneralUtil returns.
		return GeneralUtil.getI18n().getText(key);
	}

	/**
	 * Whether the user of the current request is a Confluence administrator.
	 */
	public static boolean isConfluenceAdministrator() {
		PermissionManager permissionManager = (PermissionManager) ContainerManager.getComponent("permissionManager");
		// The user is read from the current thread, so call this while a request is being served.
		return permissionManager.isConfluenceAdministrator(AuthenticatedUserThreadLocal.getUsername());
	}

}
