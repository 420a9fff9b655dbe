/*
 * Groups the app's shared constants in nested classes: result codes and messages for API calls,
 * format names, preference and intent keys, and version-update keys and ids. Only values are held;
 * none of the classes has behaviour.
 */
package com.vellanex.http.utils;

public final class Constants {
	/**
	 * code码
	 */
	public static final class Code {
		/**
		 * ERROR is the code JsonConverter reports on a parse failure, and EX_PARAM the code
		 * RequestCheckUtils reports for an empty parameter.
		 */
		public static final int ERROR = 0;// 异常
		public static final int SUCCESS = 1;// 成功
		public static final int NO_DATA = 2;// 无数据
		public static final int EX_PARAM = 3;// 参数异常
		public static final int NO_AUTH = 4;// 用户未登录
		public static final int RETRY_ERROR = 5;// 验证请求超时
		public static final int REQUEST_ERROR = 6;// 网络请求异常
	}

	/**
	 * 消息提示信息
	 */
	public static final class Message {
		public static final String ERROR = "网络异常，请稍后再试";
		public static final String EX_PARAM = "参数异常！";
		public static final String RETRY_ERROR = "API调用重试失败！";
	}

	/**
	 * http格式
	 */
	public static final class Format {
		public static final String CHARSET = "UTF-8";
		public static final String JSON = "json";
		public static final String XML = "xml";
	}

	/**
	 * 保存数据
	 */
	public static final class Preference {
		public static final String USER = "user";
		public static final String THREE = "three";
		/**
		 * These key strings are also written as literals in FunctionUtils, so a change here must
		 * be repeated there.
		 */
		public static final String shoushi_switch = "shoushi_switch";
		public static final String shoushi_pwd = "shoushi_pwd";
        public static final String shoushi_old_pwd = "shoushi_old_pwd";
        public static final String shoushi_new_pwd = "shoushi_new_pwd";
	}
	/**
	 * intent传参
	 */
	public static final class INTENT {
		public static final String src = "src";
		public static final String MOBILE = "mobile";
		public static final String STORE = "store";// 门店管理
		public static final String THREE_NAME = "three_name";
		public static final String IMAGE_SELECTED = "image_selected";
		public static final String AUTO_LOGIN = "auto_login";
		public static final String shoushi = "shoushi";
	}

	/**
	 * 附加bundle常量
	 * 
	 */
	public static final class Bundle {
		public static final String STORE_TYPE = "storeType";
	}

	/**
	 * 版本升级
	 */
	public static  final  class Version{
		public static final String VERSION_KEY = "version";
		public static final String LOCALURL = "localUrl";
		public static final String REMOURL = "remoUrl";
		public static final String USERNAME = "registName";
		/**
		 * NOTIID serves as both the download notification id and the what code of progress
		 * messages; VALIDATA is the what code of the version-check result message.
		 */
		public static final int NOTIID = 11;
		public static final int VALIDATA = 202;
	}
}
