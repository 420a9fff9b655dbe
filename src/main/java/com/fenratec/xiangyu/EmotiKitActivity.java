/*
 * Shows each downloaded emoticon pack as one page of a swipeable pager, with a row of dots marking
 * the current page. initView lists the subfolders of the emoti_png cache folder and adds one dot
 * per folder. When any exist, it builds one EmotiKitFragment per folder path, sets up the pager
 * and highlights the first dot. The dot list, folder list and fragment list share the same order,
 * so index i refers to the same pack in each. When the folder is missing or empty, only a toast is
 * shown.
 */
package com.fenratec.xiangyu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenratec.xiangyu.fragment.EmotiKitFragment;
import com.vellanex.application.BaseFragmentActivity;
import com.vellanex.view.utils.ToastUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmotiKitActivity extends BaseFragmentActivity {

	/**
	 * Number of pack folders found; also the page count the adapter reports.
	 */
	private int size = 0;
	private ViewPager viewPager = null;
	private FragmentAdapter adapter;
	private LinearLayout layoutDotNet;

	private int currentPosition = 0;
	
	private List<Fragment> fragmentList;
	private List<ImageView> dotNetViewList;
	private List<String> dirList;

	@Override
	protected int layout() {
		return R.layout.activity_emoti_kit;
	}

	@Override
	protected void initView() {
		setTitle("表情包");
		fragmentList = new ArrayList<Fragment>();
		dirList = new ArrayList<String>();
		dotNetViewList = new ArrayList<ImageView>();
		String path = StorageUtils.getCacheDirectory(this).getAbsolutePath() + "/xy/emoti_png";
		File file = new File(path);
		File[] subFiles = file.listFiles();
		// listFiles returns null when the folder does not exist, so both null and empty lead to
		// the toast below.
		if (subFiles != null && subFiles.length > 0) {
			layoutDotNet = (LinearLayout) findViewById(R.id.layout_dot_net);
			viewPager = (ViewPager) findViewById(R.id.view_pager);
			// 获取所有文件夹名
			for (File subFile : subFiles) {
				// Plain files are skipped, so size can be 0 even when the folder has entries; then
				// no dots or pages are made and no toast is shown.
				if (subFile.isDirectory()) {
					dirList.add(subFile.getAbsolutePath());
				}
			}
			size = dirList.size();
			// 生成点
			for (int i = 0; i < size; i++) {
				ImageView imageView = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.rightMargin = 5;
				imageView.setLayoutParams(params);
				imageView.setImageResource(R.drawable.bullet_white);
				
				layoutDotNet.addView(imageView);
				dotNetViewList.add(imageView);
			}
			// 转换Fragment
			if (size > 0) {
				initFragment();
			}
		} else {
			ToastUtils.showShort(this, "您尚未下载任何表情包");
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void bindEvent() {

	}
	
	/**
	 * Resets every dot to white, so exactly one is red once selectedItem runs.
	 */
	private void clearSelected() {
		if (dotNetViewList == null || size <= 0) return;
		for (ImageView imageView : dotNetViewList) {
			imageView.setImageResource(R.drawable.bullet_white);
		}
	}

	/**
	 * Needs position within 0..size-1; initFragment calls it with 0 only after at least one folder
	 * was found.
	 */
	private void selectedItem(int position) {
		dotNetViewList.get(position).setImageResource(R.drawable.bullet_red);
		currentPosition = position;
	}

	private void initFragment() {
		if (dirList != null && size > 0) {
			for (String dir : dirList) {
				Bundle bundle = new Bundle();
				// Each fragment receives its folder's absolute path under the "dir" argument key.
				bundle.putString("dir", dir);
				EmotiKitFragment emotiKitFragment = new EmotiKitFragment();
				emotiKitFragment.setArguments(bundle);
				fragmentList.add(emotiKitFragment);
			}
		}
		initViewPager();
		selectedItem(0);
	}

	private void initViewPager() {
		adapter = new FragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// Keeps every other page alive; with 3 packs the limit is 2, so no fragment is destroyed
		// while swiping.
		viewPager.setOffscreenPageLimit(size - 1);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				clearSelected();
				selectedItem(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	public class FragmentAdapter extends FragmentPagerAdapter {

		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// Pages map by index onto fragmentList, which holds size entries after initFragment.
			return fragmentList.get(arg0);
		}

		@Override
		public int getCount() {
			return size;
		}

	}

}
