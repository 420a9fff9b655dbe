/*
 * Holds the intent extra key that carries LockService's activity class.
 */
package com.vellanex.lock.service;

public final class Constants {
	/**
	 * intent 传递参数常量
	 *
	 */
	public static final class Intent {
		public static final String LOCK_ACTIVITY = "lock_activity";
	}
}
