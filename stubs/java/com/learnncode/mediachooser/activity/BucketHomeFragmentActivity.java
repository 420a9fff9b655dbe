/*
 * Lists MediaStore videos, newest first, with check boxes, and unchecks any tick that would go
 * past MediaChooser's selection limit. "完成" broadcasts the checked paths in the extra "list" and
 * finishes the activity, or does nothing if no video is checked. List positions index straight
 * into paths.
 */
package com.learnncode.mediachooser.activity;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.learnncode.mediachooser.MediaChooser;

/**
 * Stand-in for the MediaChooser library's BucketHomeFragmentActivity, written for this app from
 * its calls: the device's videos from MediaStore (newest first) in a multiple-choice list, up to
 * MediaChooser's selection limit. "完成" broadcasts VIDEO_SELECTED_ACTION_FROM_MEDIA_CHOOSER with
 * the picked file paths in the ArrayList<String> extra "list", then finishes. Views are built in
 * code.
 */
public class BucketHomeFragmentActivity extends Activity {

	private final ArrayList<String> paths = new ArrayList<String>();
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> names = new ArrayList<String>();
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME }, null, null,
				MediaStore.Video.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
				names.add(cursor.getString(1));
			}
			cursor.close();
		}

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		Button btnDone = new Button(this);
		btnDone.setText("完成");
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendPicked();
			}
		});
		root.addView(btnDone);
		listView = new ListView(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int limit = MediaChooser.getSelectionLimit();
				if (listView.getCheckedItemCount() > limit) {
					listView.setItemChecked(position, false);
					Toast.makeText(BucketHomeFragmentActivity.this, "最多选择" + limit + "个视频", Toast.LENGTH_SHORT).show();
				}
			}
		});
		TextView empty = new TextView(this);
		empty.setText("没有视频");
		listView.setEmptyView(empty);
		root.addView(empty);
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	private void sendPicked() {
		ArrayList<String> picked = new ArrayList<String>();
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		for (int i = 0; i < paths.size(); i++) {
			if (checked.get(i)) {
				picked.add(paths.get(i));
			}
		}
		if (picked.isEmpty()) {
			return;
		}
		Intent intent = new Intent(MediaChooser.VIDEO_SELECTED_ACTION_FROM_MEDIA_CHOOSER);
		intent.putStringArrayListExtra("list", picked);
		sendBroadcast(intent);
		finish();
	}
}
