/*
 * Reply carrying a single Version in data. It may be null, so callers check it before reading any
 * version field.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.entity.Version;
import com.vellanex.http.api.JobnewResponse;

public class CheckVersionResponse extends JobnewResponse {

	/**
	 * 检查新版本
	 */
	private static final long serialVersionUID = -2631829930103990381L;

	private Version data;

	public Version getData() {
		return data;
	}

	public void setData(Version data) {
		this.data = data;
	}
}
