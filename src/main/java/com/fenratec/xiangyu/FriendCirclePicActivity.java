/*
 * Lets the user choose a new cover image from the gallery or the camera and returns its local file
 * path to the caller in the "pic" extra with result code 3, then closes with a slide-out
 * animation. A gallery pick comes back under request 86 as a content Uri, which is resolved to a
 * file path through the MediaStore DATA column. A camera shot comes back under request 2, after
 * the camera has written it to cameraFile.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenratec.xiangyu.utils.Tools;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * 更换相册封面图片
 */
public class FriendCirclePicActivity extends MyBaseActivity {
	
	private LinearLayout layoutArrowR1;
	private LinearLayout layoutArrowR2;
	private LinearLayout layoutAlbum;
	private LinearLayout layoutCamera;
	private String localTempImgDir = Environment.getExternalStorageDirectory() + "/mytup";
	/**
	 * Static, so all instances share it; it is set before the camera is launched and checked for
	 * request 2 when the result returns.
	 */
	private static File cameraFile;// 照片的名字
	
	@Override
	protected int layout() {
		return R.layout.activity_friend_circle_pic;
	}
	
	@Override
	protected void initView() {
		super.initView();
		setTitle("更换相册封面");
		initIconFont();
		layoutAlbum = (LinearLayout) findViewById(R.id.layout_album);
		layoutCamera = (LinearLayout) findViewById(R.id.layout_camera);
		
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void bindEvent() {
		super.bindEvent();
		layoutAlbum.setOnClickListener(this);
		layoutCamera.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.layout_album:
				// Picks one image from external media; the result returns as a content Uri under
				// request 86.
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 86);
				break;
			case R.id.layout_camera:
				// With no SD card, the camera is not started and no message is shown.
				if (Tools.hasSdcard()) {
					File file = new File(localTempImgDir);
					if (!file.exists()) {
						file.mkdir();
					}
					// 把得到相机拍摄到的图片， 存储在本地目录
					cameraFile =
						new File(file.getAbsolutePath(), DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
					cameraFile.getParentFile().mkdirs();
					// The camera writes straight to cameraFile, so request 2 only has to check
					// that the file exists.
					startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(cameraFile)), 2);
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 86:
				try {
					Uri mImageCaptureUri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					// Queries the DATA column for the picked Uri; moving to the first row gives
					// the file path.
					Cursor actualimagecursor = managedQuery(mImageCaptureUri, proj, null, null, null);
					int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					actualimagecursor.moveToFirst();
					String img_path = actualimagecursor.getString(actual_image_column_index);
					actualimagecursor.close();
					
					// When no path is found, the screen shows a toast and stays open, and this
					// return also skips super.onActivityResult.
					if (img_path == null) {
						Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
						return;
					} else {
						Intent intent = new Intent();
						intent.putExtra("pic", img_path);
						// Result code 3 carries the path; FriendCircleActivity reads "pic" in its
						// request-3 branch without checking the result code.
						setResult(3, intent);
						FriendCirclePicActivity.this.finish();
						// Called after finish so the closing screen slides out to the right.
						overridePendingTransition(0, R.anim.base_slide_right_out);
					}
				} catch (Exception e) {
					// A cancelled pick gives null data, which lands here and leaves the screen
					// open.
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
		// This switch is separate from the first one and handles only the camera request.
		switch (requestCode) {
			case 2:// 拍照
				// Success is judged by the file existing, not by resultCode; a cancelled capture
				// shows nothing.
				if (Tools.hasSdcard() && cameraFile != null && cameraFile.exists()) {// 照片已保存在本地目录中
					Intent intent = new Intent();
					intent.putExtra("pic", cameraFile.getAbsolutePath());
					setResult(3, intent);
					FriendCirclePicActivity.this.finish();
					overridePendingTransition(0, R.anim.base_slide_right_out);
				} else if (resultCode != RESULT_CANCELED) {
					Toast.makeText(FriendCirclePicActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
				}
				break;
			
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void initIconFont() {
		// Both arrow rows use the same txt_arrow_r id, so each is looked up inside its own row to
		// set the icon font.
		layoutArrowR1 = (LinearLayout) findViewById(R.id.layout_arrow_r_1);
		((TextView) layoutArrowR1.findViewById(R.id.txt_arrow_r)).setTypeface(MyApplication.iconfont);
		layoutArrowR2 = (LinearLayout) findViewById(R.id.layout_arrow_r_2);
		((TextView) layoutArrowR2.findViewById(R.id.txt_arrow_r)).setTypeface(MyApplication.iconfont);
	}
}
