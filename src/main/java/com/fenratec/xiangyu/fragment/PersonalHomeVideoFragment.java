/*
 * Lists one member's videos in a paged pull-to-refresh list, and lets the user open a video or, on
 * their own page, delete one. The viewed member comes from the "memberId" argument and the
 * signed-in member from FunctionUtils, and each request sends both ids. Each view creation resets
 * paging, requests page 1 and shows a VIP prompt only to a normal-type viewer on someone else's
 * page. Every load goes through getVideoByMemberId, which appends a page and advances pageNumber
 * before loadData refreshes the adapter. Pull-down and a successful delete both start over from
 * page 1 with a new list. The instance is retained across activity recreation.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.RechargeVipActivity;
import com.fenratec.xiangyu.VideoDetailActivity;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.entity.MemberVideo;
import com.fenratec.xiangyu.enumberation.UserType;
import com.fenratec.xiangyu.response.GetVideoByMemberIdResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomeVideoFragment extends Fragment implements OnItemClickListener, OnItemLongClickListener{

	private View view;
	
	private PullToRefreshListView listView;
	
	private ListAdapter<MemberVideo> adapter;
	
	private List<MemberVideo> data;
	
	private AlertDialog deleteDialog;
	
	
	private Long memberId;
	
	private TextView txtVip;
	
	private int pageNumber = 1;
	
	private int pageSize = 10;
	
	private Activity activity;
	
	private LinearLayout layoutVip;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The retained instance keeps its view, and the adapter set on its list, only while the
		// activity they were made with lives.
		if (view == null || view.getContext() != inflater.getContext()) {
			view = inflater.inflate(R.layout.fragment_personal_video, container, false);
			// The old adapter belongs to the discarded view's list, so clearing it makes loadData
			// create and attach a new one.
			adapter = null;
		}
		
		// A reused view may still sit in an earlier container and must be detached before it is
		// returned.
		ViewGroup group = (ViewGroup) view.getParent();
		if (group != null) {
			group.removeView(view);
		}
		
		// initView runs first because it creates data and finds the views that bindEvent and
		// initData use.
		initView();
		bindEvent();	
		initData();
		
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initView() {
		activity = getActivity();
		memberId = getArguments().getLong("memberId");
		// A retained fragment whose view is rebuilt starts its list again from page 1.
		pageNumber = 1;
		data = new ArrayList<MemberVideo>();
		listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
		listView.setMode(Mode.BOTH);
		layoutVip = (LinearLayout) view.findViewById(R.id.layout_vip);
		txtVip = (TextView) view.findViewById(R.id.txt_vip);
		// Html.fromHtml renders the <u> tag, so the prompt is shown underlined.
		txtVip.setText(Html.fromHtml("<u>开通VIP</u>"));
	}
	
	private void initData(){
		// The request goes out first, and its reply arrives later through the callback, after the
		// VIP check below has run.
		getVideoByMemberId();
		Member member = FunctionUtils.getMember();
		// The ids are compared by longValue because == on two Long objects compares references.
		// For example, a normal viewer with id 5 on member 8's page sees the prompt, while the
		// same viewer on their own page, or a viewer of another type, does not.
		if (member.getType() == UserType.NORMAL.getType() && member.getId().longValue()!=memberId.longValue()) {
			layoutVip.setVisibility(View.VISIBLE);
			txtVip.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(activity, RechargeVipActivity.class);
					startActivity(intent);
				}
			});
		} else {
			layoutVip.setVisibility(View.GONE);
		}
	}

	private void bindEvent() {
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pageNumber = 1;
				// This replaces the list object instead of clearing it; loadData then passes the
				// new list to the adapter through setData.
				data = new ArrayList<MemberVideo>();
				getVideoByMemberId();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getVideoByMemberId();
			}
		});
		
		// Opening a video is wired on every member's page.
		listView.getRefreshableView().setOnItemClickListener(this);

		// Long-press delete is wired only when the shown member is the signed-in one; any
		// exception from this comparison is printed and leaves long-press unset.
		try {
			if (memberId.longValue() == FunctionUtils.getMemberId()) {
				listView.getRefreshableView().setOnItemLongClickListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getVideoByMemberId() {
		// Sends the signed-in member's id together with the id of the member whose videos are
		// listed.
		HttpUtils.getVideoByMemberId(FunctionUtils.getMemberId(), memberId, pageNumber, pageSize, new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				// Only a success code adds rows and advances the page, but loadData always runs,
				// so the adapter exists even after an error reply.
				if (response.getCode() == Constants.Code.SUCCESS) {
					pageNumber++;
					data.addAll(((GetVideoByMemberIdResponse)response).getData());
				}
				loadData();
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(activity, response.getMessage());
			}
			
			@Override
			public void onEnd() {
				listView.onRefreshComplete();
			}
		});
	}
	
	private void loadData(){
		if (adapter != null) {
			adapter.setData(data);
			adapter.notifyDataSetChanged();
		} else {
			adapter = new ListAdapter<MemberVideo>(data, activity, R.layout.cell_my_video);
			listView.getRefreshableView().setAdapter(adapter);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// The cancel listener is empty; only the confirm button sends a request.
		deleteDialog = new AlertDialog(activity).builder().setTitle("温馨提示").setMsg("确实要删除该视频吗？")
				.setNegativeButton("取消", new OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).setPositiveButton("确定", new OnClickListener() {
					@Override
					public void onClick(View v) {
						// position is final so the inner handler can read it, and it is one past
						// the data index: long-pressing the row at position 1 deletes data.get(0).
						HttpUtils.deleteVideo(data.get(position-1).getId(),
								FunctionUtils.getMemberId(), new Callback() {
									@Override
									public <T extends JobnewResponse> void onSuccess(T response) {
										ToastUtils.showShort(activity,
												response.getMessage());
										// After the delete succeeds, the list is rebuilt from page
										// 1, so the removed video disappears and later pages are
										// not skipped by the shift.
										data = new ArrayList<MemberVideo>();
										pageNumber = 1;
										getVideoByMemberId();
									}

									@Override
									public <T extends JobnewResponse> void onFailure(T response) {
										ToastUtils.showShort(activity,
												response.getMessage());
									}

									@Override
									public void onEnd() {
									}
								});
					}
				});
		deleteDialog.show();
		// The long press is consumed, so lifting the finger does not also open the video.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Uses the same offset of one as the delete path; an exception from a bad index is caught
		// and reported with a toast instead of crashing.
		try {
			Intent intent=new Intent(activity, VideoDetailActivity.class);
			intent.putExtra("videoId", data.get(position-1).getId());
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showShort(activity, "获取数据失败！");
		}
	}
}
