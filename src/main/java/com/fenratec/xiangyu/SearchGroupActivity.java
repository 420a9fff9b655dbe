/*
 * Displays the groups passed in the "data" extra as a list. Each GroupBean is mapped to a
 * SearchGroupBean, with the member count stored as the group number. The beans are bound through
 * ListAdapter with the cell_search_group layout. No row click handling is added here, and initData
 * loads nothing.
 */
package com.fenratec.xiangyu;

import android.widget.ListView;

import com.fenratec.xiangyu.bean.GroupBean;
import com.fenratec.xiangyu.bean.SearchGroupBean;
import com.vellanex.view.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索群组
 *
 */
public class SearchGroupActivity extends MyBaseActivity {

	private ListView listView;
	private ArrayList<GroupBean> data;
	
	@Override
	protected int layout() {
		return R.layout.activity_search_group;
	}
	
	@Override
	protected void initView() {
		super.initView();
		setTitle("搜索群组");
		listView = (ListView) findViewById(R.id.list_view);
		// The caller must supply an ArrayList of GroupBean under "data"; one row is made per
		// group, in the same order.
		data = (ArrayList<GroupBean>) getIntent().getSerializableExtra("data");
		List<SearchGroupBean> list = new ArrayList<SearchGroupBean>();
		for(GroupBean group : data)
		{
			SearchGroupBean bean = new SearchGroupBean();
			bean.setDescription(group.getDescription());
			bean.setGroupId(group.getGroupId());
			bean.setGroupNum(group.getMemberCount());
			bean.setName(group.getName());
			bean.setPicUrl(group.getPicUrl());
			list.add(bean);
		}
		ListAdapter<SearchGroupBean> adapter = new ListAdapter<SearchGroupBean>(list,this,R.layout.cell_search_group,this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
	}
	
	@Override
	protected void bindEvent() {
		super.bindEvent();
	}
}
