/*
 * Wraps one private SharedPreferences file named app_info, opened through the application context
 * so the instance holds no activity. Each set overload writes one key and commits synchronously;
 * each getter returns a fixed default (null, 0, false) when the key is missing or reading fails,
 * printing the exception instead of throwing it. Objects are stored as strings made by
 * SerializeUtils and read back through getObject.
 */
package com.vellanex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {

	private static final String PREFERENCE_NAME = "app_info";

	private SharedPreferences preferences;

	/**
	 * One Editor is created in the constructor and reused by every set call; each set commits
	 * right after its put, so no change is left pending.
	 */
	private SharedPreferences.Editor editor;

	public SharedPreferenceUtils(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences(
				PREFERENCE_NAME, Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	/**
	 * Boxed values, such as an Integer variable, bind to this overload rather than the primitive
	 * ones, so they are stored serialized and must be read with getObject; if serialization
	 * throws, nothing is written.
	 */
	public void set(String key, Object value) {
		try {
			String str = SerializeUtils.serialize(value);
			editor.putString(key, str).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存数据
	 * @param key
	 * @param value
	 */
	public void set(String key, String value) {
		try {
			editor.putString(key, value).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存数据
	 * @param key
	 * @param value
	 */
	public void set(String key, int value) {
		try {
			editor.putInt(key, value).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存数据
	 * @param key
	 * @param value
	 */
	public void set(String key, boolean value) {
		try {
			editor.putBoolean(key, value).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存数据
	 * @param key
	 * @param value
	 */
	public void set(String key, float value) {
		try {
			editor.putFloat(key, value).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存数据
	 * @param key
	 * @param value
	 */
	public void set(String key, long value) {
		try {
			editor.putLong(key, value).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取数据
	 * @param key
	 * @return
	 */
	public Object getObject(String key) {
		Object object = null;
		try {
			// A missing key or a blank stored string yields null without calling the deserializer.
			String objectstr = preferences.getString(key, null);
			if (StringUtils.isNotBlank(objectstr)) {
				object = SerializeUtils.deSerialization(objectstr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	/**
	 * 获取数据
	 * @param key
	 * @return
	 */
	public String getString(String key) {
		String string = null;
		try {
			string = preferences.getString(key, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}

	/**
	 * 获取数据
	 * @param key
	 * @return
	 */
	public int getInt(String key) {
		int state = 0;
		try {
			// If the key holds a value of another type, SharedPreferences throws
			// ClassCastException, which is caught here so 0 is returned; the other getters behave
			// the same way.
			state = preferences.getInt(key, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * 获取数据
	 * @param key
	 * @return
	 */
	public boolean getBoolean(String key) {
		boolean state = false;
		try {
			state = preferences.getBoolean(key, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * 获取数据
	 * @param key
	 * @return
	 */
	public float getFloat(String key) {
		float state = 0;
		try {
			state = preferences.getFloat(key, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * 获取数据
	 * @param key
	 * @return
	 */
	public long getLong(String key) {
		long state = 0;
		try {
			state = preferences.getLong(key, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

}
