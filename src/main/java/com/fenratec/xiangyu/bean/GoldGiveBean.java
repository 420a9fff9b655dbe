/*
 * Holds the consecutive-login gold reward state, meaning the login streak, gold amount and whether
 * it was claimed. toString renders the object as JSON through fastjson.
 */
package com.fenratec.xiangyu.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 金币赠送
 */
public class GoldGiveBean implements Serializable{

	private static final long serialVersionUID = 5286387523099626466L;
	
	private Integer continueLogin;
	
	private Integer gold;
	
	/**
	 * Boxed types let an absent value stay null, unlike primitives.
	 */
	private Boolean isGet;

	/**
	 * 返回连续登录天数
	 */
	public Integer getContinueLogin() {
		return continueLogin;
	}

	public void setContinueLogin(Integer continueLogin) {
		this.continueLogin = continueLogin;
	}

	public Integer getGold() {
		return gold;
	}

	public void setGold(Integer gold) {
		this.gold = gold;
	}

	public Boolean getIsGet() {
		return isGet;
	}

	public void setIsGet(Boolean isGet) {
		this.isGet = isGet;
	}
	
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
