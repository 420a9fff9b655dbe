/*
 * Static helpers that hand a phone number to the system SMS composer or dialer through intents.
 */
package com.vellanex.view.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 短信发送工具类
 * */
public final class SmsUtils{

	/**
	 * 利用系统短信界面发短信
	 */
	public static void sendSms(Context ctx,String tel){
		// A null number gives a bare smsto: URI, so the composer opens with no recipient.
		Uri smsUri = Uri.parse("smsto:" + (tel == null ? "" : tel));
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("sms_body", "");
		ctx.startActivity(intent);
	}

	/**
	 * 拨打电话
	 * */
	public static void callPhone(Context ctx,String phone){
		Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
		ctx.startActivity(intent);
	}

}
