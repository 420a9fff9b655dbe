/*
 * Links a member id to a zan id and records a creation time.
 */
package com.fenratec.xiangyu.entity;

import java.util.Calendar;

public class MemberZan  extends BaseEntity<Long>{
	private static final long serialVersionUID = 1L;
	
	private Long memberId;
	private Long zanId;
	
	/**
	 * This starts out null, and callers must set it themselves because no initializer is given.
	 */
	private Calendar  created;
	
	public Long getMemberId() {
		return memberId;
	}
	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}
	public Long getZanId() {
		return zanId;
	}
	public void setZanId(Long zanId) {
		this.zanId = zanId;
	}
	public Calendar getCreated() {
		return created;
	}
	public void setCreated(Calendar created) {
		this.created = created;
	}
	
}
