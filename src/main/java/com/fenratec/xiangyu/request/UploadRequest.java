package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.UploadResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class UploadRequest extends JobnewRequest<UploadResponse>{
	//	文件
	private String file;

	/**
	 * Uses UPLOAD rather than POST, as UploadVideoRequest does. The file is held as a String.
	 */
	@Override
	public Method getMethod() {
		return Method.UPLOAD;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/common/upload";
	}

	@Override
	public Class<UploadResponse> getResponseClass() {
		return UploadResponse.class;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}
	
}
