package com.atlassian.cache;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Confluence's cache API. This host runs on one node, so remote() changes nothing.
 */
public class CacheSettingsBuilder {

	private Long expireAfterAccessMillis;
	private Integer maxEntries;

	public CacheSettingsBuilder remote() {
		return this;
	}

	public CacheSettingsBuilder expireAfterAccess(long duration, TimeUnit unit) {
		expireAfterAccessMillis = unit.toMillis(duration);
		return this;
	}

	public CacheSettingsBuilder maxEntries(int maxEntries) {
		this.maxEntries = maxEntries;
		return this;
	}

	public CacheSettings build() {
		return new CacheSettings(expireAfterAccessMillis, maxEntries);
	}

}
