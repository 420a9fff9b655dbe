/*
 * Composes a friend-circle post from text and local pictures, then hands it to FriendCircleService
 * to send in the background. picUrlList, taken from the "pic" extra, is the one list every step
 * reads. initPic redraws the grid from it, the delete dialog removes curPic from it,
 * onActivityResult appends picked paths, and addFriendCircle joins it into the post. The grid
 * holds four pictures per row and ends with an add button that opens ChoosePictureActivity for the
 * slots left of nine. Leaving goes through a confirm dialog.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.FriendCircleBean;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.service.FriendCircleService;
import com.fenratec.xiangyu.utils.DateUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.AlertDialog;

import io.rong.app.photo.ChoosePictureActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 发送朋友圈
 *
 */
public class SendFriendCircleActivity extends MyBaseActivity {
	
	private LayoutInflater inflater;
	private EditText editContent;
	private TextView txtFontAdd;
	private ArrayList<String> picUrlList;
	private LinearLayout layoutSendFriendCircle;
	/**
	 * Set by a picture's long press and read by the delete dialog's confirm; removal is by value,
	 * so with duplicate paths only the first equal entry goes.
	 */
	private String curPic; //当前操作的图片
	private AlertDialog deleteDialog;
	private AlertDialog exitDialog;

	@Override
	protected int layout() {
		return R.layout.activity_send_friend_circle;
	}
	
	@Override
	protected void initView() {
		super.initView();
		inflater = getLayoutInflater();
		setTitle("");
		txtLeft.setText("取消");
		txtLeft.setTextSize(16);
		txtRight.setTextSize(16);
		editContent = (EditText) findViewById(R.id.edit_content);
		layoutSendFriendCircle = (LinearLayout) findViewById(R.id.layout_send_friend_circle);
		editContent.setFocusable(true);
		setHeaderRight("发送",new OnClickListener() {
			@Override
			public void onClick(View v) {
				addFriendCircle();
			}
		});
		
		txtRight.setTextColor(getResources().getColor(R.color.btn_green_border));
		
		// May be null when the caller sent no "pic" extra; initPic and addFriendCircle check for
		// null before reading it.
		picUrlList = getIntent().getStringArrayListExtra("pic");
		deleteDialog = new AlertDialog(this).builder()
			.setTitle("确定要删除该照片吗？")
			.setPositiveButton("确定", new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Rebuilding the whole grid afterwards shifts the remaining pictures forward
					// into the freed cell.
					picUrlList.remove(curPic);
					initPic();
				}
			})
			.setNegativeButton("取消", new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			}).setCancelable(true);
		exitDialog = new AlertDialog(this).builder()
			.setTitle("确定退出本次编辑？")
			.setPositiveButton("确定", new OnClickListener() {
				@Override
				public void onClick(View v) {
					SendFriendCircleActivity.this.finish();
					overridePendingTransition(0,R.anim.base_slide_right_out);
				}
			})
			.setNegativeButton("取消", new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			}).setCancelable(true);
	}

	private void addFriendCircle() {
		Intent service = new Intent(SendFriendCircleActivity.this, FriendCircleService.class);
		FriendCircleBean circle = new FriendCircleBean();
		Member member = getMember();
		circle.setMemberId(member.getId());
		circle.setAvatar(member.getAvatar());
		// Only the date, formatted yyyy-MM-dd, is stored as the post's created value.
		circle.setCreated(DateUtils.parseCalendar2String(Calendar.getInstance(),"yyyy-MM-dd"));
		circle.setNickname(member.getNickname());
		String content = editContent.getText().toString();
		circle.setContent(content);
		// Paths are joined with commas, e.g. ["a.jpg","b.jpg"] gives "a.jpg,b.jpg"; with no
		// pictures picUrl stays unset.
		if (picUrlList != null && picUrlList.size() > 0)
		{
			StringBuilder sb = new StringBuilder();
			boolean isFirst = true;
			for (String pic : picUrlList)
			{
				if(!isFirst)
				{
					sb.append(',');
				}else{
					isFirst = false;
				}
				sb.append(pic);
			}
			circle.setPicUrl(sb.toString());
		}
		// Sends only when there is non-blank text or at least one picture; otherwise the post
		// built above is dropped after a toast.
		if (StringUtils.isBlank(content) && (picUrlList == null || picUrlList.size() == 0))
		{
			ToastUtils.showShort(this, "文字和图片至少发送一个！");
		}else{
			service.putExtra("friendCircle", circle);
			startService(service);
			// The service's static isRun flag is raised here, by the activity, right after
			// startService.
			FriendCircleService.isRun = true;
			ToastUtils.showShort(this, "已启动后台发送！");
			finish();
			overridePendingTransition(0,R.anim.base_slide_right_out);
		}
	}
	
	@Override
	protected void initData() {
		//初始化图片
		initPic();
	}
	
	@Override
	protected void bindEvent() {
		super.bindEvent();
		txtLeft.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// super.onClick is not called, so this switch is the only click handling for views routed
		// to this activity.
		switch (v.getId()) {
			case R.id.header_txt_left:{
				exitDialog.show();
				break;}
		}
	}
	
	private void initPic() {
		// Each call rebuilds the grid from picUrlList, so every existing row is removed first.
		layoutSendFriendCircle.removeAllViews();
		int index = 0;
		LinearLayout layoutPic = null;
		// Cell side is screen width minus 100 px, divided by four via the shift; e.g. 1080 gives
		// (1080-100)>>2 = 245.
		int imageSize = (MyApplication.CLIENT_WIDTH - 100) >> 2;
		// Each picture gets params of its own, so a margin applies to its column only; the add
		// button takes these, or the last picture's.
		LayoutParams params = new LinearLayout.LayoutParams(imageSize,imageSize);
		if (picUrlList != null && picUrlList.size() > 0)
		{
			for (final String picUrl : picUrlList)
			{
				// index & 3 is index mod 4, so a new row starts at pictures 0, 4, 8.
				if ((index & 0x03) == 0)
				{
					layoutPic = appendLayoutPic();
				}
				params = new LinearLayout.LayoutParams(imageSize,imageSize);
				// Every column but the fourth (index mod 4 == 3) gets a 10 px right gap.
				if ((index & 0x03) != 3)
				{
					params.rightMargin = 10;
				}
				View view = inflater.inflate(R.layout.layout_image_view_pic, null);
				ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
				imageView.setLayoutParams(params);
				MyApplication.imageLoader.displayImage("file://" + picUrl, imageView);
				layoutPic.addView(view);
				imageView.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// Returning false leaves the long press unconsumed; curPic is set before
						// the user can confirm the dialog.
						deleteDialog.show();
						SendFriendCircleActivity.this.curPic = picUrl;
						return false;
					}
				});
				index++;
			}
		}
		// Here index equals the picture count; when it is a multiple of four (zero included) the
		// last row is full, so the add button gets a new row, e.g. 4 pictures start a row while 5
		// share one.
		if ((index & 0x03) == 0)
		{
			layoutPic = appendLayoutPic();
		}
		
		View view = inflater.inflate(R.layout.layout_btn_add, null);
		txtFontAdd = (TextView) view.findViewById(R.id.txt_font_add);
		txtFontAdd.setTypeface(MyApplication.iconfont);
		// The icon text is a quarter of the cell side, e.g. 245 >> 2 = 61.
		txtFontAdd.setTextSize(imageSize >> 2);
		layoutPic.addView(view);
		view.setLayoutParams(params);
		//添加图片
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Slots left are 9 minus the current pictures, e.g. 6 pictures pass max 3 to the
				// picker; at 9 only the toast shows.
				int max = 9;
				if (picUrlList != null && picUrlList.size() > 0)
				{
					max -= picUrlList.size();
				}
				if (max > 0) {
					Intent intent = new Intent(SendFriendCircleActivity.this, ChoosePictureActivity.class);
					intent.putExtra("max", max);
					// Request code 86 is the one matched in onActivityResult.
					startActivityForResult(intent, 86);
				} else {
					ToastUtils.showShort(SendFriendCircleActivity.this, "最多选择9张照片哦~");
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 86:{
				// resultCode is not checked; a null data intent or missing list raises inside the
				// try, is printed, and skips the redraw.
				try
				{
					ArrayList<String> pathList = data.getStringArrayListExtra("data");
					for(String path : pathList)
					{
						picUrlList.add(path);
					}
					//选完图片后重新加载
					initPic();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
		// super runs after this handling for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Inflates a row, appends it to the container with 20 px side margins and a 10 px bottom
	 * margin, and returns it for initPic to fill with up to four cells.
	 */
	private LinearLayout appendLayoutPic() {
		LinearLayout layoutPic = (LinearLayout) inflater.inflate(R.layout.layout_circle_pic, null);
		layoutSendFriendCircle.addView(layoutPic);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 20;
		params.rightMargin = 20;
		params.bottomMargin = 10;
		layoutPic.setLayoutParams(params);
		return layoutPic;
	}
}
