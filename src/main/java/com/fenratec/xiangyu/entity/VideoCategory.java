/*
 * Video category entity with a display name and a boxed isVip flag. The flag is null until set, so
 * unboxing it without a check would throw.
 */
package com.fenratec.xiangyu.entity;

/**
 * 视频分类
 */
public class VideoCategory extends BaseEntity<Long>
{
	
	private static final long serialVersionUID = -1398657792030139961L;
	
	private String name;
	
	/**
	 * 是否VIP专区
	 */
	private Boolean isVip;
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public Boolean getIsVip()
	{
		return isVip;
	}
	
	public void setIsVip(Boolean isVip)
	{
		this.isVip = isVip;
	}
}
