/*
 * Shows the image files of one directory as a grid of thumbnails, four per row, and returns the
 * path of a tapped image to the host activity. initView reads the directory from the "dir"
 * argument and collects the absolute paths of its regular files into emotiList, which initPic
 * turns into rows. A tap sets result code 10079 with the path under the extra "emoti" and finishes
 * the activity.
 */
package com.fenratec.xiangyu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.vellanex.application.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmotiKitFragment extends BaseFragment {
	private View view;
	private Activity activity;
	private LayoutInflater inflater;
	private LinearLayout layoutImg;
	private String dir;//表情包路径
	private List<String> emotiList;
	
	@Override
	protected int layout() {
		return R.layout.fragment_emoti_kit;
	}

	@Override
	protected void initView() {
		// The fragment must be created with arguments holding a "dir" string.
		dir = getArguments().getString("dir");
		
		view = getView();
		
		activity = getActivity();
		inflater = activity.getLayoutInflater();
		
		layoutImg = (LinearLayout) view.findViewById(R.id.layout_img);
		
		File file = new File(dir);
		// A missing directory, or one that lists nothing, leaves emotiList null, and initPic then
		// adds no images.
		if (file.exists()) {
			File[] subFiles = file.listFiles();
			if (subFiles == null || subFiles.length == 0) {
				return;
			}
			
			emotiList = new ArrayList<>();
			
			for (File f : subFiles) {
				// Subdirectories are skipped; the order is whatever listFiles returns, which it
				// does not define.
				if(f.isFile()) {
					emotiList.add(f.getAbsolutePath());
				}
			}
		}
	}

	@Override
	protected void bindEvent() {
	}

	@Override
	protected void initData() {
		initPic();
	}
	
	@SuppressLint("NewApi")
	private void initPic() {
		// Clearing first keeps a repeated call from adding a second set of rows.
		layoutImg.removeAllViews();
		
		int i = 0;
		LinearLayout layoutPic = null;
		// The width left after margins is split into four squares: with CLIENT_WIDTH 1080, (1080 -
		// 100) >> 2 = 245.
		int imageSize = (MyApplication.CLIENT_WIDTH - 100) >> 2;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
		if (emotiList != null && emotiList.size() > 0) {
			for (final String emoti: emotiList) {
				// Indexes 0, 4, 8 and so on start a new row from appendLayoutPic.
				if ((i&3) == 0) {
					layoutPic = appendLayoutPic();
				}
				if ((i&3) != 3) {
					params.rightMargin = 10;
				}
				View view = inflater.inflate(R.layout.layout_image_view_pic, null);
				ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
				imageView.setLayoutParams(params);
				
				MyApplication.imageLoader.displayImage("file://" + emoti, imageView);
				
				layoutPic.addView(view);
				
				imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("emoti", emoti);
						// The caller must check for this same result code to read the "emoti"
						// path.
						activity.setResult(10079, intent);
						activity.finish();
					}
				});
				i++;
			}
		}
	}
	
	/**
	 * 新添加一行布局，用于显示图片
	 */
	private LinearLayout appendLayoutPic() {
		// Each row is inflated without a parent, then fills the width less 20 on each side, with
		// 10 below it.
		LinearLayout layoutPic = (LinearLayout) inflater.inflate(R.layout.layout_circle_pic, null);
		layoutImg.addView(layoutPic);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 20;
		params.rightMargin = 20;
		params.bottomMargin = 10;
		layoutPic.setLayoutParams(params);
		return layoutPic;
	}
	
}
