/*
 * Shows a member's profile page: a rotating photo area, avatar, stats, a star row, three action
 * buttons and four swipeable tabs, all filled from one getPersonalHome request. initView works out
 * whose page it is and builds the dialogs and buttons. bindEvent wires photo upload on one's own
 * page, or liking on someone else's. initData starts the load, and its success callback fills the
 * views and rebuilds the tabs through initFragment. Photo uploads run camera or picker, then
 * upload, then uploadPic, then a reload; a background thread posts to handler every five seconds
 * to rotate picUrlList until onDestroy interrupts it.
 */
package com.fenratec.xiangyu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenratec.xiangyu.bean.PersonalHomeBean;
import com.fenratec.xiangyu.enumberation.ItemGiveType;
import com.fenratec.xiangyu.fragment.PersonalHomeAlarmFragment;
import com.fenratec.xiangyu.fragment.PersonalHomeFragment;
import com.fenratec.xiangyu.fragment.PersonalHomeItemFragment;
import com.fenratec.xiangyu.fragment.PersonalHomeVideoFragment;
import com.fenratec.xiangyu.response.GetPersonalHomeResponse;
import com.fenratec.xiangyu.response.UploadResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.Tools;
import com.fenratec.xiangyu.view.ItemGiveDialog;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.ActionSheetDialog.OnSheetItemClickListener;
import com.zf.iosdialog.widget.ActionSheetDialog.SheetItemColor;
import com.zf.iosdialog.widget.OnDialogClickListener;

import io.rong.app.photo.ChoosePictureActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 用户主页
 * 
 */
public class PersonalHomeActivity extends MyBaseActivity {
	private LinearLayout layoutStar, layoutFloat, layout;
	private LayoutInflater inflater;
	private ImageView imgPersonal, imageViewAvatar;
	private TextView txtFontZan, txtFontPlay, txtMeili, txtAddress, txtAge,
			txtZanNum, txtFontSex, txtImgDesc;
	private List<Fragment> fragmentList;
	private List<View> viewList;
	private ViewPager viewPager;
	private FragmentAdapter adapter;
	/**
	 * Tab width is a quarter of the screen because four tabs are added; with CLIENT_WIDTH 1080 the
	 * shift gives 270 pixels. The value is read once, when the activity object is built.
	 */
	private int width = MyApplication.CLIENT_WIDTH >> 2;
	/**
	 * Photo URLs for the rotating image. getPeronsalHome appends to this list, so uploadPic swaps
	 * in a fresh list before reloading; otherwise every entry would appear twice.
	 */
	private List<String> picUrlList;
	private ActionSheetDialog uploadDialog;
	private Long memberId;
	private static final int IMG_SUCCESS = 1;
	/**
	 * Index into picUrlList of the photo now shown; handler advances it and wraps it back to 0.
	 */
	private int currentImg = 0;
	/** The running slideshow thread; a reload's new one and onDestroy interrupt it. */
	private Thread imgThread;
	/**
	 * Options for the rotating image: empty or failed URLs show pictures_no, images are cached on
	 * disk but not in memory, decoded as RGB_565 and faded in over 200 ms.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.pictures_no)
			.showImageOnFail(R.drawable.pictures_no).cacheInMemory(false).cacheOnDisk(true).considerExifParams(false)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true).displayer(new FadeInBitmapDisplayer(200)).build();
	private PersonalHomeBean data;
	/**
	 * Folder on external storage where camera shots are written before they are uploaded.
	 */
	private String localTempImgDir = Environment.getExternalStorageDirectory()
			+ "/mytup";
	String picturePath;
	//头像下面的赞
	private LinearLayout layoutZan;
	/**
	 * The member whose page is shown; when it equals memberId the page is one's own, which
	 * switches the photo tap to upload and refuses chat and gifts.
	 */
	private Long targetId;
	//送礼
	private ItemGiveDialog itemDialog;

	@Override
	protected int layout() {
		return R.layout.activity_personal_home;
	}

	@Override
	protected void initView() {
		super.initView();
		memberId = FunctionUtils.getMemberId();
		// The caller names the viewed member in the "memberId" extra; with no extra the default 0
		// makes the page fall back to the signed-in member.
		targetId = this.getIntent().getLongExtra("memberId", 0);
		if (null == targetId || targetId == 0)
			targetId = memberId;

		setTitle("个人主页");
		inflater = getLayoutInflater();
		layout = (LinearLayout) findViewById(R.id.fragment_store_layout_category);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		imgPersonal = (ImageView) findViewById(R.id.image_view_personal_img);
		initIconFont();
		
		// Built after targetId is resolved so that the gift dialog is aimed at the viewed member.
		itemDialog = new ItemGiveDialog(this).builder();
		itemDialog.targetId = targetId;
		itemDialog.type = ItemGiveType.Member;

		imageViewAvatar = (ImageView) findViewById(R.id.image_view_avatar);
		txtAddress = (TextView) findViewById(R.id.txt_address);
		txtMeili = (TextView) findViewById(R.id.txt_meili);
		txtAge = (TextView) findViewById(R.id.txt_age);
		txtZanNum = (TextView) findViewById(R.id.txt_zan_num);
		layoutStar = (LinearLayout) findViewById(R.id.layout_star);
		txtFontSex = (TextView) findViewById(R.id.txt_font_sex);
		layoutFloat = (LinearLayout) findViewById(R.id.layout_float);
		layoutZan = (LinearLayout) findViewById(R.id.layout_zan);
		txtImgDesc = (TextView) findViewById(R.id.txt_img_desc);

		initFloatLayout();
		uploadDialog = new ActionSheetDialog(this)
				.builder()
				.addSheetItem("拍照", SheetItemColor.Blue,
						new OnSheetItemClickListener() {

							@Override
							public void onClick(int which) {
								// Without an SD card this choice does nothing.
								if (Tools.hasSdcard()) {
									File dir = new File(localTempImgDir);
									if (!dir.exists()) {
										dir.mkdir();
									}
									// Named after the capture time to the second; hh is a 12-hour
									// field.
									cameraFile = new File(dir.getAbsolutePath(),
											DateFormat.format("yyyyMMdd_hhmmss",
													Calendar.getInstance(Locale.CHINA))
													+ ".jpg");
									cameraFile.getParentFile().mkdirs();

									// EXTRA_OUTPUT makes the camera write the full photo into
									// cameraFile; request code 2 is handled in onActivityResult.
									startActivityForResult(
											new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
													.putExtra(MediaStore.EXTRA_OUTPUT,
															Uri.fromFile(cameraFile)),
											2);
								}
							}
						})

				.addSheetItem("从手机相册选择", SheetItemColor.Blue,
						new OnSheetItemClickListener() {

							@Override
							public void onClick(int which) {
								Intent intent = new Intent(
										PersonalHomeActivity.this,
										ChoosePictureActivity.class);
								// Lets the picker return up to nine photos, which come back under
								// request code 86.
								intent.putExtra("max", 9);
								startActivityForResult(intent, 86);
							}
						})

				.setBtnText("取消", new OnDialogClickListener() {

					@Override
					public void onClick(View view) {

					}
				});
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		//如果是自己查看自己的个人主页，则可以修改相册里面的内容，如果查看别人的，则不能修改
		try {
			// Compares longValue because == on two Long objects would compare references, not
			// numbers.
			if(targetId.longValue() == FunctionUtils.getMemberId().longValue()){
				imgPersonal.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						uploadDialog.show();
					}
				});
			} else {
				layoutZan.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						zan();
					}
				});
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 点赞
	 */
	private void zan() {
		// The progress dialog is shown before the request and dismissed in onEnd, so it closes
		// after both success and failure.
		progressDialog.show();
		
		HttpUtils.zan(FunctionUtils.getMemberId(), targetId, new Callback() {
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				ToastUtils.showShort(PersonalHomeActivity.this, response.getMessage());
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(PersonalHomeActivity.this, response.getMessage());
			}
			
			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 86 returns the picked paths under the "data" extra; they are copied and handed
		// to upload as the single string FunctionUtils.split builds with ','.
		if (requestCode == 86) {
			try {
				ArrayList<String> pathList = data.getStringArrayListExtra("data");
				ArrayList<String> picUrlList = new ArrayList<String>();
				for (String picUrl : pathList) {
					picUrlList.add(picUrl);
				}
				upload(FunctionUtils.split(picUrlList, ','));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Code 2 is the camera; the shot is uploaded only when cameraFile exists and a card is
		// present, otherwise a toast reports no storage card.
		switch (requestCode) {
		// 如果是调用相机拍照时
		case 2:
			if (Tools.hasSdcard() && cameraFile != null && cameraFile.exists()) {
				upload(cameraFile.getAbsolutePath());
			} else {
				Toast.makeText(this, "未找到存储卡，无法存储照片！",
						Toast.LENGTH_LONG).show();
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 上传图片
	 * 
	 * @param picUrl
	 */
	private void upload(String picUrl) {
		// First of two requests: sends the local path string to HttpUtils.upload. On a success
		// code, the returned URL list, combined by FunctionUtils.split with ',', goes on to
		// uploadPic; other codes only show the server message.
		progressDialog.show();

		HttpUtils.upload(picUrl, new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == Constants.Code.SUCCESS) {
					List<String> picUrlList = ((UploadResponse) response).getData();

					uploadPic(FunctionUtils.split(picUrlList, ','));
				} else {
					ToastUtils.showShort(PersonalHomeActivity.this, response.getMessage());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(PersonalHomeActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * 上传图片
	 * 
	 * @param picUrl
	 */
	private void uploadPic(String picUrl) {
		// Second step: attaches the uploaded URLs to memberId's photos. On a success code it
		// resets the list, hides txtImgDesc and reloads the page. The server message is toasted
		// whatever the code.
		progressDialog.show();

		HttpUtils.uploadPic(memberId, picUrl, new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == Constants.Code.SUCCESS) {
					picUrlList = new ArrayList<String>();
					
					txtImgDesc.setVisibility(View.GONE);
					getPeronsalHome();
				}
				ToastUtils.showShort(PersonalHomeActivity.this, response.getMessage());
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(PersonalHomeActivity.this, response.getMessage());
			}
			
			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * 获取用户主页
	 */
	@Override
	protected void initData() {
		// Shared by initFragment, addFragment and the slideshow; created once here because later
		// code only clears or appends to them.
		fragmentList = new ArrayList<Fragment>();
		viewList = new ArrayList<View>();
		picUrlList = new ArrayList<String>();

		// 获取用户主页数据
		getPeronsalHome();
	}

	private void getPeronsalHome() {
		progressDialog.show();

		// Loads the page owner (targetId) as seen by the signed-in viewer (memberId).
		HttpUtils.getPersonalHome(memberId, targetId, new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				int code = response.getCode();
				if (code == Constants.Code.SUCCESS) {
					data = ((GetPersonalHomeResponse) response).getData();
					picUrlList.addAll(data.getPicUrlList());
					// A single photo is shown as a still; two or more start the slideshow, which
					// replaces any slideshow already running.
					if (picUrlList != null && picUrlList.size() > 0) {
						MyApplication.imageLoader.displayImage(picUrlList.get(0), imgPersonal, options);
						if (picUrlList.size() > 1) {
							animalImgPersonal();
						}
					} else {
						// On one's own empty page the layout's text is kept and only made visible;
						// on other pages it reads "暂无图片！". Either way the alarm drawable fills the
						// photo area.
						if (targetId.longValue() != FunctionUtils.getMemberId().longValue()){
							txtImgDesc.setText("暂无图片！");
						}
						txtImgDesc.setVisibility(View.VISIBLE);
						imgPersonal.setImageDrawable(getResources().getDrawable(R.drawable.alarm));
					}
					MyApplication.imageLoader.displayImage(data.getAvatar(), imageViewAvatar);
					txtAddress.setText(data.getAddress());
					txtAge.setText(data.getAge() + "岁");
					txtMeili.setText(String.valueOf(data.getMeili()));
					txtZanNum.setText(String.valueOf(data.getZanCount()));
					setTitle(data.getNickname());
					initStar(data.getStar());
					
					// Sex 1 gets the male glyph in blue; any other value gets the female glyph in
					// the default color.
					if (data.getSex() == 1) {
						txtFontSex.setTextColor(getResources().getColor(R.color.font_blue));
						txtFontSex.setText(getResources().getString(R.string.font_male));
					} else {
						txtFontSex.setText(getResources().getString(R.string.font_female));
					}
					txtFontSex.setTypeface(MyApplication.iconfont);
					// The follow action is wired only when the server allows a friend request;
					// otherwise the header's right text is only grayed out.
					if (data.isCanAddFriend()){
						setHeaderRight(getResources().getString(R.string.font_guanzhu), new OnClickListener() {
							@Override
							public void onClick(View v) {
								//申请成为好友
								applyFriend();
							}
						});
					} else {
						txtRight.setTextColor(getResources().getColor(R.color.text_gray));
					}
					// 刷新用户缓存数据
					if (DemoContext.getInstance() != null) {
						if (DemoContext.getInstance().hasUserId(""+data.getMemberId())) {
							DemoContext.getInstance().updateUserInfos(""+data.getMemberId(),data.getNickname(),data.getAvatar(),"1");
						} else {
							UserInfo info = new UserInfo(""+data.getMemberId(),data.getNickname(),data.getAvatar() != null ? Uri.parse(data.getAvatar()) : null);
							DemoContext.getInstance().insertOrReplaceUserInfo(info,"1");
						}
					}
					// The tabs are rebuilt last so they receive the freshly loaded data.
					initFragment();
				} else {
					ToastUtils.showShort(PersonalHomeActivity.this, response.getMessage());
				}
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(PersonalHomeActivity.this, response.getMessage());
			}
			
			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}
	
	/**
	 * 申请成为好友
	 */
	private void applyFriend() {
		progressDialog.show();
		
		// Reads data, and is reached only through the header action set after a successful load.
		HttpUtils.applyFriend(memberId, data.getMemberId(), "", new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				ToastUtils.showShort(PersonalHomeActivity.this, response.getMessage());
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(PersonalHomeActivity.this, response.getMessage());
			}
			
			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	private void initStar(int star) {
		// Cleared first so a reload does not stack stars; a star value of 3 adds three glyphs, and
		// 0 or less adds none.
		layoutStar.removeAllViews();
		View view;
		for (int i = 0; i < star; i++) {
			view = inflater.inflate(R.layout.layout_star, null);
			TextView txtFontFiveStar = (TextView) view.findViewById(R.id.txt_font_five_star);
			txtFontFiveStar.setTextColor(getResources().getColor(R.color.meili_yellow));
			txtFontFiveStar.setTypeface(MyApplication.iconfont);
			layoutStar.addView(view);
		}
	}

	public void animalImgPersonal() {
		// Interrupting the previous thread leaves one slideshow running after a reload.
		if (imgThread != null)
			imgThread.interrupt();
		imgThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Loops until interrupted, waiting five seconds and then posting IMG_SUCCESS. An
				// interrupt during the sleep ends the thread; other exceptions are printed and the
				// loop continues.
				while (true) {
					try {
						Thread.sleep(5000);
						handler.sendEmptyMessage(IMG_SUCCESS);
					} catch (InterruptedException e) {
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		imgThread.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the slideshow so it no longer posts to handler once the activity is gone.
		if (imgThread != null)
			imgThread.interrupt();
	}

	
	/**
	 * Created with the thread that builds the activity, so handleMessage runs there and may update
	 * imgPersonal; the slideshow thread only sends messages.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case IMG_SUCCESS:
				// The list is empty while the reload after an upload runs; the tick then shows nothing.
				if (picUrlList.isEmpty())
					break;
				// Advances and wraps: with three photos, index 2 becomes 3, which resets to 0.
				currentImg++;
				if (currentImg >= picUrlList.size())
					currentImg = 0;
				String picUrl = picUrlList.get(currentImg);
				MyApplication.imageLoader.displayImage(picUrl, imgPersonal, options);
				break;
			}
		}
	};

	private void initFragment() {
		// Removes the old fragments and tab views so a reload replaces the four tabs instead of
		// adding four more.
		fragmentList.clear();
		for (View view : viewList) {
			layout.removeView(view);
		}
		viewList.clear();
		// This call order gives the tabs indexes 0 to 3. Each index must match the tab's position
		// in fragmentList, because tab tags and pager positions are used interchangeably.
		initHomeFragment();
		initVideoFragment();
		initAlarmFragment();
		initItemFragment();

		initViewPager();
		// Highlights the first tab to match the pager's starting page.
		selectedItem(0);
	}

	private void initHomeFragment() {
		PersonalHomeFragment fragment = new PersonalHomeFragment();
		if (null != data) {
			Bundle bundle = new Bundle();
			// The home tab receives the whole bean; the other tabs receive only the member id.
			bundle.putSerializable("personalHome", data);
			fragment.setArguments(bundle);
		}

		addFragment(fragment, "主页", 0);
	}

	private void initVideoFragment() {
		PersonalHomeVideoFragment fragment = new PersonalHomeVideoFragment();
		if (null != data) {
			Bundle bundle = new Bundle();
			bundle.putLong("memberId", data.getMemberId());
			fragment.setArguments(bundle);

			// Tab titles carry counts from the loaded data; a videoCount of 5 gives "视频(5)".
			addFragment(fragment, "视频(" + data.getVideoCount() + ")", 1);
		} else {
			addFragment(fragment, "视频(0)", 1);
		}
	}

	private void initAlarmFragment() {
		PersonalHomeAlarmFragment fragment = new PersonalHomeAlarmFragment();
		if (null != data) {
			Bundle bundle = new Bundle();
			bundle.putLong("memberId", data.getMemberId());
			fragment.setArguments(bundle);

			addFragment(fragment, "相册(" + data.getPicCount() + ")", 2);
		} else {
			addFragment(fragment, "相册(0)", 2);
		}
	}

	private void initItemFragment() {
		PersonalHomeItemFragment fragment = new PersonalHomeItemFragment();
		if (null != data) {
			Bundle bundle = new Bundle();
			bundle.putLong("memberId", data.getMemberId());
			fragment.setArguments(bundle);
		}

		addFragment(fragment, "礼物", 3);
	}

	private void addFragment(Fragment fragment, String title, int index) {
		fragmentList.add(fragment);

		// Each tab is an inflated view tagged with its index and sized to the quarter-screen
		// width.
		View view = inflater.inflate(R.layout.layout_store_category, null);
		TextView txtName = (TextView) view.findViewById(R.id.store_category_txt_name);
		txtName.setText(title);
		layout.addView(view);
		view.setTag(index);
		viewList.add(view);
		RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.store_category_layout);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				relativeLayout.getLayoutParams().height);
		relativeLayout.setLayoutParams(params);

		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag gives the page index. setCurrentItem also fires onPageSelected, which
				// repeats the highlight.
				int pos = Integer.parseInt(v.getTag().toString());
				clearSelected();
				selectedItem(pos);
				viewPager.setCurrentItem(pos);
			}
		});
	}

	private void clearSelected() {
		// Removes the highlight from every tab; selectedItem then marks a single one.
		if (viewList != null && viewList.size() > 0)
			for (View view : viewList) {
				view.findViewById(R.id.store_category_line).setVisibility(View.GONE);
				TextView textView = (TextView) view.findViewById(R.id.store_category_txt_name);
				textView.setTextColor(getResources().getColor(R.color.tab_normal));
			}
	}

	private void selectedItem(int position) {
		// position must be within viewList, which is 0 to 3 here.
		View view = viewList.get(position);
		view.findViewById(R.id.store_category_line).setVisibility(View.VISIBLE);

		TextView textView = (TextView) view.findViewById(R.id.store_category_txt_name);
		textView.setTextColor(getResources().getColor(R.color.tab_selected));
	}

	private void initViewPager() {
		// A new adapter is made on every rebuild. It reads fragmentList live, so the list must be
		// filled before setAdapter.
		adapter = new FragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// With four pages the limit is 3, which keeps every tab's fragment alive once it has been
		// created.
		viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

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

	private void initIconFont() {
		txtFontZan = (TextView) findViewById(R.id.txt_font_zan);
		txtFontZan.setTypeface(MyApplication.iconfont);
		
		txtFontPlay = (TextView) findViewById(R.id.txt_font_play);
		txtFontPlay.setTypeface(MyApplication.iconfont);
	}

	private interface OnFloatClickListener {
		void onClick();
	}

	/**
	 * Pairs an icon string resource, a color resource and a label with a click action; used only
	 * while building the buttons.
	 */
	private class FloatLayout {
		private int icon, color;
		private String text;

		private OnFloatClickListener listener;
	}

	/**
	 * Builds three buttons, each a third of the screen wide, and all share one LayoutParams
	 * instance.
	 */
	private void initFloatLayout() {
		List<FloatLayout> list = new ArrayList<FloatLayout>();
		FloatLayout floatLayout = new FloatLayout();
		floatLayout.color = R.color.font_blue;
		floatLayout.icon = R.string.font_msg1;
		floatLayout.text = "发消息";
		floatLayout.listener = new OnFloatClickListener() {
			@Override
			public void onClick() {
				// This reads data, so it does nothing until getPeronsalHome has succeeded.
				if (data == null)
					return;
				//跳转到聊天页
				if (DemoContext.getInstance() != null ) {
					// The same cache refresh as after loading, but with "0" as the last argument.
					if (DemoContext.getInstance().hasUserId(""+data.getMemberId())) {
						DemoContext.getInstance().updateUserInfos(""+data.getMemberId(),data.getNickname(),data.getAvatar(),"0");
					} else {
						UserInfo info = new UserInfo(""+data.getMemberId(),data.getNickname(),data.getAvatar() != null ? Uri.parse(data.getAvatar()) : null);
						DemoContext.getInstance().insertOrReplaceUserInfo(info,"0");
					}
				}
				// Chat is refused when viewing one's own page.
				if(memberId.longValue() != targetId.longValue())
					RongIM.getInstance().startPrivateChat(PersonalHomeActivity.this, ""+data.getMemberId(), data.getNickname());
				else
					ToastUtils.showShort(PersonalHomeActivity.this, "你无法和自己对话！");
			}
		};
		list.add(floatLayout);

		FloatLayout floatLayout1 = new FloatLayout();
		floatLayout1.color = R.color.btn_green_border;
		floatLayout1.icon = R.string.font_friend_circle;
		floatLayout1.text = "好友圈";
		floatLayout1.listener = new OnFloatClickListener() {
			@Override
			public void onClick() {
				Intent intent = new Intent(PersonalHomeActivity.this, PersonalFriendCircleActivity.class);
				// The friend circle screen receives the viewed member under "targetId".
				intent.putExtra("targetId", targetId);
				startActivity(intent, false);
			}
		};
		list.add(floatLayout1);

		FloatLayout floatLayout2 = new FloatLayout();
		floatLayout2.color = R.color.tab_selected;
		floatLayout2.icon = R.string.font_item1;
		floatLayout2.text = "送礼物";
		floatLayout2.listener = new OnFloatClickListener() {

			@Override
			public void onClick() {
				// Gifts are refused on one's own page; otherwise the dialog prepared in initView
				// opens.
				if(memberId.longValue() != targetId.longValue())
					itemDialog.show();
				else
					ToastUtils.showShort(PersonalHomeActivity.this, "自己不能给自己送礼");
			}
		};
		list.add(floatLayout2);
		TextView txtFontIcon, txtText;
		View v;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MyApplication.CLIENT_WIDTH / 3,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;

		for (int i = 0, len = list.size(); i < len; i++) {
			// Captured in a final local so each button's click runs its own action.
			final FloatLayout floatItem = list.get(i);
			v = inflater.inflate(R.layout.layout_personal_home_float, null);
			v.setLayoutParams(params);
			txtFontIcon = (TextView) v.findViewById(R.id.txt_font_icon);
			txtFontIcon.setText(floatItem.icon);
			txtFontIcon.setTextColor(getResources().getColor(floatItem.color));
			txtFontIcon.setTypeface(MyApplication.iconfont);

			txtText = (TextView) v.findViewById(R.id.txt_text);
			txtText.setText(floatItem.text);

			v.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (floatItem.listener != null)
						floatItem.listener.onClick();
				}
			});
			layoutFloat.addView(v);
		}
	}

	public class FragmentAdapter extends FragmentPagerAdapter {
		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Pages come straight from fragmentList, so the list order is the tab order.
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

	}

	/**
	 * Set when the camera is launched and read when request 2 returns; being static, it is shared
	 * by all instances of this activity.
	 */
	private static File cameraFile; // 照相机拍照得到的图片
}
