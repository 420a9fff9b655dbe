package com.fenratec.xiangyu.enumberation;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines four item categories, each with an integer code from 1 to 4 and a Chinese label, and
 * getItemType maps a code back to its constant.
 */
public enum ItemType
{
	ZHUAN_SHU(1, "专属"),
	
	SHE_HUA(2, "奢华"),
	
	HAO_HUA(3, "豪华"),
	
	JING_JI(4, "经济");

	private static Map<Integer, ItemType>	map = new HashMap<Integer, ItemType>();
	
	private int							type;

	private String  					desc;
	
	ItemType(int type, String desc)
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

	/**
	 * The map field is declared above this block, so it already exists when the block fills it.
	 */
	static
	{
		map.put(1, ZHUAN_SHU);
		map.put(2, SHE_HUA);
		map.put(3, HAO_HUA);
		map.put(4, JING_JI);
	}

	/**
	 * Any code outside 1 to 4 returns null; for example, getItemType(5) gives null.
	 */
	public static ItemType getItemType(int type)
	{
		return map.get(type);
	}
}
