/*
 * Describes a video upload. getMethod returns UPLOAD, not POST as in the other request classes
 * here. The endpoint is uploadVideo and the reply is read as UploadVideoResponse.
 * UploadVideoService passes the same four values (path, member id, title, category) to
 * HttpUtils.uploadVideo.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.UploadVideoResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

/**
 * 上传视频，file为本地路径
 */
public class UploadVideoRequest extends JobnewRequest<UploadVideoResponse> {

	private String file;

	/**
	 * UploadVideoService supplies FunctionUtils.getMemberId() here, which is 0 when no member is
	 * stored.
	 */
	private Long memberId;

	private String title;

	/**
	 * UploadVideoService reads this with a default of 0L, so a missing extra arrives as 0 and not
	 * as null.
	 */
	private Long categoryId;

	@Override
	public Method getMethod() {
		return Method.UPLOAD;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/personal/inner/uploadVideo";
	}

	@Override
	public Class<UploadVideoResponse> getResponseClass() {
		return UploadVideoResponse.class;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

}
