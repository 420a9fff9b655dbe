/*
 * Groups the areas that share one first letter, so a list can show a letter heading with its
 * areas.
 */
package com.fenratec.xiangyu.bean;

import com.fenratec.xiangyu.entity.Area;

import java.io.Serializable;
import java.util.List;

/**
 * 按首字母分组的地区
 */
public class AreaBean implements Serializable {

	private static final long serialVersionUID = 3412639873823145860L;

	private String letter;

	private List<Area> list;

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public List<Area> getList() {
		return list;
	}

	public void setList(List<Area> list) {
		this.list = list;
	}
}
