/*
 * Group category entity: a Long id from BaseEntity plus a display name, holding data only.
 */
package com.fenratec.xiangyu.entity;

/**
 * 群分类
 */
public class GroupCategory extends BaseEntity<Long>
{
	
	private static final long serialVersionUID = 1799805185944427018L;
	
	private String name;
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
}
