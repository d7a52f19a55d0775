package com.atlassian.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Confluence's cache manager: Guava's cache holds the entries, bounded as the
 * settings say.
 */
public class CacheManager {

	/**
	 * Each call builds a new cache here, whereas Atlassian's gives back the one cache of that
	 * name.
	 */
	public <K, V> Cache<K, V> getCache(String name, final CacheLoader<K, V> loader, CacheSettings settings) {
		CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder();
		if (settings.expireAfterAccessMillis != null) {
			builder.expireAfterAccess(settings.expireAfterAccessMillis, TimeUnit.MILLISECONDS);
		}
		if (settings.maxEntries != null) {
			builder.maximumSize(settings.maxEntries);
		}
		final LoadingCache<K, V> cache = builder.build(new com.google.common.cache.CacheLoader<K, V>() {
			public V load(K key) {
				return loader.load(key);
			}
		});
		return new Cache<K, V>() {
			public V get(K key) {
				return cache.getUnchecked(key);
			}
		};
	}

}
