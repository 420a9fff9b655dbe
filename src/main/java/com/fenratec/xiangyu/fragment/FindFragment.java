/*
 * Builds the "discover" tab: a grid of menu rows that each open another screen, a strip of ranking
 * avatars fetched from the server, and two badges kept current from stored preferences. initView
 * looks up the views and creates the nearby-view badge, bindEvent wires every menu row to onClick,
 * and initData starts the ranking request, so the rows and badge must exist before the other two
 * run. onResume re-reads the stored viewer count and pushed member each time the tab returns, so
 * both badges follow changes made elsewhere. Two rows are gated: nearby-view needs a member of
 * type 2, and give-gold needs a bound mobile number.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.EmotionActivity;
import com.fenratec.xiangyu.ForgetPwdActivity;
import com.fenratec.xiangyu.FriendCircleActivity;
import com.fenratec.xiangyu.GiveGoldActivity;
import com.fenratec.xiangyu.ItemCenterActivity;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.NearbyViewActivity;
import com.fenratec.xiangyu.PersonalCenterActivity;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.RankingActivity;
import com.fenratec.xiangyu.RechargeVipActivity;
import com.fenratec.xiangyu.StoreActivity;
import com.fenratec.xiangyu.VipCenterActivity;
import com.fenratec.xiangyu.YuebaActivity;
import com.fenratec.xiangyu.bean.RankingBean;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.GetRankingResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.application.BaseFragment;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.BadgeView;
import com.zf.iosdialog.widget.AlertDialog;

import java.util.List;

/**
 * 发现
 * 
 */
public class FindFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Both are set once in initView; every later view lookup, image view, badge, dialog and intent
	 * uses them as its context or root.
	 */
	private Activity activity;
	private View view;

	private LinearLayout layoutGiveGold, layoutFriendCircle, layoutVipCenter, layoutRank, layoutItemCenter;
	/**
	 * Each arrow row holds its own child with id txt_arrow_r, which initIconFont styles by
	 * searching inside the row rather than the whole layout.
	 */
	private LinearLayout layoutArrowR1, layoutArrowR2, layoutArrowR3, layoutArrowR4, layoutArrowR5, layoutArrowR6, layoutArrowR7, layoutArrowR8, layoutArrowR9, layoutArrowR10;

	private LinearLayout layoutNearby, layoutEmoti, layoutYueba, layoutNearbyView, layoutSet, layoutRankingImage;

	private TextView txtFontFriendCircle, txtFontYueba, txtFontStore, txtFontRank, txtFontVip, txtFontBuyCar, txtFontGold, txtFontMogui, txtFontNearbyView;

	/**
	 * badgeView is created once in initView on the nearby-view text row; friendCircleBadge is
	 * replaced by a new instance each time initFriendCircleImg finds a pushed member.
	 */
	BadgeView badgeView, friendCircleBadge;
	/**
	 * Holds the last count read from the "nearby_view" preference; it is re-read on every refresh,
	 * not accumulated.
	 */
	private long viewCount = 0;

	private LinearLayout layoutNearbyViewText, layoutFriendCircleImg;

	@Override
	protected int layout() {
		return R.layout.fragment_find;
	}

	@Override
	protected void initView() {
		// view must be assigned before initIconFont runs, because that method reads this field for
		// all of its lookups.
		activity = getActivity();
		view = getView();

		initIconFont();

		layoutFriendCircle = (LinearLayout) view.findViewById(R.id.layout_friend_circle);
		layoutYueba = (LinearLayout) view.findViewById(R.id.layout_yueba);
		layoutNearby = (LinearLayout) view.findViewById(R.id.layout_nearby);

		layoutRank = (LinearLayout) view.findViewById(R.id.layout_rank);
		layoutVipCenter = (LinearLayout) view.findViewById(R.id.layout_vip_center);
		layoutEmoti = (LinearLayout) view.findViewById(R.id.layout_emoti);
		layoutItemCenter = (LinearLayout) view.findViewById(R.id.layout_item_center);

		layoutGiveGold = (LinearLayout) view.findViewById(R.id.layout_give_gold);
		layoutNearbyView = (LinearLayout) view.findViewById(R.id.layout_nearby_view);
		layoutSet = (LinearLayout) view.findViewById(R.id.layout_set);

		layoutNearbyViewText = (LinearLayout) view.findViewById(R.id.layout_nearby_view_text);
		layoutRankingImage = (LinearLayout) view.findViewById(R.id.layout_ranking_image);
		layoutFriendCircleImg = (LinearLayout) view.findViewById(R.id.layout_friend_circle_img);
		// The badge starts with no text; getCountNearbyViewMember sets its number and visibility
		// on resume.
		badgeView = new BadgeView(activity, layoutNearbyViewText);

	}

	@Override
	protected void bindEvent() {
		// Every listener points at this fragment, so onClick tells the rows apart by view id.
		layoutFriendCircle.setOnClickListener(this);
		layoutYueba.setOnClickListener(this);
		layoutNearby.setOnClickListener(this);

		layoutRank.setOnClickListener(this);
		layoutVipCenter.setOnClickListener(this);
		layoutEmoti.setOnClickListener(this);
		layoutItemCenter.setOnClickListener(this);

		layoutGiveGold.setOnClickListener(this);
		layoutNearbyView.setOnClickListener(this);
		layoutSet.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		// Only the ranking strip is loaded here; both badges are refreshed in onResume instead.
		getRanking();
	}

	// 设置朋友圈新消息图片
	public void initFriendCircleImg() {
		// Any exception, such as a failed cast of the stored object, is printed and the container
		// is left as it stands at that moment.
		try {
			// The old avatar and badge are cleared first so repeated resumes show at most one
			// avatar rather than stacking them.
			layoutFriendCircleImg.removeAllViews();
			if (friendCircleBadge != null) {
				friendCircleBadge.hide();
			}
			// When no "push_member" object is stored, the container stays empty and no badge is
			// shown.
			Member bean = (Member) MyApplication.preferenceUtils.getObject("push_member");
			if (bean != null) {
				// The avatar is a 30dp square with a 10px right margin, scaled to fill it exactly.
				int width = FunctionUtils.dp2px(activity, 30);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
				layoutParams.rightMargin = 10;

				ImageView imageView = new ImageView(activity);
				imageView.setLayoutParams(layoutParams);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				MyApplication.imageLoader.displayImage(bean.getAvatar(), imageView);
				layoutFriendCircleImg.addView(imageView);

				// A fresh badge is attached to the avatar container on each call; it is shown with
				// no text, as a plain dot-style marker.
				friendCircleBadge = new BadgeView(activity, layoutFriendCircleImg);
				int padding = FunctionUtils.dp2px(activity, 4);
				friendCircleBadge.setPadding(padding, 0, padding, 0);
				friendCircleBadge.setTextSize(FunctionUtils.dp2px(activity, 2));
				friendCircleBadge.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 更新附近查看的角标数量
	public void getCountNearbyViewMember() {
		if (badgeView != null) {
			// The count comes from the "nearby_view" preference; for example 7 shows "7", 150
			// shows "99+", and 0 or less hides the badge.
			viewCount = MyApplication.preferenceUtils.getLong("nearby_view");
			if (viewCount > 0) {
				if (viewCount > 99) {
					badgeView.setText("99+");
				} else {
					badgeView.setText(viewCount + "");
				}
				badgeView.show();
			} else {
				badgeView.hide();
			}
		}
	}

	// 获取排行榜
	private void getRanking() {
		// The request runs with a callback; only success with a SUCCESS code changes the screen,
		// while other codes, failures and onEnd do nothing.
		HttpUtils.getRanking(new Callback() {
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == Constants.Code.SUCCESS) {
					RankingBean rank = ((GetRankingResponse) response).getData();
					List<String> meiliList = rank.getMeiliList();
					// One 30dp avatar is appended per entry in the charm list; the container is
					// not cleared first, so each call adds to what is already there.
					if (meiliList != null && meiliList.size() > 0) {
						int width = FunctionUtils.dp2px(activity, 30);
						// A single LayoutParams object is shared by all the avatar views created
						// in this loop.
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
						layoutParams.rightMargin = 10;
						for (String avatar : meiliList) {
							ImageView imageView = new ImageView(activity);
							imageView.setLayoutParams(layoutParams);
							imageView.setScaleType(ImageView.ScaleType.FIT_XY);
							MyApplication.imageLoader.displayImage(avatar, imageView);
							layoutRankingImage.addView(imageView);
						}
					}
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {

			}

			@Override
			public void onEnd() {

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both badges are rebuilt here so values stored while another screen was open show up when
		// the tab returns.
		getCountNearbyViewMember();
		initFriendCircleImg();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_yueba: // 约吧
			Intent yuebaIntent = new Intent(activity, YuebaActivity.class);
			startActivity(yuebaIntent, false);
			break;
		case R.id.layout_friend_circle: // 朋友圈
			Intent myViewIntent = new Intent(activity, FriendCircleActivity.class);
			startActivity(myViewIntent, false);
			break;
		// Only a member whose type is 2 may open this screen; any other type gets a dialog
		// offering the VIP recharge screen instead.
		case R.id.layout_nearby_view: // 仅VIP会员可用
			Member m = FunctionUtils.getMember();
			if (m.getType() == 2) {
				// The viewer badge is hidden as the user enters; the stored count is left
				// unchanged, so the next resume shows it again if it is still above 0.
				if (badgeView != null) {
					badgeView.hide();
				}
				Intent nearbyViewIntent = new Intent(activity, NearbyViewActivity.class);
				startActivity(nearbyViewIntent, false);
			} else {
				// The negative button only closes the dialog; the positive button starts
				// RechargeVipActivity.
				new AlertDialog(activity).builder().setMsg("您不是VIP会员，无法使用此功能，现在就开通？").setTitle("温馨提示").setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent vipIntent = new Intent(activity, RechargeVipActivity.class);
						startActivity(vipIntent, false);
					}
				}).show();
			}
			break;
		// Despite the row id, this entry opens the store screen.
		case R.id.layout_nearby: // 商店
			Intent nearbyIntent = new Intent(activity, StoreActivity.class);
			startActivity(nearbyIntent, false);
			break;
		case R.id.layout_rank: // 排行
			Intent rankIntent = new Intent(activity, RankingActivity.class);
			startActivity(rankIntent, false);
			break;
		case R.id.layout_vip_center: // VIP
			Intent vipIntent = new Intent(activity, VipCenterActivity.class);
			startActivity(vipIntent, false);
			break;
		case R.id.layout_item_center:// 道具
			Intent itemIntent = new Intent(activity, ItemCenterActivity.class);
			startActivity(itemIntent, false);
			break;
		case R.id.layout_give_gold: // 赠送金币

			Member member = FunctionUtils.getMember();
			// Giving gold requires a member with a non-blank mobile number; otherwise the dialog
			// sends the user to the password screen with "isExtern" set to true to bind a number.
			if (member != null && StringUtils.isNotBlank(member.getMobile())) {
				Intent giveGoldIntent = new Intent(activity, GiveGoldActivity.class);
				startActivity(giveGoldIntent, false);
			} else {
				new AlertDialog(activity).builder().setMsg("您还没有绑定手机号，现在就去绑定？").setTitle("温馨提示").setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent pwdIntent = new Intent(activity, ForgetPwdActivity.class);
						pwdIntent.putExtra("isExtern", true);
						startActivity(pwdIntent, false);
					}
				}).show();
			}
			break;
		case R.id.layout_emoti: // 表情
			Intent emotiIntent = new Intent(activity, EmotionActivity.class);
			startActivity(emotiIntent, false);
			break;
		case R.id.layout_set: // 设置
			Intent setIntent = new Intent(activity, PersonalCenterActivity.class);
			startActivity(setIntent, false);
			break;
		}
	}

	/**
	 * Applies the shared icon font to each glyph label and to the arrow glyph inside each of the
	 * ten arrow rows; it is called from initView once view is set.
	 */
	private void initIconFont() {
		txtFontFriendCircle = (TextView) view.findViewById(R.id.txt_font_friend_circle);
		txtFontFriendCircle.setTypeface(MyApplication.iconfont);

		txtFontYueba = (TextView) view.findViewById(R.id.txt_font_yueba);
		txtFontYueba.setTypeface(MyApplication.iconfont);

		txtFontStore = (TextView) view.findViewById(R.id.txt_font_store);
		txtFontStore.setTypeface(MyApplication.iconfont);

		txtFontRank = (TextView) view.findViewById(R.id.txt_font_rank);
		txtFontRank.setTypeface(MyApplication.iconfont);

		txtFontVip = (TextView) view.findViewById(R.id.txt_font_vip);
		txtFontVip.setTypeface(MyApplication.iconfont);

		txtFontBuyCar = (TextView) view.findViewById(R.id.txt_font_buy_car);
		txtFontBuyCar.setTypeface(MyApplication.iconfont);

		txtFontGold = (TextView) view.findViewById(R.id.txt_font_gold);
		txtFontGold.setTypeface(MyApplication.iconfont);

		txtFontMogui = (TextView) view.findViewById(R.id.txt_font_mogui);
		txtFontMogui.setTypeface(MyApplication.iconfont);

		txtFontNearbyView = (TextView) view.findViewById(R.id.txt_font_nearby_view);
		txtFontNearbyView.setTypeface(MyApplication.iconfont);

		layoutArrowR1 = (LinearLayout) view.findViewById(R.id.layout_arrow_r_1);
		// The lookup is scoped to the row because all ten rows reuse the same child id.
		TextView txtR1 = (TextView) layoutArrowR1.findViewById(R.id.txt_arrow_r);
		txtR1.setTypeface(MyApplication.iconfont);

		layoutArrowR2 = (LinearLayout) view.findViewById(R.id.layout_arrow_r_2);
		TextView txtR2 = (TextView) layoutArrowR2.findViewById(R.id.txt_arrow_r);
		txtR2.setTypeface(MyApplication.iconfont);

		layoutArrowR3 = (LinearLayout) view.findViewById(R.id.layout_arrow_r_3);
		TextView txtR3 = (TextView) layoutArrowR3.findViewById(R.id.txt_arrow_r);
		txtR3.setTypeface(MyApplication.iconfont);

		layoutArrowR4 = (LinearLayout) view.findViewById(R.id.layout_arrow_r_4);
		TextView txtR4 = (TextView) layoutArrowR4.findViewById(R.id.txt_arrow_r);
		txtR4.setTypeface(MyApplication.iconfont);

		layoutArrowR5 = (LinearLayout) view.findViewById(R.id.layout_arrow_r_5);
		TextView txtR5 = (TextView) layoutArrowR5.findViewById(R.id.txt_arrow_r);
		txtR5.setTypeface(MyApplication.iconfont);

		layoutArrowR6 = (LinearLayout) view.findViewById(R.id.layout_arrow_r_6);
		TextView txtR6 = (TextView) layoutArrowR6.findViewById(R.id.txt_arrow_r);
		txtR6.setTypeface(MyApplication.iconfont);

		layoutArrowR7 = (LinearLayout) view.findViewById(R.id.layout_arrow_r_7);
		TextView txtR7 = (TextView) layoutArrowR7.findViewById(R.id.txt_arrow_r);
		txtR7.setTypeface(MyApplication.iconfont);

		layoutArrowR8 = (LinearLayout) view.findViewById(R.id.layout_arrow_r_8);
		TextView txtR8 = (TextView) layoutArrowR8.findViewById(R.id.txt_arrow_r);
		txtR8.setTypeface(MyApplication.iconfont);

		layoutArrowR9 = (LinearLayout) view.findViewById(R.id.layout_arrow_r_9);
		TextView txtR9 = (TextView) layoutArrowR9.findViewById(R.id.txt_arrow_r);
		txtR9.setTypeface(MyApplication.iconfont);

		layoutArrowR10 = (LinearLayout) view.findViewById(R.id.layout_arrow_r_10);
		TextView txtR10 = (TextView) layoutArrowR10.findViewById(R.id.txt_arrow_r);
		txtR10.setTypeface(MyApplication.iconfont);
	}
}
