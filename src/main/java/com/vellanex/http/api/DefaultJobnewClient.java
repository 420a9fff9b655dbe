/*
 * Sends a JobnewRequest over HTTP and turns the reply body into the request's response type.
 * execute picks the parser, and _execute calls doRequest, then either parses the body or
 * instantiates the response class directly; in both cases it stores the raw body on the response.
 * doRequest adds a version header and, when stored login data is available, an encrypted token
 * header, then dispatches to WebUtils by request method.
 */
package com.vellanex.http.api;

import com.fenratec.xiangyu.entity.Member;
import com.jobnew.encryption.SessionKey;
import com.vellanex.application.LynnApplication;
import com.vellanex.http.Exception.ApiException;
import com.vellanex.http.api.enumeration.Method;
import com.vellanex.http.api.internal.parser.json.ObjectJsonParser;
import com.vellanex.http.api.internal.utils.RequestParametersHolder;
import com.vellanex.http.utils.Constants;
import com.vellanex.http.utils.WebUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交请求处理类
 */
public class DefaultJobnewClient implements JobnewClient {

	/**
	 * Both branches in execute build the same ObjectJsonParser, so this value does not change the
	 * result.
	 */
	private String format = "json";

	private int connectTimeout = 30 * 1000;
	private int readTimeout = 30 * 1000;
	/**
	 * When false, no parser is built and the response is a fresh instance that holds only the raw
	 * body.
	 */
	private boolean needEnableParser = true;

	public DefaultJobnewClient() {
	}

	public DefaultJobnewClient(int connectTimeout, int readTimeout) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	@Override
	public <T extends JobnewResponse> T execute(JobnewRequest<T> request) throws ApiException {
		JobnewParser<T> parser = null;
		if (this.needEnableParser) {
			if ("json".equals(this.format)) {
				parser = new ObjectJsonParser<T>(request.getResponseClass());
			} else {
				parser = new ObjectJsonParser<T>(request.getResponseClass());
			}
		}

		// parser is null when parsing is disabled; _execute then never touches it.
		return _execute(request, parser);
	}
	

	private <T extends JobnewResponse> T _execute(JobnewRequest<T> request,
			JobnewParser<T> parser) throws ApiException {
		RequestParametersHolder context = doRequest(request);

		//处理http请求返回的结果
		T response = null;

		if (this.needEnableParser) {
			try {
				String realResponse = context.getResponseBody();
				response = parser.parse(realResponse);
				response.setBody(realResponse);
			} catch (RuntimeException e) {
				throw e;
			}
		} else {
			try {
				// Needs an accessible no-argument constructor; if creation fails, the stack trace
				// is printed and null is returned.
				response = request.getResponseClass().newInstance();
				response.setBody(context.getResponseBody());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return response;
	}
	

	public <T extends JobnewResponse> RequestParametersHolder doRequest(
			JobnewRequest<T> request) throws ApiException {
		Map<String, String> params = request.getTextParam();
		if(params==null){
			params=new HashMap<String, String>();
		}
		String url = request.getServerUrl();
		Map<String, String> headers=new HashMap<String, String>();
		headers.put("version", "new_version");
		try {
			// Any failure while building the token, including a missing stored member, leaves out
			// the token header, and the request is still sent.
			String t = LynnApplication.preferenceUtils.getString("token");
			long diff = LynnApplication.preferenceUtils.getLong("diff");
			Member m = (Member) LynnApplication.preferenceUtils.getObject("member");
			Long mid = m.getId();
			long currentTimeMillis = System.currentTimeMillis();
			// The plain text is member id, stored token and clock plus the stored diff, joined
			// with '|'; id 7, token abc, time 1000 and diff 50 give 7|abc|1050.
			String tt = mid + "|" + t + "|" + (currentTimeMillis+diff);
			String token = SessionKey.encrypt(tt);
			headers.put("token", token);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		String result = "";
		try {
			switch (request.getMethod()) {
			case GET:
				result=WebUtils.doGet(url, params, connectTimeout, readTimeout,headers);
				break;
			case POST:
				result=WebUtils.doPost(url, params, connectTimeout, readTimeout,headers);
				break;
			case UPLOAD:
				result=WebUtils.doUpload(url, params, connectTimeout, readTimeout,headers);
				break;
			}
			RequestParametersHolder requestHolder = new RequestParametersHolder();
			requestHolder.setRequestUrl(url);
			requestHolder.setResponseBody(result);
			
			return requestHolder;

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when sending failed; every such failure becomes REQUEST_ERROR, which
		// AutoRetryJobnewClient retries.
		throw new ApiException(Constants.Code.REQUEST_ERROR,Constants.Message.ERROR);
	}
	
}
