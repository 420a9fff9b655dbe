/*
 * Reply whose list of address strings FriendCircleService joins with commas, through
 * FunctionUtils.split, into the value it posts.
 */
package com.fenratec.xiangyu.response;

import com.vellanex.http.api.JobnewResponse;

import java.util.List;

public class UploadResponse extends JobnewResponse {

	/**
	 * 上传文件，data为远程地址，顺序同上传顺序
	 */
	private static final long serialVersionUID = 4519692851291551040L;

	private List<String> data;

	public List<String> getData() {
		return data;
	}

	public void setData(List<String> data) {
		this.data = data;
	}
}
