/*
 * Serializable prop entity: title, price in gold coins, picture URL and a type code, plus the Long
 * id from BaseEntity. It holds data only, with no logic of its own, so the type code is stored
 * exactly as given.
 */
package com.fenratec.xiangyu.entity;

/**
 * 道具
 */
public class Item extends BaseEntity<Long>
{
	
	private static final long serialVersionUID = -2629994111591178226L;
	
	private String title;
	
	/**
	 * 价格（金币）
	 */
	private Integer gold;
	
	private String picUrl;
	
	/**
	 * 见ItemType，1为VIP道具
	 */
	private Integer type;
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public Integer getGold()
	{
		return gold;
	}
	
	public void setGold(Integer gold)
	{
		this.gold = gold;
	}
	
	public String getPicUrl()
	{
		return picUrl;
	}
	
	public void setPicUrl(String picUrl)
	{
		this.picUrl = picUrl;
	}
	
	public Integer getType()
	{
		return type;
	}
	
	public void setType(Integer type)
	{
		this.type = type;
	}
}
