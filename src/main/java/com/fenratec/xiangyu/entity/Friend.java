/*
 * Holds one friend link from a member id to a friend id, plus a creation time.
 */
package com.fenratec.xiangyu.entity;

import java.util.Calendar;

public class Friend extends BaseEntity<Long>
{
	private static final long	serialVersionUID	= 1L;
	
	private Long			memberId;
	
	private Long			friendId;
	
	/**
	 * This starts as the current time when the object is constructed, and the setter may overwrite
	 * it or set it to null.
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
	
	public Long getFriendId()
	{
		return friendId;
	}
	
	public void setFriendId(Long friendId)
	{
		this.friendId = friendId;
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
