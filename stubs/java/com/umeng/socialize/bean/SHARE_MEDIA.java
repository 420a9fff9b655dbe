package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng social SDK's platform enum, written for this app from its calls: QQ and
 * WEIXIN for sign-in, WEIXIN_CIRCLE and SINA besides them for share.
 */
public enum SHARE_MEDIA {
	QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}
