package com.fenratec.xiangyu.enumberation;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines the normal and VIP user kinds with codes 1 and 2, and getUserType turns a code back into
 * its constant through a static map.
 */
public enum UserType
{

	NORMAL(1, "普通用户"),
	
	VIP(2,"VIP");

	private static Map<Integer, UserType> map = new HashMap<Integer, UserType>();
	
	private int type;

	private String  desc;
	
	UserType(int type, String desc)
	{
		this.type = type;
		this.desc = desc;
	}

	public int getType()
	{
		return type;
	}
	
	
	public String getDesc() {
		return desc;
	}

	static
	{
		map.put(1, NORMAL);
		map.put(2, VIP);
	}

	/**
	 * Unknown codes such as 0 or 3 return null instead of throwing.
	 */
	public static UserType getUserType(int type)
	{
		return map.get(type);
	}
}
