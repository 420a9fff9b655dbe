/*
 * Store category entity: a Long id from BaseEntity plus a display name, holding data only.
 */
package com.fenratec.xiangyu.entity;

/**
 * 商铺分类
 */
public class StoreCategory extends BaseEntity<Long>
{
	
	private static final long serialVersionUID = 751602031827416385L;
	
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
