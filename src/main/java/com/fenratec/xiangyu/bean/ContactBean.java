/*
 * Pairs an index letter with two lists: memberList of NearbyMember entries and groupList of
 * GroupBean entries. It has only getters and setters and never fills or checks either list itself.
 */
package com.fenratec.xiangyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 按首字母分组的好友（memberList）或已加入的群（groupList）
 */
public class ContactBean implements Serializable {

	private static final long serialVersionUID = -2846327139890253072L;

	private String letter;

	private List<NearbyMember> memberList;

	private List<GroupBean> groupList;

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public List<NearbyMember> getMemberList() {
		return memberList;
	}

	public void setMemberList(List<NearbyMember> memberList) {
		this.memberList = memberList;
	}

	public List<GroupBean> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<GroupBean> groupList) {
		this.groupList = groupList;
	}
}
