/*
 * Keeps cache entries in the base class's SharedPreferenceUtils store; set does not use the
 * timestamp it receives.
 */
package com.vellanex.cache;

import android.content.Context;

public class FileCache extends Cache {

	public FileCache(Context context) {
		super(context);
	}

	@Override
	protected void set(String key, Object value, long now) {
		sharedPreferenceUtils.set(key, value);
	}

	@Override
	protected Object get(String key) {
		return sharedPreferenceUtils.getObject(key);
	}

}
