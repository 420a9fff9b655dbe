/*
 * Holds a video's detail page: the uploader's id, nickname, avatar, meili and star, and the
 * video's title, URL and picture. It also holds the gifts the video received as ItemGiveBean
 * entries, which can bind themselves into rows. The class has only getters and setters and no
 * logic.
 */
package com.fenratec.xiangyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频详情
 */
public class VideoDetailBean implements Serializable {

	private static final long serialVersionUID = 2660680465682432067L;

	private Long videoId;

	private Long memberId;

	private String nickname;

	private String avatar;

	private Integer meili;

	private Integer star;

	private String title;

	private String videoUrl;

	/**
	 * A single picture URL; no comma splitting is done on it, unlike StoreBean's picUrl.
	 */
	private String picUrl;

	/**
	 * 收到的礼物
	 */
	private List<ItemGiveBean> itemList;

	public Long getVideoId() {
		return videoId;
	}

	public void setVideoId(Long videoId) {
		this.videoId = videoId;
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

	public Integer getMeili() {
		return meili;
	}

	public void setMeili(Integer meili) {
		this.meili = meili;
	}

	public Integer getStar() {
		return star;
	}

	public void setStar(Integer star) {
		this.star = star;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this bean.
	 */
	public List<ItemGiveBean> getItemList() {
		return itemList;
	}

	public void setItemList(List<ItemGiveBean> itemList) {
		this.itemList = itemList;
	}
}
