/*
 * Wraps DefaultJobnewClient.execute in a retry loop. It allows up to maxRetryCount extra attempts,
 * each after a fixed pause, and repeats only while an attempt threw or returned the request-error
 * code.
 */
package com.vellanex.http.api;

import com.vellanex.http.Exception.ApiException;
import com.vellanex.http.utils.Constants;

/**
 * Jobnew客户端封装的DefaultJobnewClient的一层封装, 用于在网络不稳定情况下进行自动多次重试
 *
 */
public class AutoRetryJobnewClient extends DefaultJobnewClient {

	/**
	 * One shared instance is thrown each time the retries run out.
	 */
	private static final ApiException RETRY_FAIL = new ApiException(Constants.Code.RETRY_ERROR, Constants.Message.RETRY_ERROR);

	/**
	 * With the defaults there are at most 4 attempts (i = 0 to 3), separated by 3 pauses of 100
	 * ms.
	 */
	private int maxRetryCount = 3;
	private long retryWaitTime = 100L;
	private boolean throwIfOverMaxRetry = false;

	public AutoRetryJobnewClient() {
		super();
	}

	public AutoRetryJobnewClient(int connectTimeout, int readTimeout) {
		super(connectTimeout, readTimeout);
	}

	@Override
	public <T extends JobnewResponse> T execute(JobnewRequest<T> request) throws ApiException {
		T rsp = null;
		ApiException exp = null;
		for (int i = 0; i <= maxRetryCount; i++) {
			if (i > 0) {
				// rsp keeps the last returned response when a later attempt throws, so a single
				// good reply stops any further retries.
				if (rsp != null && rsp.getCode()!=Constants.Code.REQUEST_ERROR) {
					// 请求发送成功，但应用错误，重试无意义
					break;
				} else {
					sleepWithoutInterrupt(retryWaitTime);
				}
			}
			try {
				rsp = super.execute(request);
			} catch (ApiException e) {
				exp = e;
			}
			// With throwIfOverMaxRetry set, the final attempt throws when it still has no response
			// or code 6.
			if (i == maxRetryCount && throwIfOverMaxRetry && (rsp == null || rsp.getCode() == Constants.Code.REQUEST_ERROR)) {
				throw RETRY_FAIL;
			}
		}
		// Every attempt threw: the last exception is raised instead of returning null.
		if (rsp == null && exp != null) {
			throw exp;
		}
		return rsp;
	}


	public void setMaxRetryCount(int maxRetryCount) {
		this.maxRetryCount = maxRetryCount;
	}

	public void setRetryWaitTime(long retryWaitTime) {
		this.retryWaitTime = retryWaitTime;
	}

	public void setThrowIfOverMaxRetry(boolean throwIfOverMaxRetry) {
		this.throwIfOverMaxRetry = throwIfOverMaxRetry;
	}

	private void sleepWithoutInterrupt(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can still see it; the retry loop itself keeps
			// going.
			Thread.currentThread().interrupt();
		}
	}

}
