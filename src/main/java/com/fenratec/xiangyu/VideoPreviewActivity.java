/*
 * Plays the video at the "path" extra in a fragment placed in the container, and closes the screen
 * when the container is tapped.
 */
package com.fenratec.xiangyu;

import android.view.View;
import android.widget.LinearLayout;

import com.fenratec.xiangyu.fragment.VideoViewFragment;
import com.vellanex.application.BaseFragmentActivity;

public class VideoPreviewActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	private LinearLayout layoutContainer;
	private String path;

	@Override
	protected int layout() {
		return R.layout.activity_video_preview;
	}

	@Override
	protected void initView() {
		path = getIntent().getStringExtra("path");
		layoutContainer = (LinearLayout)findViewById(R.id.container);
	}
	
	@Override
	protected void bindEvent() {
		layoutContainer.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.container:
			finish();
			break;
		}
	}

	@Override
	protected void initData() {
		// The picture argument is an empty string and the flags differ from the call in
		// UploadVideoActivity only in the last position.
		VideoViewFragment fragment = VideoViewFragment.newInstance(path, "",false,true,true);
		showFragment(fragment, R.id.container);
	}

}
