package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng social SDK's status codes handed to the listeners of UMSocialService:
 * 200 on success; ST_CODE_UNAVAILABLE (this stand-in's own code) when the platform is not
 * available.
 */
public class StatusCode {

	public static final int ST_CODE_SUCCESSED = 200;
	public static final int ST_CODE_UNAVAILABLE = -1;
}
