package com.atlassian.cache;

/**
 * Stand-in for Confluence's cache API: the expiry and size bound of a cache; null is unbounded.
 */
public class CacheSettings {

	final Long expireAfterAccessMillis;
	final Integer maxEntries;

	CacheSettings(Long expireAfterAccessMillis, Integer maxEntries) {
		this.expireAfterAccessMillis = expireAfterAccessMillis;
		this.maxEntries = maxEntries;
	}

}
