/*
 * Serializable response base that holds the result code, the message and the raw reply text.
 */
package com.vellanex.http.api;

import java.io.Serializable;

/**
 * 接口返回结果基类，JSON 为 {code, message, data}
 */
public class JobnewResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 返回码，见 Constants.Code
	 */
	private int code;
	/**
	 * Text sent together with the code in each reply.
	 */
	private String message;
	/**
	 * 原始返回内容，由客户端填入
	 */
	private String body;

	public JobnewResponse() {
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
