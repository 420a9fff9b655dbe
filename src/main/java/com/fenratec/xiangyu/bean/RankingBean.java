/*
 * Holds four ranking lists of strings under separate keys, serializable and printed as JSON.
 */
package com.fenratec.xiangyu.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankingBean implements Serializable {

	private static final long serialVersionUID = -6053591615540553033L;
	
	/**
	 * Every list starts empty, so a getter returns null only after a setter has passed null.
	 */
	private List<String> totalList =new ArrayList<String>();
	private List<String> meiliList =new ArrayList<String>();
	private List<String> payList =new ArrayList<String>();
	private List<String> goldList =new ArrayList<String>();
	
	
	public List<String> getTotalList() {
		return totalList;
	}
	public void setTotalList(List<String> totalList) {
		this.totalList = totalList;
	}
	public List<String> getMeiliList() {
		return meiliList;
	}
	public void setMeiliList(List<String> meiliList) {
		this.meiliList = meiliList;
	}
	public List<String> getPayList() {
		return payList;
	}
	public void setPayList(List<String> payList) {
		this.payList = payList;
	}
	public List<String> getGoldList() {
		return goldList;
	}
	public void setGoldList(List<String> goldList) {
		this.goldList = goldList;
	}
	@Override
	public String toString() {
		// Prints the bean as a JSON string through fastjson.
		return JSON.toJSONString(this);
	}
	
	
}
