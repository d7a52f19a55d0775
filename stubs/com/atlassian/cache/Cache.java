package com.atlassian.cache;

/**
 * Stand-in for Confluence's cache API: a cache that loads missing values itself.
 */
public interface Cache<K, V> {

	V get(K key);

}
