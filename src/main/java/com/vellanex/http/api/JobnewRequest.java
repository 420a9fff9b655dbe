/*
 * Base for API requests: subclasses name the HTTP method, the server URL and the response class,
 * and getTextParam turns their instance fields into request parameters by reflection.
 */
package com.vellanex.http.api;

import com.vellanex.http.api.enumeration.Method;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求基类，子类的字段即为请求参数
 */
public abstract class JobnewRequest<T extends JobnewResponse> {

	public abstract Method getMethod();

	public abstract String getServerUrl();

	public abstract Class<T> getResponseClass();

	/**
	 * 参数名为字段名，值为 String.valueOf(值)，null 字段不提交
	 */
	public Map<String, String> getTextParam() {
		Map<String, String> params = new HashMap<String, String>();
		Class<?> clazz = getClass();
		// Walks from the concrete class up to, but not into, this base class.
		while (clazz != null && clazz != JobnewRequest.class) {
			for (Field field : clazz.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = field.get(this);
					// Subclass fields are visited first, so when a subclass field hides a
					// same-named superclass field, the subclass value is the one sent.
					if (value != null && !params.containsKey(field.getName())) {
						params.put(field.getName(), String.valueOf(value));
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			clazz = clazz.getSuperclass();
		}
		return params;
	}
}
