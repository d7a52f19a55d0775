package com.atlassian.spring.container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Confluence's component container: the host registers its components by name.
 */
public class ContainerManager {

	private static final Map<String, Object> components = new ConcurrentHashMap<String, Object>();

	public static Object getComponent(String key) {
		return components.get(key);
	}

	public static void registerComponent(String key, Object component) {
		components.put(key, component);
	}

}
