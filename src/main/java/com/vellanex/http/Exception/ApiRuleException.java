/*
 * Carries a numeric code and message to ApiException for a response that fails its result checks.
 */
package com.vellanex.http.Exception;

/**
 * 接口返回结果校验不通过异常. 
 *
 */
public class ApiRuleException extends ApiException {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 2604631746663415449L;

	/**
	 * 构造错误实例.
	 */
	public ApiRuleException(int code, String message) {
		super(code, message);
	}

}
