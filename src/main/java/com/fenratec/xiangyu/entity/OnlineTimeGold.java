/*
 * Holds a gold record for a member: the member id, an integer gold amount, and a creation time
 * taken when the object is constructed.
 */
package com.fenratec.xiangyu.entity;

import java.util.Calendar;

public class OnlineTimeGold extends BaseEntity<Long>
{
	private static final long	serialVersionUID	= 1L;
	
	private Long	memberId;
	
	/**
	 * This is a nullable Integer with no default, so it is null until setGold is called.
	 */
	private Integer	gold;
	
	private Calendar	created	= Calendar.getInstance();
	
	public Long getMemberId()
	{
		return memberId;
	}
	
	public void setMemberId(Long memberId)
	{
		this.memberId = memberId;
	}
	
	public Integer getGold()
	{
		return gold;
	}
	
	public void setGold(Integer gold)
	{
		this.gold = gold;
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
