package com.fenratec.xiangyu.time;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时: the button shows the seconds left, then its text and clickability come back.
 * The caller locks the button before start(); the context is not needed.
 */
public class TimeCount extends CountDownTimer {
	private TextView textView;

	public TimeCount(long millisInFuture, long countDownInterval, Context context, TextView textView) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Whole seconds left: 59400 ms shows "59s".
		textView.setText(millisUntilFinished / 1000 + "s");
	}

	@Override
	public void onFinish() {
		textView.setText("获取验证码");
		textView.setClickable(true);
	}
}
