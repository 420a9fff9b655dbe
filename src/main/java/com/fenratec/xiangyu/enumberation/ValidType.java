package com.fenratec.xiangyu.enumberation;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines the friend (code 1) and group (code 2) kinds, each with a Chinese label, and
 * getValidType resolves a code through a static map.
 */
public enum ValidType
{

	FRIEND(1, "好友"),
	
	GROUP(2,"群组");

	private static Map<Integer, ValidType> map = new HashMap<Integer, ValidType>();
	
	private int type;

	private String  desc;
	
	ValidType(int type, String desc)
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
		map.put(1, FRIEND);
		map.put(2, GROUP);
	}

	/**
	 * Any code other than 1 or 2 returns null.
	 */
	public static ValidType getValidType(int type)
	{
		return map.get(type);
	}
}
