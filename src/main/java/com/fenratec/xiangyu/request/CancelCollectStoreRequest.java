/*
 * Pairs a member id with a store id for the cancel-collect call. The overrides fix POST, the path
 * and CancelCollectStoreResponse, and both fields start null and are stored as set.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.CancelCollectStoreResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 取消收藏商铺
 */
public class CancelCollectStoreRequest extends JobnewRequest<CancelCollectStoreResponse> {

	private Long memberId;

	private Long storeId;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		// CollectStoreRequest holds the same two fields, so the two classes are told apart only by
		// this path and their response types.
		return "http://app.example/xy/rest/store/inner/cancelCollectStore";
	}

	@Override
	public Class<CancelCollectStoreResponse> getResponseClass() {
		return CancelCollectStoreResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

}
