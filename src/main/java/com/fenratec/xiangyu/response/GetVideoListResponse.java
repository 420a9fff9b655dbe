/*
 * Reply listing VideoBean entries. data is declared as the concrete ArrayList, not List, so the
 * setter accepts only an ArrayList.
 */
package com.fenratec.xiangyu.response;

import com.fenratec.xiangyu.bean.VideoBean;
import com.vellanex.http.api.JobnewResponse;

import java.util.ArrayList;

public class GetVideoListResponse extends JobnewResponse {

	/**
	 * 视频列表
	 */
	private static final long serialVersionUID = 3358269094033472768L;

	private ArrayList<VideoBean> data;

	public ArrayList<VideoBean> getData() {
		return data;
	}

	public void setData(ArrayList<VideoBean> data) {
		this.data = data;
	}
}
