/*
 * Pairs a member id with a recommended member id and a creation time.
 */
package com.fenratec.xiangyu.entity;

import java.util.Calendar;

/**
 * 推荐记录
 */
public class RecommendRecord extends BaseEntity<Long>{
	private static final long serialVersionUID = 1L;
	
	private Long memberId;
	private Long recommendedId;
	/**
	 * There is no initializer here, so on a new object this is null until setCreated supplies a
	 * value.
	 */
	private Calendar  created;
	
	public Long getMemberId() {
		return memberId;
	}
	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}
	public Long getRecommendedId() {
		return recommendedId;
	}
	public void setRecommendedId(Long recommendedId) {
		this.recommendedId = recommendedId;
	}
	public Calendar getCreated() {
		return created;
	}
	public void setCreated(Calendar created) {
		this.created = created;
	}
	
	
}
