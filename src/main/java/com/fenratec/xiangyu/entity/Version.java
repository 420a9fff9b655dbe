/*
 * Version record from the server holding a name, a URL and a description, plus the Long id from
 * BaseEntity. Nothing here compares it with the installed version.
 */
package com.fenratec.xiangyu.entity;

/**
 * 服务器上的最新版本
 */
public class Version extends BaseEntity<Long>
{
	
	private static final long serialVersionUID = 1930844467033134634L;
	
	private String name;
	
	private String url;
	
	private String description;
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getUrl()
	{
		return url;
	}
	
	public void setUrl(String url)
	{
		this.url = url;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
}
