/*
 * Lets the user title a recorded video and, unless it came from the friend circle, pick a
 * category, then hands the work to a background service and closes. initView reads the "path" and
 * "source" extras, embeds a preview fragment for the file, and builds the category action sheet
 * from the list cached in preferences. bindEvent wires the header send button, which routes by
 * source to addFriendCircle or uploadVideo. categoryId is the shared selection: it starts at the
 * first cached category and changes only when a sheet item tap passes the VIP check.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.FriendCircleBean;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.entity.VideoCategory;
import com.fenratec.xiangyu.enumberation.UserType;
import com.fenratec.xiangyu.fragment.VideoViewFragment;
import com.fenratec.xiangyu.service.FriendCircleService;
import com.fenratec.xiangyu.service.UploadVideoService;
import com.fenratec.xiangyu.utils.DateUtils;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.AlertDialog;
import com.zf.iosdialog.widget.OnDialogClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class UploadVideoActivity extends MyBaseActivity {

	private EditText editTitle;
	/**
	 * Overwritten in initView by the "path" extra, so it holds whatever the caller passed, or null
	 * when the extra is absent.
	 */
	private String path = "";
	/**
	 * "friend_circle" sends the post through FriendCircleService and hides the category row; any
	 * other value, including null, takes the regular upload path.
	 */
	private String source;
	private LinearLayout layoutVideo,layoutArrowR;
	private RelativeLayout layoutCategory;
	private TextView txtCategory;
	private ArrayList<VideoCategory> categoryList;
	/**
	 * Stays 0 when no categories are cached, and is sent to UploadVideoService as is in that case.
	 */
	private Long categoryId = Long.valueOf(0L);
	/**
	 * Remains null when the cached list is null or empty, so tapping the category row then does
	 * nothing.
	 */
	private ActionSheetDialog categoryDialog;
	@Override
	protected int layout() {
		return R.layout.activity_upload_video;
	}
	
	@Override
	protected void initView() {
		super.initView();
		setTitle("上传视频");
		txtRight.setTextSize(16);
		Intent intent = getIntent();
		editTitle = (EditText)findViewById(R.id.edit_title);
		path = intent.getStringExtra("path");
		source = intent.getStringExtra("source");
		/**
		 * 显示视频
		 */
		layoutVideo = (LinearLayout)findViewById(R.id.layout_video);
		layoutCategory = (RelativeLayout)findViewById(R.id.layout_category);
		txtCategory = (TextView)findViewById(R.id.txt_category);
		layoutArrowR = (LinearLayout)findViewById(R.id.layout_arrow_r);
		TextView txtArrowR = (TextView)layoutArrowR.findViewById(R.id.txt_arrow_r);
		txtArrowR.setTypeface(MyApplication.iconfont);
		txtArrowR.setTextColor(getResources().getColor(R.color.black));
		VideoViewFragment videoFragment = VideoViewFragment.newInstance(path, null, false, true, false);
		FragmentManager mFragmentManager = getSupportFragmentManager();  
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		transaction.replace(R.id.layout_video, videoFragment);
		transaction.commit();
		try{
			// The cached object may be missing or of another type; on any exception the list falls
			// back to empty, which skips the category setup below.
			categoryList = (ArrayList<VideoCategory>) MyApplication.preferenceUtils.getObject("categoryList");
		}catch(Exception e){
			e.printStackTrace();
			categoryList = new ArrayList<VideoCategory>();
		}
		if(categoryList!=null&&categoryList.size()>0){
			// The first category is preselected so categoryId and the label are valid even if the
			// user never opens the sheet.
			VideoCategory category = categoryList.get(0);
			categoryId = category.getId();
			txtCategory.setText(category.getName());
			categoryDialog = new ActionSheetDialog(this)
			.builder()
			.setBtnText("取消", new OnDialogClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
			// Each listener captures its own final tmp, so a tap selects exactly the category of
			// that sheet row.
			for(final VideoCategory tmp : categoryList){
				categoryDialog.addSheetItem(tmp.getName(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						Member m = FunctionUtils.getMember();
						// A NORMAL member cannot pick a VIP category; they get a prompt offering
						// RechargeVipActivity and the previous selection is kept.
						if(m.getType().intValue()==UserType.NORMAL.getType()&&tmp.getIsVip()){
							new AlertDialog(UploadVideoActivity.this)
							.builder()
							.setMsg("您不是VIP会员，无法选择该类目，现在就开通？")
							.setTitle("温馨提示")
							.setNegativeButton("取消", new View.OnClickListener(){
								@Override
								public void onClick(View v) {

								}
							}).setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(UploadVideoActivity.this,RechargeVipActivity.class);
									startActivity(intent, false);
								}
							}).show();
						}else{
							categoryId = tmp.getId();
							txtCategory.setText(tmp.getName());
						}
					}
				});
			}
		}
		// The friend circle path never sends categoryId, so the row is hidden there.
		if("friend_circle".equals(source)){
			layoutCategory.setVisibility(View.GONE);
		}else{
			layoutCategory.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		setHeaderRight("发送", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if("friend_circle".equals(source)){
					addFriendCircle();
				}else{
					uploadVideo();
				}
			}
		});
		// Routed to this activity's onClick, which opens the video in VideoPreviewActivity.
		layoutVideo.setOnClickListener(this);
		layoutCategory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(categoryDialog!=null){
					categoryDialog.show();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.layout_video:
			Intent intent = new Intent(this,VideoPreviewActivity.class);
			intent.putExtra("path", path);
			startActivity(intent, false);
			break;
		}
	}

	@Override
	protected void initData() {

	}

	/**
	 * 发布到朋友圈
	 */
	private void addFriendCircle(){
		// Unlike uploadVideo, an empty text is not rejected here; a video post may have no
		// content.
		String content = editTitle.getText().toString();
		Intent service = new Intent(this,FriendCircleService.class);
		FriendCircleBean friendCircle = new FriendCircleBean();
		Member m = FunctionUtils.getMember();
		friendCircle.setMemberId(m.getId());
		friendCircle.setAvatar(m.getAvatar());
		// Only the day is recorded, e.g. a post made in the evening of the 5th still reads as that
		// date with no time part.
		friendCircle.setCreated(DateUtils.parseCalendar2String(Calendar.getInstance(), "yyyy-MM-dd"));
		friendCircle.setNickname(m.getNickname());
		friendCircle.setContent(content);
		friendCircle.setVideoUrl(path);
		service.putExtra("friendCircle", friendCircle);
		// The service is started before finish() so sending goes on after this screen closes.
		startService(service);
		ToastUtils.showShort(this, "已启动后台发送！");
		finish();
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}
	
	/**
	 * 上传视频
	 */
	private void uploadVideo(){
		String title = editTitle.getText().toString();
		// A blank title only shows a toast; the activity stays open and nothing is sent.
		if(StringUtils.isBlank(title)){
			ToastUtils.showShort(this, "视频标题不能为空！");
		}else{
			Intent service = new Intent(this,UploadVideoService.class);
			service.putExtra("title", title);
			service.putExtra("videoPath", path);
			service.putExtra("categoryId", categoryId);
			startService(service);
			ToastUtils.showLong(this, "已启动后台发送,可能需要较长时间，请耐心等待！");
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			File file = new File(path);
			// deleteOnExit only schedules removal for when the VM exits; the file is not deleted
			// when this activity is destroyed.
			file.deleteOnExit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
