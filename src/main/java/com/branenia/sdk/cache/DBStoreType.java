/*
 * Lists the cache's store types; the only value is DATABASE.
 */
package com.branenia.sdk.cache;

/**
 * Where the cache keeps its objects.
 */
public enum DBStoreType {
	DATABASE
}
