/*
 * Shows an advert screen with a five-second countdown, then opens MainActivity. The target intent
 * is built once in initView and carries the incoming "shoushi" flag, which defaults to true.
 * Tapping the image reuses it with position 2; tapping skip or the timer ending use position 0.
 * The timer starts in initData and is cancelled in onDestroy.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellanex.application.BaseFragmentActivity;

/**
 * 广告页面。
 */
public class AdvertActivity extends BaseFragmentActivity implements View.OnClickListener {
	
	private ImageView imageView;//图片。
	private TextView txtCount;	//计时。
	private TextView txtSkip;	//跳过。
	private TimeCount timeCount;
	private Intent intent;
	
	@Override
	protected int layout() {
		return R.layout.activity_advert;
	}
	
	@Override
	protected void initView() {
		imageView = (ImageView) findViewById(R.id.image_view);
		txtCount = (TextView) findViewById(R.id.txt_count);
		txtSkip = (TextView) findViewById(R.id.txt_skip);
		
		intent = new Intent(this, MainActivity.class);
		intent.putExtra("shoushi", getIntent().getBooleanExtra("shoushi", true));
	}
	
	@Override
	protected void bindEvent() {
		imageView.setOnClickListener(this);
		txtSkip.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		// Runs 5000 ms in total with a tick every 1000 ms.
		timeCount = new TimeCount(5000, 1000, txtCount);
		timeCount.start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_view:
			intent.putExtra("position", 2);
			startActivity(intent, true);
			break;
		case R.id.txt_skip:
			intent.putExtra("position", 0);
			startActivity(intent, true);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops onFinish from opening MainActivity after this screen is destroyed.
		timeCount.cancel();
	}
	
	private class TimeCount extends CountDownTimer {

		private TextView textView;
		
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
			super(millisInFuture, countDownInterval);
			this.textView = textView;
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division shows whole seconds left, so 4300 ms remaining displays "4".
			textView.setText(millisUntilFinished / 1000 +"");
		}

		@Override
		public void onFinish() {
			// Reuses the shared intent with the same position as the skip button, so a timeout and
			// a skip lead to the same page.
			intent.putExtra("position", 0);
			startActivity(intent, true);
		}
	}
}
