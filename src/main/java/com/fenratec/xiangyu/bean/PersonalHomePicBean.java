/*
 * Holds a member's album picture URLs together with canViewAll, which per its note decides whether
 * all pictures or only part are shown. The class stores the flag but does not trim the list
 * itself.
 */
package com.fenratec.xiangyu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人相册
 */
public class PersonalHomePicBean implements Serializable {

	private static final long serialVersionUID = 2548223138360085169L;

	private ArrayList<String> picUrlList;

	/**
	 * 能否看全部照片（否则只显示部分）
	 */
	private boolean canViewAll;

	public ArrayList<String> getPicUrlList() {
		return picUrlList;
	}

	public void setPicUrlList(ArrayList<String> picUrlList) {
		this.picUrlList = picUrlList;
	}

	public boolean isCanViewAll() {
		return canViewAll;
	}

	public void setCanViewAll(boolean canViewAll) {
		this.canViewAll = canViewAll;
	}
}
