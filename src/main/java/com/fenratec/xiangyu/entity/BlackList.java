/*
 * Holds one blacklist entry that links a member id to a blocked member id, with a creation time
 * that defaults to the moment the object is built.
 */
package com.fenratec.xiangyu.entity;

import java.util.Calendar;

/**
 * 会员的黑名单实体
 */
public class BlackList extends BaseEntity<Long>
{
	private static final long	serialVersionUID	= 1L;
	
	private Long				memberId;
	
	private Long				blackId;
	
	/**
	 * This is set to the time of construction and can be replaced through setCreated.
	 */
	private Calendar			created				= Calendar.getInstance();
	
	public Long getMemberId()
	{
		return memberId;
	}
	
	public void setMemberId(Long memberId)
	{
		this.memberId = memberId;
	}
	
	public Long getBlackId()
	{
		return blackId;
	}
	
	public void setBlackId(Long blackId)
	{
		this.blackId = blackId;
	}
	
	public Calendar getCreated()
	{
		return created;
	}
	
	public void setCreated(Calendar created)
	{
		this.created = created;
	}
	
}
