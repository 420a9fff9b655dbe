/*
 * Shows the gold-claim screen: one daily reward button, four online-time reward buttons unlocked
 * by the hour of day, an invitation counter that can reveal a VIP claim link, and a list of share
 * rows. initView picks the online amount per claim from the member type and builds the share rows.
 * initData fetches the daily state and the invite count from the server, then sets the button
 * states from the clock and from claim stamps kept in preferences. Each successful claim adds its
 * gold to the cached member, saves it under "member" and greys out its button.
 */
package com.fenratec.xiangyu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.GoldGiveBean;
import com.fenratec.xiangyu.bean.ShareText;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.GetGoldGiveResponse;
import com.fenratec.xiangyu.response.GetRecommendNumResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.ShareUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Calendar;
import java.util.List;

/**
 * 领取金币
 * 
 * 
 */
public class GiveGoldActivity extends MyBaseActivity {

	private LayoutInflater inflater;

	/**
	 * btnLing1 is the daily claim; btnLing2 to btnLing5 are the online-time claims, whose stamps
	 * are stored under lingqu1 to lingqu4.
	 */
	private Button btnLing1, btnLing2, btnLing3, btnLing4, btnLing5;
	private TextView txtGold;
	private TextView txtContinueLogin;
	private LinearLayout layoutShare, layoutRecommending;
	private TextView txtRecommended, txtRecommending;
	private LinearLayout layoutReceiveiVip;
	private TextView txtReceiveVip;

	private ShareUtils share;

	private Member member;
	/**
	 * Captured when the activity is created and used by initData for the unlock times and for
	 * today's date; goldGetForOnlineTime replaces it with a fresh instance before writing a stamp.
	 */
	private Calendar now = Calendar.getInstance();

	private int gold; // 金币数
	/**
	 * Set in initView to 50 for member type 1 and 55 for type 2; for any other type it stays 0,
	 * and claims then send and credit 0.
	 */
	private int onlineGold; // 在线时长的金币数

	/**
	 * Built when the activity is constructed, so FunctionUtils.getMember() must already return a
	 * member at that point.
	 */
	private final String content = "相遇，比陌陌更懂你！我在相遇，相遇号："
			+ FunctionUtils.getMember().getMeetid() + ".快来加入我们吧！"
			+ "http://www.share.example";
	private final String shareUrl = "http://www.share.example";

	@Override
	protected int layout() {
		return R.layout.activity_give_gold;
	}

	@Override
	protected void initView() {
		super.initView();
		member = FunctionUtils.getMember();
		if (member.getType() == 1) {
			onlineGold = 50;
		} else if (member.getType() == 2) {
			onlineGold = 55;
		}

		setTitle("领取金币");

		inflater = getLayoutInflater();
		txtGold = (TextView) findViewById(R.id.txt_gold);
		btnLing1 = (Button) findViewById(R.id.btn_ling1);
		btnLing2 = (Button) findViewById(R.id.btn_ling2);
		btnLing3 = (Button) findViewById(R.id.btn_ling3);
		btnLing4 = (Button) findViewById(R.id.btn_ling4);
		btnLing5 = (Button) findViewById(R.id.btn_ling5);
		txtContinueLogin = (TextView) findViewById(R.id.txt_continue_login);
		layoutShare = (LinearLayout) findViewById(R.id.layout_share);
		layoutRecommending = (LinearLayout) findViewById(R.id.layout_recommending);
		txtRecommended = (TextView) findViewById(R.id.txt_recommended);
		txtRecommending = (TextView) findViewById(R.id.txt_recommending);
		layoutReceiveiVip = (LinearLayout) findViewById(R.id.layout_receive_vip);
		txtReceiveVip = (TextView) findViewById(R.id.txt_receive_vip);

		initShareUI();
	}

	@Override
	protected void initData() {
		getGoldGive();
		// 获取邀请数据
		getRecommendNum();

		// 获取时间
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);

		// 判断领取状态
		lingqu(btnLing2, false);
		lingqu(btnLing3, false);
		lingqu(btnLing4, false);
		lingqu(btnLing5, false);

		// Unlock rules by hour of day: at 00:05 all four stay disabled, at 00:20 only btnLing2 is
		// enabled, at 00:45 btnLing2 and btnLing3, at 01:15 btnLing2 to btnLing4, and from 02:00
		// on all four.
		if (hour <= 0 && minute >= 10) {
			lingqu(btnLing2, true);
		}
		if (hour <= 0 && minute >= 30) {
			lingqu(btnLing2, true);
			lingqu(btnLing3, true);
		}
		if ((hour > 0) && (hour < 2)) {
			lingqu(btnLing2, true);
			lingqu(btnLing3, true);
			lingqu(btnLing4, true);
		}
		if (hour >= 2) {
			lingqu(btnLing2, true);
			lingqu(btnLing3, true);
			lingqu(btnLing4, true);
			lingqu(btnLing5, true);
		}

		// Runs after the unlock checks so that a stamp from today overrides an enabled button with
		// the claimed state; in the reverse order, rewards already claimed would be enabled again.
		try {
			String lingqu1 = MyApplication.preferenceUtils
					.getString("lingqu1");
			String lingqu2 = MyApplication.preferenceUtils
					.getString("lingqu2");
			String lingqu3 = MyApplication.preferenceUtils
					.getString("lingqu3");
			String lingqu4 = MyApplication.preferenceUtils
					.getString("lingqu4");

			// months counted from year 0, so a claim of the same day last year does not match
			int cur_month = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
			int cur_day = now.get(Calendar.DAY_OF_MONTH);

			// Each stored value has the form "month,day" as written by goldGetForOnlineTime; a
			// value without a comma or with non-numeric parts throws, and the catch below then
			// skips the remaining keys.
			if (StringUtils.isNotBlank(lingqu1)) {
				String[] monthDay = lingqu1.split(",");
				int month = Integer.parseInt(monthDay[0]);
				int day = Integer.parseInt(monthDay[1]);
				if (month == cur_month && day == cur_day) {
					yilingqu(btnLing2);
				}
			}

			if (StringUtils.isNotBlank(lingqu2)) {
				String[] monthDay = lingqu2.split(",");
				int month = Integer.parseInt(monthDay[0]);
				int day = Integer.parseInt(monthDay[1]);

				if (month == cur_month && day == cur_day) {
					yilingqu(btnLing3);
				}
			}

			if (StringUtils.isNotBlank(lingqu3)) {
				String[] monthDay = lingqu3.split(",");
				int month = Integer.parseInt(monthDay[0]);
				int day = Integer.parseInt(monthDay[1]);

				if (month == cur_month && day == cur_day) {
					yilingqu(btnLing4);
				}
			}

			if (StringUtils.isNotBlank(lingqu4)) {
				String[] monthDay = lingqu4.split(",");
				int month = Integer.parseInt(monthDay[0]);
				int day = Integer.parseInt(monthDay[1]);

				if (month == cur_month && day == cur_day) {
					yilingqu(btnLing5);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		btnLing1.setOnClickListener(this);
		btnLing2.setOnClickListener(this);
		btnLing3.setOnClickListener(this);
		btnLing4.setOnClickListener(this);
		btnLing5.setOnClickListener(this);
	}

	/**
	 * Fetches today's daily amount, whether it was already taken and the login streak; the gold
	 * stored here is the amount that goldGetForEveryday later sends and credits.
	 */
	private void getGoldGive() {
		HttpUtils.getGoldGive(member.getId(),
				new com.vellanex.http.api.Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						if (response.getCode() == Constants.Code.SUCCESS) {
							GoldGiveBean bean = ((GetGoldGiveResponse) response)
									.getData();
							gold = bean.getGold();
							txtGold.setText("您今日可领取：" + gold);
							// 获取领取金币状态
							if (bean.getIsGet()) {
								yilingqu(btnLing1);
							} else {
								lingqu(btnLing1, true);
							}
							// 获取连续登录天数
							txtContinueLogin.setText("您已经连续登录"
									+ bean.getContinueLogin() + "天");
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {
						ToastUtils.showShort(GiveGoldActivity.this,
								response.getMessage());
					}

					@Override
					public void onEnd() {
					}
				});
	}

	/**
	 * 获取邀请信息
	 */
	private void getRecommendNum() {
		// Shows how many members the user has invited and how many remain out of 27: 20 invites
		// show 7 remaining. At 27 or more, the remaining row is hidden and an underlined link
		// calling receiveVip appears. Failures are ignored silently.
		HttpUtils.getRecommendNum(member.getId(),
				new com.vellanex.http.api.Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						if (response.getCode() == Constants.Code.SUCCESS) {
							int recommendNum = ((GetRecommendNumResponse) response)
									.getData();
							txtRecommended.setText(recommendNum + "");
							int recommending = 27 - recommendNum;
							if (recommending > 0) {
								txtRecommending.setText(recommending + "");
							} else {
								layoutRecommending.setVisibility(View.GONE);
								layoutReceiveiVip.setVisibility(View.VISIBLE);
								txtReceiveVip.setText(Html.fromHtml("<u>领取</u>"));
								txtReceiveVip
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												receiveVip();
											}
										});
							}
						}
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {

					}

					@Override
					public void onEnd() {

					}
				});
	}

	/**
	 * 领取VIP
	 */
	private void receiveVip() {
		// Only toasts the server's message; the invite views and the cached member are left
		// unchanged whatever the result.
		progressDialog.show();
		HttpUtils.receiveVip(member.getId(),
				new com.vellanex.http.api.Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						ToastUtils.showShort(GiveGoldActivity.this,
								response.getMessage());
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {
						ToastUtils.showShort(GiveGoldActivity.this,
								response.getMessage());
					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}
				});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_ling1: // 领取每日金币
			goldGetForEveryday();
			break;
		// The online-time buttons pass indexes 1 to 4, which goldGetForOnlineTime maps to the
		// preference keys lingqu1 to lingqu4.
		case R.id.btn_ling2: // 领取在线时长金币1
			goldGetForOnlineTime(btnLing2, 1);
			break;
		case R.id.btn_ling3: // 领取在线时长金币2
			goldGetForOnlineTime(btnLing3, 2);
			break;
		case R.id.btn_ling4: // 领取在线时长金币3
			goldGetForOnlineTime(btnLing4, 3);
			break;
		case R.id.btn_ling5: // 领取在线时长金币4
			goldGetForOnlineTime(btnLing5, 4);
			break;
		default:
			break;
		}
	}

	/**
	 * 领取每日金币
	 */
	private void goldGetForEveryday() {
		progressDialog.show();
		// Sends the amount loaded by getGoldGive; on a success code it credits the same amount to
		// the cached member and saves it, so the local balance follows without another fetch.
		HttpUtils.goldGetForEveryday(member.getId(), gold,
				new com.vellanex.http.api.Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						if (response.getCode() == Constants.Code.SUCCESS) {
							member.setGold(member.getGold() + gold);
							MyApplication.preferenceUtils.set("member", member);
							yilingqu(btnLing1);
						}
						ToastUtils.showShort(GiveGoldActivity.this,
								response.getMessage());
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {
						ToastUtils.showShort(GiveGoldActivity.this,
								response.getMessage());
					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}
				});
	}

	/**
	 * 领取在线时长金币
	 * 
	 */
	private void goldGetForOnlineTime(final Button btn, final int count) {
		progressDialog.show();
		// btn is the button to mark as claimed, and count (1 to 4) picks which lingqu key receives
		// today's stamp; any other count credits the gold but stores no stamp.
		HttpUtils.goldGetForOnlineTime(member.getId(), onlineGold,
				new com.vellanex.http.api.Callback() {

					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						if (response.getCode() == Constants.Code.SUCCESS) {
							member.setGold(member.getGold() + onlineGold);
							MyApplication.preferenceUtils.set("member", member);
							yilingqu(btn);

							// Reads the clock again so the stamp records the claim day rather than
							// the day the screen opened, matching how initData compares stamps
							// with the current date.
							now = Calendar.getInstance();
							int month = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
							int day = now.get(Calendar.DAY_OF_MONTH);

							if (count == 1) {
								MyApplication.preferenceUtils.set("lingqu1",
										month + "," + day);
							} else if (count == 2) {
								MyApplication.preferenceUtils.set("lingqu2",
										month + "," + day);
							} else if (count == 3) {
								MyApplication.preferenceUtils.set("lingqu3",
										month + "," + day);
							} else if (count == 4) {
								MyApplication.preferenceUtils.set("lingqu4",
										month + "," + day);
							}
						}
						// The server's message is toasted for any response code, including
						// non-success codes that change nothing locally.
						ToastUtils.showShort(GiveGoldActivity.this,
								response.getMessage());
					}

					@Override
					public <T extends JobnewResponse> void onFailure(
							T response) {
						ToastUtils.showShort(GiveGoldActivity.this,
								response.getMessage());
					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}
				});
	}

	@SuppressLint({ "NewApi", "NewApi" })
	private void lingqu(Button btn, boolean cliable) {
		btn.setText(getResources().getString(R.string.lingqu));
		btn.setClickable(cliable);
		if (cliable) {
			btn.setBackground(getResources().getDrawable(R.drawable.rect_shadow));
		}else{
			btn.setBackground(getResources().getDrawable(R.drawable.rect_gray_shadow));
		}
	}

	@SuppressLint({ "NewApi", "NewApi" })
	private void yilingqu(Button btn) {
		btn.setText(getResources().getString(R.string.yilingqu));
		btn.setBackground(getResources().getDrawable(
				R.drawable.rect_gray_shadow));
		btn.setClickable(false);
	}

	/**
	 * Asks ShareUtils for one ShareText per label and inflates a row for each into layoutShare,
	 * using the icon font for both the icon and the arrow.
	 */
	private void initShareUI() {
		share = new ShareUtils(this);
		List<ShareText> list = share.initShareText(content, shareUrl, null,
				 new String[] { "分享到QQ好友", "分享到微信好友", "分享到微信朋友圈", "分享到微博" });
		int i = 0;
		int size = list.size();
		for (final ShareText shareText : list) {
			View view = inflater.inflate(R.layout.layout_share, null);
			TextView txtFontIcon = (TextView) view
					.findViewById(R.id.txt_font_icon);
			txtFontIcon.setText(shareText.icon);
			txtFontIcon.setTextColor(getResources().getColor(shareText.color));
			txtFontIcon.setTypeface(MyApplication.iconfont);
			TextView txtShare = (TextView) view.findViewById(R.id.txt_share);
			txtShare.setText(shareText.text);
			// The divider view is hidden only on the last row; with four rows, that is when i
			// reaches 3.
			if (i == size - 1) {
				view.findViewById(R.id.view).setVisibility(View.GONE);
			}
			LinearLayout layout_arrow_r = (LinearLayout) view
					.findViewById(R.id.layout_arrow_r);
			TextView txtArrowR = (TextView) layout_arrow_r
					.findViewById(R.id.txt_arrow_r);
			txtArrowR.setTypeface(MyApplication.iconfont);
			layoutShare.addView(view);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A share entry without a listener leaves its row inert.
					if (shareText.listener != null) {
						shareText.listener.onClick();
					}
				}
			});
			i++;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the listeners registered on the social controller's config when the screen is
		// destroyed.
		share.mController.getConfig().cleanListeners();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the SSO handler registered for this request code, so a share
		// sign-in started from this screen can complete; codes with no handler are ignored.
		UMSsoHandler ssoHandler = share.mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
