/*
 * Serializable member profile: identity and contact fields, profile text, account state such as
 * type, level, gold and VIP expiry, and login tokens, plus the Long id from BaseEntity. Every
 * method is a plain getter or setter, so codes such as sex and type are stored as given and never
 * checked here. All fields are reference types with no initializer, so each one is null until set.
 */
package com.fenratec.xiangyu.entity;

import java.util.Calendar;

/**
 * 会员
 */
public class Member extends BaseEntity<Long>
{
	
	private static final long serialVersionUID = -3374689538430239816L;
	
	private String nickname;
	
	private String avatar;
	
	private String mobile;
	
	/**
	 * 1男 2女
	 */
	private Integer sex;
	
	/**
	 * Kept as a Calendar object, with no formatting here. Like every field in this class it starts
	 * null, so readers must handle an unset birthday.
	 */
	private Calendar birthday;
	
	private String address;
	
	private String sign;
	
	private String affection;
	
	private String appearance;
	
	private String profession;
	
	private String hobby;
	
	/**
	 * 相遇号
	 */
	private Long meetid;
	
	/**
	 * 1普通用户 2VIP
	 */
	private Integer type;
	
	private Integer level;
	
	/**
	 * Gold-coin balance as a boxed Integer. It is null until set, so unboxing it without a check
	 * would throw.
	 */
	private Integer gold;
	
	/**
	 * VIP到期时间
	 */
	private Calendar expired;
	
	/**
	 * 是否商家
	 */
	private Boolean isStore;
	
	/**
	 * 好友圈封面
	 */
	private String circlePic;
	
	private String qqOpenid;
	
	private String weixinOpenid;
	
	/**
	 * 加密的"session|服务器时间"
	 */
	private String token;
	
	private String rongToken;
	
	public String getNickname()
	{
		return nickname;
	}
	
	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}
	
	public String getAvatar()
	{
		return avatar;
	}
	
	public void setAvatar(String avatar)
	{
		this.avatar = avatar;
	}
	
	public String getMobile()
	{
		return mobile;
	}
	
	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}
	
	/**
	 * Returns the raw code. Values other than those listed in the field comment pass through
	 * unchanged.
	 */
	public Integer getSex()
	{
		return sex;
	}
	
	public void setSex(Integer sex)
	{
		this.sex = sex;
	}
	
	public Calendar getBirthday()
	{
		return birthday;
	}
	
	public void setBirthday(Calendar birthday)
	{
		this.birthday = birthday;
	}
	
	public String getAddress()
	{
		return address;
	}
	
	public void setAddress(String address)
	{
		this.address = address;
	}
	
	public String getSign()
	{
		return sign;
	}
	
	public void setSign(String sign)
	{
		this.sign = sign;
	}
	
	public String getAffection()
	{
		return affection;
	}
	
	public void setAffection(String affection)
	{
		this.affection = affection;
	}
	
	public String getAppearance()
	{
		return appearance;
	}
	
	public void setAppearance(String appearance)
	{
		this.appearance = appearance;
	}
	
	public String getProfession()
	{
		return profession;
	}
	
	public void setProfession(String profession)
	{
		this.profession = profession;
	}
	
	public String getHobby()
	{
		return hobby;
	}
	
	public void setHobby(String hobby)
	{
		this.hobby = hobby;
	}
	
	public Long getMeetid()
	{
		return meetid;
	}
	
	public void setMeetid(Long meetid)
	{
		this.meetid = meetid;
	}
	
	public Integer getType()
	{
		return type;
	}
	
	public void setType(Integer type)
	{
		this.type = type;
	}
	
	public Integer getLevel()
	{
		return level;
	}
	
	public void setLevel(Integer level)
	{
		this.level = level;
	}
	
	public Integer getGold()
	{
		return gold;
	}
	
	public void setGold(Integer gold)
	{
		this.gold = gold;
	}
	
	/**
	 * Returns the same Calendar object held in the field, not a copy, so a caller that changes it
	 * also changes this member.
	 */
	public Calendar getExpired()
	{
		return expired;
	}
	
	/**
	 * Stores the caller's Calendar by reference, so changing that object afterwards also changes
	 * this member's expiry.
	 */
	public void setExpired(Calendar expired)
	{
		this.expired = expired;
	}
	
	/**
	 * Returns the boxed Boolean as stored, which is null until set. Unboxing it directly in a
	 * condition would then throw.
	 */
	public Boolean getIsStore()
	{
		return isStore;
	}
	
	public void setIsStore(Boolean isStore)
	{
		this.isStore = isStore;
	}
	
	public String getCirclePic()
	{
		return circlePic;
	}
	
	public void setCirclePic(String circlePic)
	{
		this.circlePic = circlePic;
	}
	
	public String getQqOpenid()
	{
		return qqOpenid;
	}
	
	public void setQqOpenid(String qqOpenid)
	{
		this.qqOpenid = qqOpenid;
	}
	
	public String getWeixinOpenid()
	{
		return weixinOpenid;
	}
	
	public void setWeixinOpenid(String weixinOpenid)
	{
		this.weixinOpenid = weixinOpenid;
	}
	
	/**
	 * Returned exactly as set; this class neither decodes nor checks it.
	 */
	public String getToken()
	{
		return token;
	}
	
	public void setToken(String token)
	{
		this.token = token;
	}
	
	public String getRongToken()
	{
		return rongToken;
	}
	
	public void setRongToken(String rongToken)
	{
		this.rongToken = rongToken;
	}
}
