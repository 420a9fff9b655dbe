package com.vellanex.http.api.internal.mapping;

import com.vellanex.http.Exception.ApiException;
import com.vellanex.http.api.JobnewResponse;

/**
 * 请求响应解析接口
 *
 */
public interface Converter {
	/**
	 * @param body 返回的Body
	 * @param clazz 为返回实体与JobnewResponse的关联。
	 * @return
	 * @throws ApiException
	 */
	public <T extends JobnewResponse> T toResponse(String body,
												   Class<T> clazz) throws ApiException;
}
