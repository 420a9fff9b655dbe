/*
 * Parses a reply string into the response class it was built with, handing the work to
 * JsonConverter.
 */
package com.vellanex.http.api.internal.parser.json;

import com.vellanex.http.Exception.ApiException;
import com.vellanex.http.api.JobnewParser;
import com.vellanex.http.api.JobnewResponse;

/**
 * JSON 解析器，交给 JsonConverter 处理
 */
public class ObjectJsonParser<T extends JobnewResponse> implements JobnewParser<T> {

	private Class<T> clazz;

	public ObjectJsonParser(Class<T> clazz) {
		this.clazz = clazz;
	}

	@Override
	public T parse(String rsp) throws ApiException {
		// A fresh converter per call, so one parser instance keeps no parse state between replies.
		return new JsonConverter().toResponse(rsp, clazz);
	}

	@Override
	public Class<T> getResponseClass() throws ApiException {
		return clazz;
	}
}
