/*
 * Checked exception that carries a numeric result code alongside its message, readable through
 * getCode.
 */
package com.vellanex.http.Exception;

/**
 * 接口调用异常，带返回码
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	private int code;

	public ApiException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
