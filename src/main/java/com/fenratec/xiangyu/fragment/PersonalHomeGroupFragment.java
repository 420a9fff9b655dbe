/*
 * Lists the groups a member created and the groups they joined, in two ListViews. Two independent
 * requests fill them, and both are started from initData after initView has created empty lists
 * and found the list views. Each callback appends to its own list and then hands it to its
 * adapter. The adapter is created on first load and refreshed after that. The instance is retained
 * across configuration changes.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.ContactBean;
import com.fenratec.xiangyu.bean.GroupBean;
import com.fenratec.xiangyu.response.GetMyAddGroupResponse;
import com.fenratec.xiangyu.response.GetMyJoinGroupResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomeGroupFragment extends Fragment{

	private View view;

	private Activity activity;
	
	private List<GroupBean> createData;
	
	private List<GroupBean> joinData;

	private ListView createListView;
	
	private ListView joinListView;
	
	private ListAdapter<GroupBean> createAdapter;
	
	private ListAdapter<GroupBean> joinAdapter;
	
	private Long memberId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Here the cached view is reused whenever one exists, whatever activity it was inflated
		// with.
		if(view == null){
			view = inflater.inflate(R.layout.fragment_personal_home_group, container, false);
		}

		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		initView();
		bindEvent();
		initData();

		return view;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initView() {
		activity = getActivity();
		// Fresh empty lists on each onCreateView mean each load starts empty instead of appending
		// to earlier results.
		createData = new ArrayList<GroupBean>();
		joinData = new ArrayList<GroupBean>();
		// Bundle.getLong returns 0 when the key is absent.
		memberId = getArguments().getLong("memberId");
		createListView = (ListView) view.findViewById(R.id.create_list_view);
		joinListView = (ListView) view.findViewById(R.id.join_list_view);
	}

	private void initData() {

		// The two requests do not depend on each other and may finish in either order; each
		// touches only its own list and adapter.
		getMyAddGroup();
		getMyJoinGroup();
	}

	private void bindEvent() {

	}
	
	private void getMyAddGroup(){
		HttpUtils.getMyAddGroup(memberId, new Callback(){

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if(response.getCode() == Constants.Code.SUCCESS){
					List<GroupBean> data = ((GetMyAddGroupResponse)response).getData();
					// A non-success code adds nothing, but loadCreateData still runs, so the list
					// shows whatever createData holds.
					createData.addAll(data);
				}
				loadCreateData();
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
                // On failure only a toast is shown; the adapter is neither created nor refreshed.
                ToastUtils.showShort(activity, response.getMessage());
			}

			@Override
			public void onEnd() {

			}});
	}
	
	/**
	 * The first call wraps createData in a new adapter and attaches it. Later calls pass the
	 * current list to the existing adapter, which may come from an earlier view, and ask it to
	 * redraw.
	 */
	private void loadCreateData(){
		if(createAdapter != null){
			createAdapter.setData(createData);
			createAdapter.notifyDataSetChanged();
		}else{
			createAdapter = new ListAdapter<GroupBean>(createData,activity,R.layout.cell_search_group,activity);
			createListView.setAdapter(createAdapter);
		}
	}
	
	private void getMyJoinGroup(){
		HttpUtils.getMyJoinGroup(memberId,new Callback(){

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if(response.getCode() == Constants.Code.SUCCESS){
					List<ContactBean> data = ((GetMyJoinGroupResponse)response).getData();
					// Joined groups arrive grouped under contacts and are flattened into one list.
					// Example: contacts holding 2, none and 3 groups give 5 rows. A null or empty
					// group list is skipped.
					for (ContactBean contactBean : data) {
						if(contactBean.getGroupList() != null && contactBean.getGroupList().size() > 0){
							joinData.addAll(contactBean.getGroupList());
						}
					}
				}
				loadJoinData();
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(activity, response.getMessage());
			}

			@Override
			public void onEnd() {

			}});
	}
	
	/**
	 * Same pattern as loadCreateData, applied to joinData and the joined-groups list view.
	 */
	private void loadJoinData(){
		if(joinAdapter != null){
			joinAdapter.setData(joinData);
			joinAdapter.notifyDataSetChanged();
		}else{
			joinAdapter = new ListAdapter<GroupBean>(joinData,activity,R.layout.cell_search_group,activity);
			joinListView.setAdapter(joinAdapter);
		}
	}
}
