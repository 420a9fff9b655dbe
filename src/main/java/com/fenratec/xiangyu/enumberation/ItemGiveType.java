package com.fenratec.xiangyu.enumberation;

/**
 * Constants carry no explicit code, so only their names and declaration order identify them.
 */
public enum ItemGiveType
{
	Video,			// 视频礼物
	
	Store,			// 商城
	
	Member,			// 用户之间的赠送
	;
}
