/*
 * Holds the detail page of one shop. That covers the owner, title, meili and star, price,
 * distance, address, phone, description and pictures. It also covers the owner's groups, the
 * comment count, the item value, and whether the current user has collected the shop. The class
 * only stores these values through getters and setters.
 */
package com.fenratec.xiangyu.bean;

import com.fenratec.xiangyu.entity.Group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商铺详情
 */
public class StoreDetailBean implements Serializable {

	private static final long serialVersionUID = 1631061695490513653L;

	private Long storeId;

	/**
	 * 店主，空为没有店主
	 */
	private Long memberId;

	private String nickname;

	private String avatar;

	private String title;

	private Integer meili;

	/**
	 * Per-person price as a Double, the same form as StoreBean's price.
	 */
	private Double price;

	/**
	 * Distance as ready-made text, unlike the numeric price.
	 */
	private String distance;

	private String address;

	private String phone;

	private String description;

	private Integer star;

	/**
	 * 我是否已收藏
	 */
	private Boolean isCollect;

	/**
	 * Picture URLs already split into a list, unlike StoreBean's comma-joined picUrl.
	 */
	private ArrayList<String> picUrlList;

	/**
	 * 店主的群
	 */
	private List<Group> groupList;

	/**
	 * A count only; the comments themselves are not held in this bean.
	 */
	private Integer commentNum;

	private Integer itemValue;

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getMeili() {
		return meili;
	}

	public void setMeili(Integer meili) {
		this.meili = meili;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getStar() {
		return star;
	}

	public void setStar(Integer star) {
		this.star = star;
	}

	/**
	 * Boxed Boolean, so it can be null as well as true or false; unboxing a null value in a
	 * condition throws NullPointerException.
	 */
	public Boolean getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(Boolean isCollect) {
		this.isCollect = isCollect;
	}

	public ArrayList<String> getPicUrlList() {
		return picUrlList;
	}

	public void setPicUrlList(ArrayList<String> picUrlList) {
		this.picUrlList = picUrlList;
	}

	public List<Group> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<Group> groupList) {
		this.groupList = groupList;
	}

	public Integer getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(Integer commentNum) {
		this.commentNum = commentNum;
	}

	public Integer getItemValue() {
		return itemValue;
	}

	public void setItemValue(Integer itemValue) {
		this.itemValue = itemValue;
	}
}
