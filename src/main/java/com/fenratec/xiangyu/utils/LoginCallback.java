package com.fenratec.xiangyu.utils;

import com.fenratec.xiangyu.entity.Member;

/**
 * Result of a third-party sign-in: the platform's profile as a Member (qqOpenid or weixinOpenid,
 * nickname, avatar, sex).
 */
public interface LoginCallback {
	public void onComplete(Member member);
}
