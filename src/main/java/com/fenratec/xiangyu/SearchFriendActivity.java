/*
 * Lists the members passed in the "data" extra and opens a member's home page when a row is
 * tapped. initView copies each NearbyMember's address, avatar, id, nickname and sex into a
 * SearchFriendBean. It then binds that list through the shared ListAdapter with the
 * cell_search_friend layout. bindEvent reads the same list by position to find the tapped member.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.fenratec.xiangyu.bean.NearbyMember;
import com.fenratec.xiangyu.bean.SearchFriendBean;
import com.vellanex.view.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索好友
 *
 */
public class SearchFriendActivity extends MyBaseActivity {

	private ListView listView;
	private List<SearchFriendBean> list;
	private ArrayList<NearbyMember> memberList;
	
	@Override
	protected int layout() {
		return R.layout.activity_search_friend;
	}
	
	@Override
	protected void initView() {
		super.initView();
		setTitle("搜索好友");
		// The caller must put an ArrayList of NearbyMember under "data"; the loop below iterates
		// it without a null check.
		memberList = (ArrayList<NearbyMember>) getIntent().getSerializableExtra("data");
		listView = (ListView) findViewById(R.id.list_view);
		list = new ArrayList<SearchFriendBean>();
		for (NearbyMember member : memberList)
		{
			SearchFriendBean bean = new SearchFriendBean();
			bean.setAddress(member.getAddress());
			bean.setAvatar(member.getAvatar());
			bean.setMemberId(member.getMemberId());
			bean.setNickname(member.getNickname());
			bean.setSex(member.getSex());
			list.add(bean);
		}
		ListAdapter<SearchFriendBean> adapter = new ListAdapter<SearchFriendBean>(list,this,R.layout.cell_search_friend,this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
	}
	
	@Override
	protected void bindEvent() {
		super.bindEvent();
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes list directly, which matches the rows because the adapter was
				// built from this same list in the same order.
				SearchFriendBean bean = list.get(position);
				Intent intent = new Intent(SearchFriendActivity.this, PersonalHomeActivity.class);
				intent.putExtra("memberId", bean.getMemberId());
				startActivity(intent);
			}
		});
	}
}
