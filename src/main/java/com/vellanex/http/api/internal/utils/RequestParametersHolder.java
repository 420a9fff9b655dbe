/*
 * Plain holder that pairs a request's URL with the body text returned for it; both stay null until
 * set.
 */
package com.vellanex.http.api.internal.utils;

/**
 * 保存一次请求的地址和返回内容
 */
public class RequestParametersHolder {

	private String requestUrl;
	private String responseBody;

	public RequestParametersHolder() {
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getResponseBody() {
		return responseBody;
	}

	public void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}
}
