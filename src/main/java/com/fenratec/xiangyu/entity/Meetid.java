/*
 * Stores a cute flag and a creation time, and both have defaults, so a new object holds false and
 * the current time until a setter changes them.
 */
package com.fenratec.xiangyu.entity;

import java.util.Calendar;

public class Meetid extends BaseEntity<Long>
{
	private static final long	serialVersionUID	= 1L;
	
	private Boolean	isCute	= false;			// 是否可爱
	
	private Calendar	created	= Calendar.getInstance();	// 创建时间
	
	public Boolean getIsCute()
	{
		return isCute;
	}
	
	public void setIsCute(Boolean isCute)
	{
		this.isCute = isCute;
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
