/*
 * Video tab that offers two ways to get a video: recording it in CustomVideoActivity, or picking
 * up to 20 files through the MediaChooser gallery. Picked files do not come back as an activity
 * result. They arrive as a broadcast, which videoReceiver turns into one UploadVideoActivity
 * launch per path. initView finds the views and registers the receiver on the host activity,
 * bindEvent attaches click handlers to the layouts found there, and onDestroy unregisters the
 * receiver.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.CustomVideoActivity;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.UploadVideoActivity;
import com.learnncode.mediachooser.MediaChooser;
import com.learnncode.mediachooser.activity.BucketHomeFragmentActivity;
import com.vellanex.application.BaseFragment;

public class VideoFragment extends BaseFragment implements View.OnClickListener {
	private Activity activity;
	private View view;
	private TextView txtFontVideo;
	private TextView txtFontUploadVideo;
	private LinearLayout layoutCamera;
	private LinearLayout layoutVideo;
	private TextView txtReportPhone;

	/** 媒体选择器选好的视频，每个打开一次上传页 */
	private BroadcastReceiver videoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			for (String path : intent.getStringArrayListExtra("list")) {
				Intent upload = new Intent(activity, UploadVideoActivity.class);
				upload.putExtra("path", path);
				startActivity(upload);
			}
		}
	};

	@Override
	protected int layout() {
		return R.layout.fragment_video;
	}

	@Override
	protected void initView() {
		view = getView();
		activity = this.getActivity();
		
		this.initIconFont();
		
		layoutCamera = (LinearLayout) view.findViewById(R.id.layout_camera);
		layoutVideo = (LinearLayout) view.findViewById(R.id.layout_video);
		txtReportPhone = (TextView) view.findViewById(R.id.txt_report_phone);
		// Phone numbers in the report text become tappable links.
		Linkify.addLinks(txtReportPhone, Linkify.PHONE_NUMBERS);
		IntentFilter filter = new IntentFilter(MediaChooser.VIDEO_SELECTED_ACTION_FROM_MEDIA_CHOOSER);
		// 只收本应用发出的广播；Android 13 起须声明
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(videoReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(videoReceiver, filter);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from the same activity that initView registered with; unregistering a
		// receiver that is not registered throws IllegalArgumentException.
		activity.unregisterReceiver(videoReceiver);
	}

	@Override
	protected void bindEvent() {
		layoutCamera.setOnClickListener(this);
		layoutVideo.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.layout_camera:
				Intent cameraIntent = new Intent(activity, CustomVideoActivity.class);
				// Started for a result with request code 200.
				this.startActivityForResult(cameraIntent, 200);
				break;
			case R.id.layout_video:
				// The limit is set on MediaChooser before its activity starts. Selections come
				// back later through videoReceiver, so a plain startActivity is enough here.
				MediaChooser.setSelectionLimit(20);
				Intent chooserIntent = new Intent(activity, BucketHomeFragmentActivity.class);
				this.startActivity(chooserIntent);
				break;
		}
	}

	@Override
	protected void initData() {
		
	}
	
	/**
	 * Reads view, so it must run after initView has assigned it.
	 */
	private void initIconFont() {
		txtFontVideo = (TextView) view.findViewById(R.id.txt_font_video);
		txtFontVideo.setTypeface(MyApplication.iconfont);
		txtFontUploadVideo = (TextView) view.findViewById(R.id.txt_font_upload_video);
		txtFontUploadVideo.setTypeface(MyApplication.iconfont);
	}

}
