/*
 * Checks one request parameter: null, or a String that is empty after trim, raises
 * ApiRuleException with code EX_PARAM; any other value, including non-String objects of any
 * content, passes.
 */
package com.vellanex.http.api.internal.utils;

import com.vellanex.http.Exception.ApiRuleException;
import com.vellanex.http.utils.Constants;

/**
 * <p>请求参数基本规则验证</p>
 *
 */
public class RequestCheckUtils {
	/**
	 * 验证请求字段是否为null或空
	 * 
	 * @param value
	 * @param keyName
	 * @throws ApiRuleException
	 */
	public static void checkNotEmpty(Object value, String keyName)
			throws ApiRuleException {
		if (value == null) {
			throw new ApiRuleException(Constants.Code.EX_PARAM, Constants.Message.EX_PARAM);
		} else if (value instanceof String) {
			if (((String) value).trim().length() == 0) {
				throw new ApiRuleException(Constants.Code.EX_PARAM, Constants.Message.EX_PARAM);
			}
		}
	}
}
