/*
 * Groups items of one kind. type holds the type code, which its note points to ItemType for, and
 * itemList holds the Item entries of that type; the class has getters and setters only.
 */
package com.fenratec.xiangyu.bean;

import com.fenratec.xiangyu.entity.Item;

import java.io.Serializable;
import java.util.List;

/**
 * 按类型分组的道具
 */
public class ItemBean implements Serializable {

	private static final long serialVersionUID = 406022518585074005L;

	/**
	 * 见ItemType
	 */
	private Integer type;

	private List<Item> itemList;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public List<Item> getItemList() {
		return itemList;
	}

	public void setItemList(List<Item> itemList) {
		this.itemList = itemList;
	}
}
