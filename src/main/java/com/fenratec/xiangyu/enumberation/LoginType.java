package com.fenratec.xiangyu.enumberation;

import android.util.SparseArray;

/**
 * Defines two login kinds with codes 1 and 2, which are looked up by code through a SparseArray
 * filled in the static block.
 */
public enum LoginType
{
	QQ(1),
	
	WEIXIN(2);
	
	private static SparseArray<LoginType> array = new SparseArray<LoginType>();
	
	private int							type;
	
	LoginType(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
	}
	
	static
	{
		array.append(1, QQ);
		array.append(2, WEIXIN);
	}

	/**
	 * Any code other than 1 or 2 returns null.
	 */
	public static LoginType getLoginType(int type)
	{
		return array.get(type);
	}
}
