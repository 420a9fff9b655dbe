/*
 * Lists the signed-in member's groups in two sections: groups the member created, one row each in
 * layoutMyGroup, and groups they joined, as one letter heading with its own list per section in
 * layout. Two requests fill the sections, and both callbacks use the inflater set in initView.
 * Each callback also turns every group into an IM Group (id as a string, name, picture Uri) and
 * stores it in the shared map held by DemoContext. Tapping any group opens a RongIM group chat
 * using that same string id.
 */
package com.fenratec.xiangyu;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.ContactBean;
import com.fenratec.xiangyu.bean.GroupBean;
import com.fenratec.xiangyu.response.GetMyAddGroupResponse;
import com.fenratec.xiangyu.response.GetMyJoinGroupResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.HashMap;
import java.util.List;

public class GroupActivity extends MyBaseActivity {

	/**
	 * Holds one inflated section per ContactBean from the joined-groups response, added in
	 * response order.
	 */
	private LinearLayout layout;
	
	private LayoutInflater inflater;
	
	/**
	 * Holds one cell_nearby_group row per group the member created.
	 */
	private LinearLayout layoutMyGroup;

	@Override
	protected int layout() {
		return R.layout.activity_group;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle("群组");
		layout = (LinearLayout) findViewById(R.id.layout_group);
		// Both callbacks inflate with this, so initView must run before either response arrives.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutMyGroup = (LinearLayout) findViewById(R.id.layout_my_group);
	}

	@Override
	protected void initData() {
		
		// Both requests run at the same time and in either order. Each callback adds its groups
		// to the stored map, so neither drops the other's.
		getMyAddGroup();
		
		getMyJoinGroup();
		
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		
	}
	
	private void getMyJoinGroup(){
		HttpUtils.getMyJoinGroup(FunctionUtils.getMemberId(), new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T jr) {
				
				if(jr.getCode() == Constants.Code.SUCCESS){
					List<ContactBean> data = ((GetMyJoinGroupResponse) jr).getData();
					// An existing map is reused so entries already stored are kept; a new map is
					// made only when none has been set.
					HashMap<String, Group> groupMap = DemoContext.getInstance().getGroupMap() != null
							? DemoContext.getInstance().getGroupMap() : new HashMap<String, Group>();
					for(ContactBean bean:data){
						View view = inflater.inflate(R.layout.cell_contact_list, null);
						TextView txtLetter = (TextView) view.findViewById(R.id.cell_contact_list_txt_letter);
						txtLetter.setText(bean.getLetter());
						final ListView listView = (ListView) view.findViewById(R.id.cell_contact_list_view);
						final List<GroupBean> groupList = bean.getGroupList();
						// A null or empty group list adds no map entries, but the section is still
						// inflated and added.
						if(groupList != null && groupList.size() > 0){
							for(GroupBean groupBean:groupList){
								// The numeric id becomes a string by concatenation, e.g. 42
								// becomes "42". That string is both the map key and the chat
								// target id.
								Group group = new Group(groupBean.getGroupId()+"",groupBean.getName(),Uri.parse(groupBean.getPicUrl()));
								groupMap.put(groupBean.getGroupId()+"", group);
							}
						}
						ListAdapter<GroupBean> adapter = new ListAdapter<GroupBean>(groupList, GroupActivity.this, R.layout.cell_nearby_group);
						listView.setAdapter(adapter);
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// position indexes groupList directly because the adapter was
								// built from that same list.
								GroupBean group = groupList.get(position);
								RongIM.getInstance().startGroupChat(GroupActivity.this, group.getGroupId()+"",group.getName());
							}
						});
						// Every row is measured and the heights are summed so the ListView can be
						// sized to show all rows at once. measure(0, 0) passes unspecified specs,
						// so each row reports its natural height.
						int totalHeight = 0;
						final int len = adapter.getCount();
						for (int i = 0; i < len; i++) {
							View listItem = adapter.getView(i, null, listView);
							listItem.measure(0, 0);
							totalHeight += listItem.getMeasuredHeight();
						}

						ViewGroup.LayoutParams params = listView.getLayoutParams();
						// len rows have len - 1 dividers between them; e.g. 3 rows of 60 px with 2
						// px dividers give 180 + 4 = 184 px.
						params.height = totalHeight
								+ (listView.getDividerHeight() * (len - 1));
						listView.setLayoutParams(params);
						
						layout.addView(view);
					}
					// Storing the map back makes these groups visible to later DemoContext
					// readers.
					DemoContext.getInstance().setGroupMap(groupMap);
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T jr) {
				// The server's message is shown as is; no section is added.
				ToastUtils.showShort(GroupActivity.this, jr.getMessage());
			}

			@Override
			public void onEnd() {
				
			}
		});
	}
	
	private void getMyAddGroup(){
		HttpUtils.getMyAddGroup(FunctionUtils.getMemberId(), new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T jr) {
				
				if(jr.getCode() == Constants.Code.SUCCESS){
					List<GroupBean> data = ((GetMyAddGroupResponse) jr).getData();
					HashMap<String, Group> groupMap = DemoContext.getInstance().getGroupMap() != null
							? DemoContext.getInstance().getGroupMap() : new HashMap<String, Group>();
					for(final GroupBean groupBean:data){
						View view = inflater.inflate(R.layout.cell_nearby_group, null);
						// The row is attached first and filled afterwards; a view's children can
						// be set up in either order.
						layoutMyGroup.addView(view);
						ImageView imageView = (ImageView) view.findViewById(R.id.image_view_avatar);
						// The shared image loader fetches the avatar by URL into this row.
						MyApplication.imageLoader.displayImage(groupBean.getPicUrl(), imageView);
						TextView txtName = (TextView) view.findViewById(R.id.txt_name);
						txtName.setText(groupBean.getName());
						TextView txtDescription = (TextView) view.findViewById(R.id.txt_description);
						txtDescription.setText(groupBean.getDescription());
						// groupBean is final, so each row's listener opens the chat for its own
						// group.
						view.setOnClickListener(new View.OnClickListener(){

							@Override
							public void onClick(View v) {
								RongIM.getInstance().startGroupChat(GroupActivity.this, groupBean.getGroupId()+"",groupBean.getName());
							}});
						Group group = new Group(groupBean.getGroupId()+"",groupBean.getName(),Uri.parse(groupBean.getPicUrl()));
						groupMap.put(groupBean.getGroupId()+"", group);
					}
					DemoContext.getInstance().setGroupMap(groupMap);
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T jr) {
				ToastUtils.showShort(GroupActivity.this, jr.getMessage());
			}

			@Override
			public void onEnd() {
				
			}
		});
	}

}
