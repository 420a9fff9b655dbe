/*
 * Full-screen image viewer. initData reads the URL list and start index from the launching intent,
 * sets a pager adapter that builds one ImageView per page, and jumps to the start page. The
 * indicator text shows "current/total" on start and on each page change. The URL list is shared by
 * the adapter and the indicator, so both depend on initData having read it.
 */
package com.fenratec.xiangyu.image;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.vellanex.application.BaseFragmentActivity;

import java.util.ArrayList;

/**
 * 图片浏览：全屏左右翻看 "image_urls" 里的图片，从 "image_index" 开始，点图片关闭
 */
public class ImagePagerActivity extends BaseFragmentActivity {

	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";

	private ViewPager viewPager;
	private TextView txtIndicator;
	private ArrayList<String> urls;

	@Override
	protected int layout() {
		return R.layout.activity_image_pager;
	}

	@Override
	protected void initView() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		txtIndicator = (TextView) findViewById(R.id.txt_indicator);
	}

	@Override
	protected void bindEvent() {
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
	}

	@Override
	protected void initData() {
		urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		// Falls back to the first page when the extra is absent.
		int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		viewPager.setAdapter(new ImagePagerAdapter());
		viewPager.setCurrentItem(index);
		// Reads the page the pager actually selected rather than the raw index, because ViewPager
		// clamps out-of-range items. An index of 7 with 3 URLs opens the last page and shows
		// "3/3".
		showIndicator(viewPager.getCurrentItem());
	}

	private void showIndicator(int position) {
		// Position is zero-based, so position 2 of 5 URLs shows "3/5".
		txtIndicator.setText((position + 1) + "/" + urls.size());
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the ImageView itself, since instantiateItem returns the view it
			// added.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(ImagePagerActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// Each page is added at full width and height of the pager, and FIT_CENTER keeps the
			// whole image visible inside it.
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			MyApplication.imageLoader.displayImage(urls.get(position), imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view that instantiateItem added. A page scrolled out of the pager's
			// kept range is rebuilt, and its image loaded again, when it is revisited.
			container.removeView((View) object);
		}
	}

}
