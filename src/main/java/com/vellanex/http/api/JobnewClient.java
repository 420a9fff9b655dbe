/*
 * Single entry point that sends a request and either returns its typed response or throws
 * ApiException.
 */
package com.vellanex.http.api;

import com.vellanex.http.Exception.ApiException;

/**
 * 接口请求统一抽象
 * 
 */
public interface JobnewClient {

	public <T extends JobnewResponse> T execute(JobnewRequest<T> request) throws ApiException;



}
