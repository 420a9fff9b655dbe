/*
 * Shows the friend-circle list and keeps a local copy of it in the database. initView builds an
 * action sheet whose single item starts the cover-picture screen for a result. loadData binds
 * circleList to the list view, creating the adapter on first use and afterwards reusing it, then
 * sizes the list to the full height of its rows. saveCircle writes each circle and its comments to
 * the database, skipping any whose id is already stored.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenratec.xiangyu.FriendCirclePicActivity;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.CircleCommentBean;
import com.fenratec.xiangyu.bean.FriendCircleBean;
import com.fenratec.xiangyu.entity.Member;
import com.vellanex.application.BaseFragment;
import com.vellanex.view.adapter.ListAdapter;
import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.OnDialogClickListener;

import java.util.List;

// 朋友圈
public class FriendCircleFragment extends BaseFragment implements View.OnClickListener {

	public int pageNumber = 1;
	public int pageSize = 10;

	private Activity activity;
	public View view;
	public Member member;

	public ScrollView scrollView;
	public ImageView imageViewAvatar;
	public ImageView imageViewPic;

	public TextView txtNickname;
	public PullToRefreshScrollView pullToRefreshScrollView;

	public ListView listView;
	private ListAdapter<FriendCircleBean> adapter;

	public ActionSheetDialog imageDialog;
	public List<FriendCircleBean> circleList;

	public boolean load = true;

	@Override
	protected int layout() {
		return R.layout.fragment_friend_circle;
	}

	@Override
	protected void initView() {
		activity = getActivity();
		view = getView();
		// The sheet is built once and reused; picking its item starts FriendCirclePicActivity with
		// request code 0 and a right-slide animation, while the cancel button only closes the
		// sheet.
		imageDialog = new ActionSheetDialog(activity).builder().addSheetItem("更换相册封面", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				Intent picIntent = new Intent(activity, FriendCirclePicActivity.class);
				startActivityForResult(picIntent, 0);
				activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			}
		}).setBtnText("取消", new OnDialogClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	protected void bindEvent() {

	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {

	}

	public List<FriendCircleBean> getCircleFromDb() {
		return null;
	}

	/**
	 * The adapter is created on the first call and only given new data on later calls, so the list
	 * view keeps a single adapter.
	 */
	public void loadData() {
		if (adapter != null) {
			adapter.setData(circleList);
			adapter.notifyDataSetChanged();
		} else {
			adapter = new ListAdapter<FriendCircleBean>(circleList, activity, R.layout.cell_friend_circle, activity);
			listView.setAdapter(adapter);
		}

		// Each row is measured unconstrained and the heights are summed with the dividers between
		// them, so the list takes its full content height instead of scrolling itself.
		int totalHeight = 0;
		int len = adapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// For example, three rows of 100px with a 2px divider give 300 + 2 × 2 = 304px; an empty
		// list gives 0.
		params.height = listView.getDividerHeight() * Math.max(len - 1, 0) + totalHeight;
		listView.setLayoutParams(params);
	}
	
	
	/**
	 * Does nothing for a null or empty list; otherwise it stores new comments first and then each
	 * circle.
	 */
	private void saveCircle() {
		if (circleList == null || circleList.size() <= 0) {
			return;
		}
		for (FriendCircleBean bean : circleList) {
			List<CircleCommentBean> commentList = bean.getCommentList();
			if (commentList != null && commentList.size() > 0) {
				for (CircleCommentBean commentBean : commentList) {
					// A comment is saved only when no stored row has its commentId, so repeated
					// saves never duplicate comments.
					List<CircleCommentBean> list = MyApplication.db.findAllByWhere(CircleCommentBean.class, "commentId = " + commentBean.getCommentId());
					if (list == null || list.size() == 0) { // 不存在时保存
						// The comment is linked to its circle through circleId before saving, so
						// it can be found by circle later.
						commentBean.setCircleId(bean.getCircleId());
						MyApplication.db.save(commentBean);
					}
				}
			}
			List<String> picUrlList = bean.getPicUrlList();
			if (picUrlList != null && picUrlList.size() > 0) {
				// The picture URLs are joined with commas into one field; for example ["a", "b"]
				// becomes "a,b", and a single URL stays unchanged.
				StringBuilder builder = new StringBuilder();
				boolean first = true;
				for (String string : picUrlList) {
					if (!first) {
						builder.append(',');
					} else {
						first = false;
					}
					builder.append(string);
				}
				bean.setPicUrl(builder.toString());
			}
			// A circle is saved only when its circleId is not yet stored.
			List<FriendCircleBean> list = MyApplication.db.findAllByWhere(FriendCircleBean.class, "circleId = " + bean.getCircleId());
			if (list == null || list.size() == 0) { // 不存在时保存
				MyApplication.db.saveBindId(bean);
			}
		}

	}
}
