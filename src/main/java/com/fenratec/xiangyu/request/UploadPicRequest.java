/*
 * Describes a POST request that carries a member id and picture file names, and names
 * UploadPicResponse as its reply type.
 */
package com.fenratec.xiangyu.request;

import com.fenratec.xiangyu.response.UploadPicResponse;
import com.vellanex.http.api.JobnewRequest;
import com.vellanex.http.api.enumeration.Method;

public class UploadPicRequest extends JobnewRequest<UploadPicResponse>{
	//用户id
	private Long memberId;
	//图片文件名，多个逗号分隔
	private String pic;

	@Override
	public Method getMethod() {
		return Method.POST;
	}

	@Override
	public String getServerUrl() {
		return "http://api.example/xy/rest/personal/inner/uploadPic";
	}

	@Override
	public Class<UploadPicResponse> getResponseClass() {
		return UploadPicResponse.class;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getPic() {
		return pic;
	}

	/**
	 * pic is stored exactly as given, so callers must join several names themselves, as in
	 * a.jpg,b.jpg. No splitting or trimming happens here.
	 */
	public void setPic(String pic) {
		this.pic = pic;
	}
	
}
