/*
 * Read-through cache: init asks the subclass's get for a key, and on a miss asks the listener for
 * a value and stores it through set with the current time.
 */
package com.vellanex.cache;

import android.content.Context;

import com.vellanex.cache.listener.OnCacheListener;
import com.vellanex.utils.SharedPreferenceUtils;

public abstract class Cache {
	protected SharedPreferenceUtils sharedPreferenceUtils;
	protected long expire = 0; 
	protected Context context;
	
	public Cache(Context context){
		this.context = context;
		sharedPreferenceUtils = new SharedPreferenceUtils(context);
	}
	
	public Object init(String key, OnCacheListener onCacheListener){
		Object result = this.get(key);
		if(result != null){
			System.out.println("从缓存里面取得数据：" + result);
		} else {
			// With no listener a miss returns null and nothing is stored; a null from the listener
			// is still passed to set.
			if(onCacheListener != null) {
				result = onCacheListener.onCache();
				System.out.println("无法从缓存取得数据，访问网络数据：" + result);
				this.set(key, result, System.currentTimeMillis());
			}
		}
		return result;
	}
	
	public long getExpire() {
		return expire;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}


	abstract protected void set(String key, Object value, long now);
	abstract protected Object get(String key);
	
}
