/*
 * Implements Converter with fastjson: the body is parsed straight into the requested
 * JobnewResponse subtype, and any parse failure becomes an ApiException with code ERROR and the
 * parser's message.
 */
package com.vellanex.http.api.internal.parser.json;

import com.alibaba.fastjson.JSON;
import com.vellanex.http.Exception.ApiException;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.api.internal.mapping.Converter;
import com.vellanex.http.utils.Constants;

public class JsonConverter implements Converter{
	@Override
	public <T extends JobnewResponse> T toResponse(String body, Class<T> clazz)
			throws ApiException {
		try{
			return JSON.parseObject(body, clazz);
		}catch(Exception e){
			throw new ApiException(Constants.Code.ERROR, e.getMessage());
		}
	}
}
