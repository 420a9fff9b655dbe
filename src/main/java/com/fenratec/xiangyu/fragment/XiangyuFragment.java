package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.ContactActivity;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.PersonalHomeActivity;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.SysMsgActivity;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.vellanex.application.BaseFragment;
import com.vellanex.view.BadgeView;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

public class XiangyuFragment extends BaseFragment implements View.OnClickListener {
	private Activity activity;
	private View view;
	private TextView txtLeft;
	private TextView txtRight;
	private LinearLayout layoutSysMsg;
	private LinearLayout layoutArrowR;
	private LinearLayout layoutMsg;
	private TextView txtMsg;
	private ImageView imageViewDotNet;
	private BadgeView msgBadgeView;

	@Override
	protected int layout() {
		return R.layout.fragment_xiangyu;
	}

	@Override
	protected void initView() {
		activity = this.getActivity();
		view = this.getView();

		this.initIconFont();

		txtRight = (TextView) view.findViewById(R.id.header_txt_right);
		// The font_username string is drawn in MyApplication.iconfont.
		txtRight.setText(this.getResources().getString(R.string.font_username));
		txtRight.setTypeface(MyApplication.iconfont);
		layoutSysMsg = (LinearLayout) view.findViewById(R.id.fragment_xiangyu_layout_sys_msg);

		txtLeft = (TextView) view.findViewById(R.id.header_txt_left);
		txtLeft.setTypeface(MyApplication.iconfont);
		layoutMsg = (LinearLayout) view.findViewById(R.id.layout_msg);
		// The badge is attached to layoutMsg; getMsgCount sets its text and visibility.
		msgBadgeView = new BadgeView(activity, layoutMsg);

		imageViewDotNet = (ImageView) view.findViewById(R.id.image_view_dot_net);

		ConversationListFragment fragment = new ConversationListFragment();
		// The URI names the conversationlist path under the app's package name. Each conversation
		// type given as false is listed one conversation per row instead of being folded into a
		// single entry.
		Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversationlist")
				.appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") // 设置私聊会话非聚合显示
				.appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
				.appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
				.appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
				.appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
				.appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
				.build();
	
		fragment.setUri(uri);
		// The list fragment is added to this layout's conversationlist container and shown in one
		// committed transaction.
		FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
		if (!fragment.isAdded()) {
			transaction.add(R.id.conversationlist, fragment);
		}
		transaction.show(fragment).commit();
	}

	@Override
	protected void bindEvent() {
		txtLeft.setOnClickListener(this);
		layoutSysMsg.setOnClickListener(this);
		txtRight.setOnClickListener(this);
	}
	
	/**
	 * 更新未读消息
	 */
	public void getMsgCount() {
		if (msgBadgeView != null) {
			final String FRIEND_MSG_COUNT = "friend_msg_count";
			final String ITEM_MSG_COUNT = "item_msg_count";
			// Sums the two stored counters: 60 friend and 50 item messages give 110, shown as 99+,
			// while a total of 0 hides the badge.
			long count = 0;
			count += MyApplication.preferenceUtils.getLong(FRIEND_MSG_COUNT);
			count += MyApplication.preferenceUtils.getLong(ITEM_MSG_COUNT);
			if (count > 99) {
				msgBadgeView.setText("99+");
			} else {
				msgBadgeView.setText(count + "");
			}
			if (count == 0) {
				msgBadgeView.hide();
			} else {
				msgBadgeView.show();
			}
		}
	}

	@Override
	protected void initData() {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getMsgCount();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.header_txt_left:
				Intent contactIntent = new Intent(activity, ContactActivity.class);
				startActivity(contactIntent, false);
				break;
			case R.id.header_txt_right:
				Intent homeIntent = new Intent(activity, PersonalHomeActivity.class);
				homeIntent.putExtra("memberId", FunctionUtils.getMemberId());
				startActivity(homeIntent, false);
				break;
			case R.id.fragment_xiangyu_layout_sys_msg:
				Intent intent = new Intent(activity, SysMsgActivity.class);
				startActivity(intent, false);
				// Opening system messages hides the dot on that row.
				imageViewDotNet.setVisibility(LinearLayout.GONE);
				break;
		}
	}

	/**
	 * Reads view, so it has to run after initView has assigned it; the arrow glyph is looked up
	 * inside layoutArrowR.
	 */
	private void initIconFont() {
		layoutArrowR = (LinearLayout) view.findViewById(R.id.layout_arrow_r);
		TextView txtArrowR = (TextView) layoutArrowR.findViewById(R.id.txt_arrow_r);
		txtArrowR.setTypeface(MyApplication.iconfont);
		txtMsg = (TextView) view.findViewById(R.id.txt_font_msg);
		txtMsg.setTypeface(MyApplication.iconfont);
	}

}
