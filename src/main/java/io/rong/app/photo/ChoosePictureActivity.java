/*
 * Queries the device's image paths from MediaStore, newest modified first, and hands them with a
 * selection cap to an ImageAdapter bound to the grid. The header's right text, 完成, returns the
 * adapter's list under "data" with RESULT_OK, and the left icon closes the screen without setting
 * a result. The done handler reads the adapter that initData creates, so a tap relies on initData
 * having run first.
 */
package io.rong.app.photo;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.vellanex.application.BaseFragmentActivity;

import java.util.ArrayList;

/**
 * 图片选择：列出相册里的图片，最多选 "max" 张，点"完成"返回 RESULT_OK，"data" 为所选图片的本地路径
 */
public class ChoosePictureActivity extends BaseFragmentActivity {

	private TextView txtLeft;
	private TextView txtRight;
	private GridView gridView;
	private ImageAdapter adapter;

	@Override
	protected int layout() {
		return R.layout.activity_choose_picture;
	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.header_txt_title)).setText("选择图片");
		txtLeft = (TextView) findViewById(R.id.header_txt_left);
		txtLeft.setTypeface(MyApplication.iconfont);
		txtRight = (TextView) findViewById(R.id.header_txt_right);
		txtRight.setText("完成");
		txtRight.setVisibility(View.VISIBLE);
		gridView = (GridView) findViewById(R.id.grid_view);
	}

	@Override
	protected void bindEvent() {
		txtLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// There is no enter animation and the exit slides right, the same on both ways
				// out.
				overridePendingTransition(0, R.anim.base_slide_right_out);
			}
		});
		txtRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				// The list goes out under "data", the same shape that AppTest.picked builds for
				// tests.
				data.putStringArrayListExtra("data", adapter.getPicList());
				setResult(RESULT_OK, data);
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
			}
		});
	}

	@Override
	protected void initData() {
		// A caller that passes no "max" extra gets a cap of 9.
		int max = getIntent().getIntExtra("max", 9);
		adapter = new ImageAdapter(this, queryImages(), null, max);
		gridView.setAdapter(adapter);
	}

	/**
	 * 相册里所有图片的路径，新的在前
	 */
	private ArrayList<String> queryImages() {
		ArrayList<String> paths = new ArrayList<String>();
		// Only the DATA column is projected, so column 0, read below, is the file path.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// ContentResolver.query can return null, and the grid then gets an empty list.
		if (cursor == null) {
			return paths;
		}
		try {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
		} finally {
			// Closing in finally releases the cursor even if reading a row throws.
			cursor.close();
		}
		return paths;
	}

}
