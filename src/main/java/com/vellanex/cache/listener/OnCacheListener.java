/*
 * Supplies the value that Cache.init stores when the key has no entry.
 */
package com.vellanex.cache.listener;

public interface OnCacheListener {
	public Object onCache();
}
