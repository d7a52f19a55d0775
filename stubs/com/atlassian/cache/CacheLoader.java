package com.atlassian.cache;

/**
 * Stand-in for Confluence's cache API: makes the value of a key the cache does not hold.
 */
public interface CacheLoader<K, V> {

	V load(K key);

}
