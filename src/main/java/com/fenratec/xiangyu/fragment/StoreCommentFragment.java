/*
 * Shows one store's comments in a paged pull-to-refresh list, with a text box for posting a new
 * comment. The caller must set the public storeId field, which every request sends, before the
 * view is created. Each view creation makes a new list and requests page 1; pull-down clears and
 * reloads from page 1, and pull-up asks for the next page. Posting shows a waiting dialog and
 * sends the text with the signed-in member's id. The end callback then clears the box and reloads
 * comments from page 1. Unlike the personal-home fragments, this instance is not retained.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.CommentBean;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.GetStoreCommentResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.dialog.ProgressDialog;
import com.vellanex.view.listener.OnDialogCreateListener;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreCommentFragment extends Fragment implements OnClickListener {

	private View view;

	public Long storeId;

	private EditText editContent;

	private TextView txtSend;

	private PullToRefreshListView listView;

	private List<CommentBean> commentList;

	private Activity activity;

	private ListAdapter<CommentBean> adapter;

	private int pageNumber = 1;

	private int pageSize = 10;

	private ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once per fragment instance and reused on later calls.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_store_comment, container,
					false);
		}

		ViewGroup group = (ViewGroup) view.getParent();
		if (group != null) {
			group.removeView(view);
		}

		// initView loads page 1 and finds the views; bindEvent comes after it because it wires the
		// send button that initView found.
		initView();
		bindEvent();

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initView() {
		// Each view creation starts from an empty list, so rows from an earlier view are not shown
		// again.
		commentList = new ArrayList<CommentBean>();
		pageNumber = 1;
		activity = getActivity();
		// The dialog is built against the current activity, so this must follow the assignment
		// above.
		initProgressDialog();
		txtSend = (TextView) view.findViewById(R.id.txt_send);
		editContent = (EditText) view.findViewById(R.id.edit_content);
		listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
		listView.setMode(Mode.BOTH);
		// The first request goes out before the refresh listener is set; its reply reaches the
		// list later through loadData.
		GetStoreComment();
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pageNumber = 1;
				commentList.clear();
				GetStoreComment();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				GetStoreComment();
			}
		});
	}

	private void bindEvent() {
		txtSend.setOnClickListener(this);
	}
	
	private void initProgressDialog() {
		// The waiting layout is set inside the creation hook passed to the library's
		// ProgressDialog.
		progressDialog = ProgressDialog.createDialog(activity,
				new OnDialogCreateListener() {

					@Override
					public void onDialogCreate(ProgressDialog dialog) {
						dialog.setContentView(R.layout.dialog_waiting);
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The send button is the only view registered to this listener.
		switch (v.getId()) {
		case R.id.txt_send:
			addStoreComment();
			break;
		}

	}

	private void addStoreComment() {
		String content = editContent.getText().toString();
		// Content that StringUtils.isBlank rejects triggers a toast, and nothing is sent.
		if (StringUtils.isBlank(content)) {
			ToastUtils.showShort(activity, "请输入评论内容！");
		} else {
			progressDialog.show();
			HttpUtils.addStoreComment(getMemberId(), storeId, content,
					new Callback() {

						@Override
						public <T extends JobnewResponse> void onSuccess(
								T response) {
							ToastUtils.showShort(activity,
									response.getMessage());

						}

						@Override
						public <T extends JobnewResponse> void onFailure(
								T response) {
							ToastUtils.showShort(activity,
									response.getMessage());
						}

						@Override
						public void onEnd() {
							// The reset, the cleared input, the reload and the dialog dismissal
							// all happen here, not in onSuccess or onFailure.
							pageNumber = 1;
							commentList.clear();
							editContent.setText("");
							GetStoreComment();
							progressDialog.dismiss();
						}
					});
		}
	}

	private void GetStoreComment() {
		HttpUtils.getStoreComment(storeId, pageNumber, pageSize,
				new Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						// Here loadData runs only on a success code, and pageNumber advances after
						// the rows are shown; an error reply leaves the list as it was.
						if (response.getCode() == Constants.Code.SUCCESS) {
							commentList
									.addAll(((GetStoreCommentResponse) response)
											.getData());
							loadData();
							pageNumber++;
						}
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

	private void loadData() {
		if (adapter != null) {
			adapter.setData(commentList);
			adapter.notifyDataSetChanged();
		} else {
			adapter = new ListAdapter<CommentBean>(commentList, activity,
					R.layout.cell_comment);
			listView.getRefreshableView().setAdapter(adapter);
		}
	}

	private Member getMember() {
		// The signed-in member is read from stored preferences under the "member" key.
		return (Member) MyApplication.preferenceUtils.getObject("member");
	}

	private Long getMemberId() {
		Member member = getMember();
		// With no stored member, id 0 is sent as the author of the comment.
		return member != null ? member.getId() : Long.valueOf(0L);
	}
}
