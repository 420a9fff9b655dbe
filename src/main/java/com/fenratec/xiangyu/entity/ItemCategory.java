/*
 * Item category entity: a Long id from BaseEntity plus a display name, holding data only.
 */
package com.fenratec.xiangyu.entity;

/**
 * 道具分类
 */
public class ItemCategory extends BaseEntity<Long>
{
	
	private static final long serialVersionUID = -908637189363006586L;
	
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
