/*
 * Feeds a grid with one square ImageView per picture URL. It reuses the cell the grid hands back
 * when there is one, and loads each URL into it through the shared image loader. The activity
 * serves only as the context for new cells.
 */
package com.elvinex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenratec.xiangyu.FriendCircleActivity;
import com.fenratec.xiangyu.MyApplication;

import java.util.ArrayList;

/**
 * Thumbnails of one friend-circle post's pictures; taps are handled by WeChatAdapter.
 */
public class MyGridAdapter extends BaseAdapter {
	private ArrayList<String> picUrlList;
	private FriendCircleActivity activity;

	public MyGridAdapter(ArrayList<String> picUrlList, FriendCircleActivity activity) {
		this.picUrlList = picUrlList;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so a post without pictures yields zero cells instead of
		// failing.
		return picUrlList == null ? 0 : picUrlList.size();
	}

	@Override
	public String getItem(int position) {
		return picUrlList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps its size and scale type; only its image is loaded again below.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			// Square cells, a quarter of the screen wide, three to a row in the post.
			int size = MyApplication.CLIENT_WIDTH / 4;
			imageView = new ImageView(activity);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		MyApplication.imageLoader.displayImage(getItem(position), imageView);
		return imageView;
	}
}
