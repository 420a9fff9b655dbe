/*
 * Holds one picture of a member as the member id and the picture's URL string, along with a
 * creation time.
 */
package com.fenratec.xiangyu.entity;

import java.util.Calendar;

/**
 * 会员图片实体对象
 */

public class MemberPic extends BaseEntity<Long>{
	private static final long serialVersionUID = 1L;
	
	private Long memberId;
	private String picUrl;
	/**
	 * There is no default value, so this stays null on a new object until setCreated is called.
	 */
	private Calendar created;
	
	public Long getMemberId() {
		return memberId;
	}
	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public Calendar getCreated() {
		return created;
	}
	public void setCreated(Calendar created) {
		this.created = created;
	}
	
}
