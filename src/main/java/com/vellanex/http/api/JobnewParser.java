/*
 * Turns a raw reply body into the request's response type; DefaultJobnewClient uses
 * ObjectJsonParser for this.
 */
package com.vellanex.http.api;

import com.vellanex.http.Exception.ApiException;

/**
 * 返回结果解析器
 * 
 */
public interface JobnewParser<T extends JobnewResponse> {

	T parse(String rsp) throws ApiException;

	Class<T> getResponseClass() throws ApiException;

}
