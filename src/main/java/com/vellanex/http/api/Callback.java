/*
 * Handlers that Request runs through its Handler for each result.
 */
package com.vellanex.http.api;

/**
 * 接口调用之后回调的方法
 *
 */
public interface Callback {	
	public <T extends JobnewResponse> void onFailure(T response);

	public <T extends JobnewResponse> void onSuccess(T response);

	public void onEnd();
}
