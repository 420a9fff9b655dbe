/*
 * Carries what a member's personal home page shows. That covers profile text, sex and age, and
 * counters such as meili, zanCount, star, level and gold. It also covers counts of videos,
 * pictures and collected stores, picture URL lists, the newest video, and whether a friend request
 * is allowed. Everything is a plain field with getters and setters and no logic. canAddFriend is a
 * primitive and reads false until set.
 */
package com.fenratec.xiangyu.bean;

import com.fenratec.xiangyu.entity.MemberVideo;

import java.io.Serializable;
import java.util.List;

/**
 * 个人主页
 */
public class PersonalHomeBean implements Serializable {

	private static final long serialVersionUID = -2874914310726012223L;

	private Long memberId;

	private String nickname;

	private String avatar;

	/**
	 * Sex code; NearbyMember treats 1 as male and anything else, null included, as female.
	 */
	private Integer sex;

	private Integer age;

	private String address;

	private String sign;

	private String affection;

	private String appearance;

	private String profession;

	private String hobby;

	/**
	 * Counters such as meili, zanCount and star are boxed Integers, and unboxing one that was
	 * never set throws NullPointerException.
	 */
	private Integer meili;

	private Integer zanCount;

	private Integer star;

	private Integer type;

	private Integer level;

	private Long meetid;

	private Integer gold;

	/**
	 * videoCount, picCount and collectStoreCount are totals stored separately; nothing here ties a
	 * count to the size of the matching URL list.
	 */
	private Integer videoCount;

	private Integer picCount;

	private Integer collectStoreCount;

	/**
	 * Picture URLs; null until set, so callers check before iterating.
	 */
	private List<String> picUrlList;

	/**
	 * Picture URLs of collected stores, kept apart from the member's own pictures in picUrlList.
	 */
	private List<String> collectStorePicUrlList;

	/**
	 * 最新的视频
	 */
	private MemberVideo video;

	/**
	 * 能否加好友（不是自己也不是好友）
	 */
	private boolean canAddFriend;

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

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getAffection() {
		return affection;
	}

	public void setAffection(String affection) {
		this.affection = affection;
	}

	public String getAppearance() {
		return appearance;
	}

	public void setAppearance(String appearance) {
		this.appearance = appearance;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public Integer getMeili() {
		return meili;
	}

	public void setMeili(Integer meili) {
		this.meili = meili;
	}

	public Integer getZanCount() {
		return zanCount;
	}

	public void setZanCount(Integer zanCount) {
		this.zanCount = zanCount;
	}

	public Integer getStar() {
		return star;
	}

	public void setStar(Integer star) {
		this.star = star;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Long getMeetid() {
		return meetid;
	}

	public void setMeetid(Long meetid) {
		this.meetid = meetid;
	}

	public Integer getGold() {
		return gold;
	}

	public void setGold(Integer gold) {
		this.gold = gold;
	}

	public Integer getVideoCount() {
		return videoCount;
	}

	public void setVideoCount(Integer videoCount) {
		this.videoCount = videoCount;
	}

	public Integer getPicCount() {
		return picCount;
	}

	public void setPicCount(Integer picCount) {
		this.picCount = picCount;
	}

	public Integer getCollectStoreCount() {
		return collectStoreCount;
	}

	public void setCollectStoreCount(Integer collectStoreCount) {
		this.collectStoreCount = collectStoreCount;
	}

	public List<String> getPicUrlList() {
		return picUrlList;
	}

	public void setPicUrlList(List<String> picUrlList) {
		this.picUrlList = picUrlList;
	}

	public List<String> getCollectStorePicUrlList() {
		return collectStorePicUrlList;
	}

	public void setCollectStorePicUrlList(List<String> collectStorePicUrlList) {
		this.collectStorePicUrlList = collectStorePicUrlList;
	}

	public MemberVideo getVideo() {
		return video;
	}

	public void setVideo(MemberVideo video) {
		this.video = video;
	}

	/**
	 * Uses the JavaBean is-prefix form for a primitive boolean, which gives the property name
	 * canAddFriend.
	 */
	public boolean isCanAddFriend() {
		return canAddFriend;
	}

	public void setCanAddFriend(boolean canAddFriend) {
		this.canAddFriend = canAddFriend;
	}
}
