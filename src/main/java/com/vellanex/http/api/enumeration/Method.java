package com.vellanex.http.api.enumeration;

/**
 * <p>请求Method</p>
 *
 */
public enum Method {
	GET/* GET请求 */,
	POST/* POST请求 */,
	UPLOAD /*上传*/
}
