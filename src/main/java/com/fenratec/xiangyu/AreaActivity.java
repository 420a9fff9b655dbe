/*
 * Lists areas grouped under letters and returns the one the user taps. The caller passes the
 * current city under "city" and the groups under "area". For each group a section view with its
 * own ListView is inflated, sized to show every row, and stacked into layoutArea. The located city
 * from getLocation is shown on a button, or "未知" if there is none.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.AreaBean;
import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.entity.Area;
import com.vellanex.view.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区。
 */
public class AreaActivity extends MyBaseActivity {

	private ArrayList<AreaBean> areaList;
	private LayoutInflater inflater;
	private String locationCity = "未知";
	private String currentCity = "未知";
	private Button btnLocationCity;
	private LinearLayout layoutArea;
	
	@Override
	protected int layout() {
		return R.layout.activity_area;
	}
	
	@Override
	protected void initView() {
		super.initView();
		
		Intent intent = getIntent();
		// If the caller sets no "city" extra, currentCity is null and the title reads "当前城市-null".
		currentCity = intent.getStringExtra("city");
		setTitle("当前城市-"+currentCity);
		// The "area" extra must be present, since the loop below iterates over it.
		areaList = (ArrayList<AreaBean>) intent.getSerializableExtra("area");
		LocationBean location = getLocation();
		if(location != null) {
			locationCity = location.getCity();
		}
		btnLocationCity = (Button) findViewById(R.id.btn_location_city);
		btnLocationCity.setText(locationCity);
		
		layoutArea = (LinearLayout) findViewById(R.id.layout_area);
		inflater = getLayoutInflater();
		
		for (AreaBean bean : areaList) {
			// view, txtLetter, listView and adapter are fields that each pass overwrites, so after
			// the loop they refer to the last group only.
			view = inflater.inflate(R.layout.cell_area_list, null);
			txtLetter = (TextView) view.findViewById(R.id.txt_letter);
			txtLetter.setText(bean.getLetter());
			listView = (ListView) view.findViewById(R.id.list_view);	 // 每条地区的列表。
			final List<Area> list = bean.getList();
			adapter = new ListAdapter<Area>(list, this, R.layout.cell_area_detail);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
					Intent intent = new Intent();
					// Returns the tapped Area under "city" with result code 0.
					intent.putExtra("city", list.get(position));
					setResult(0, intent);
					finish();
					overridePendingTransition(0, R.anim.base_slide_right_out);
				}
			});
			// 遍历所有子项，重新调整高度。
			int totalHeight = 0;
			int len = adapter.getCount();
			for (int i = 0; i < len;i++) {
				View listItem = adapter.getView(i, null, listView);
				// Passing 0 for both specs measures unspecified, so each row reports its natural
				// height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + listView.getDividerHeight() * (len - 1);
			listView.setLayoutParams(params);
			layoutArea.addView(view);
		}
	}

	/**
	 * Per-group working views used only inside the loop in initView.
	 */
	private View view = null;
	private TextView txtLetter = null;
	private ListView listView = null;
	private ListAdapter<Area> adapter = null;
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void bindEvent() {
		super.bindEvent();
	}
}
