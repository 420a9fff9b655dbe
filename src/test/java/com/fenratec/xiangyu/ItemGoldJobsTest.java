/*
 * Robolectric tests for the item center, giving items to members and videos, daily and online
 * gold, recommendation VIP, recharge orders, the WeChat pay result screen, and the rankings. Each
 * test changes server Db rows under the Db's lock, logs in, drives screens and dialogs by clicking
 * text, waits for toasts or replies, and then checks both the Db and the member cached in
 * FunctionUtils. The assertions show that member 2 (13800000001) starts with 1000 gold and no VIP.
 * Private helpers at the end give an item, close a sheet with Back, check a claimed button, build
 * a pay result and count images.
 */
package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.fenratec.xiangyu.enumberation.RankingType;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Db;

/** J32-J36: item center, giving items, gold, VIP center, ranking. */
public class ItemGoldJobsTest extends AppTest {

	/**
	 * Checks the category tabs and a purchase of two rings: 钻戒 costs 200 gold, so two cost 400 and
	 * leave 600 out of 1000.
	 */
	@Test
	public void itemCenterCategoriesAndBuy() {
		login("13800000001", "123456");
		MainActivity main = mainAt(3);
		main.findViewById(R.id.layout_item_center).performClick();
		ItemCenterActivity center = open(main, ItemCenterActivity.class);
		View root = center.getWindow().getDecorView();
		waitForText(root, "钻戒");
		assertEquals("商城中心", text(center, R.id.header_txt_title));
		assertEquals("豪华", text(center, R.id.rb_category_4));
		assertTrue(texts(root).contains("200金币"));

		((RadioGroup) center.findViewById(R.id.radio_group)).check(R.id.rb_category_2);
		waitForText(root, "城堡");
		assertFalse(texts(root).contains("钻戒"));
		((RadioGroup) center.findViewById(R.id.radio_group)).check(R.id.rb_category_1);
		waitForText(root, "钻戒");

		clickText(root, "钻戒");
		// + raises the quantity from 1 to 2, giving a total of 400.
		clickText(dialog(), "+");
		assertTrue(texts(dialog()).contains("合计：400金币"));
		clickText(dialog(), "确定");
		waitForToast("购买成功！");
		// The cached member is refreshed separately from the toast, so the test waits for its
		// gold.
		waitFor(() -> FunctionUtils.getMember().getGold() == 600);
		synchronized (server.db()) {
			assertEquals(Integer.valueOf(600), server.db().members.get(2L).gold);
			// 钻戒 is item 2, and member 2 now holds two.
			assertEquals(Integer.valueOf(2), server.db().inventory(2L).get(2L));
		}
	}

	@Test
	public void buyingIsRefusedWithTooLittleGoldOrWithoutVip() {
		synchronized (server.db()) {
			// With 300 gold, the two rings at 400 cannot be bought.
			server.db().members.get(2L).gold = 300;
		}
		login("13800000001", "123456");
		ItemCenterActivity center = Robolectric.buildActivity(ItemCenterActivity.class).setup().get();
		View root = center.getWindow().getDecorView();
		waitForText(root, "钻戒");
		clickText(root, "钻戒");
		clickText(dialog(), "+");
		clickText(dialog(), "确定");
		waitForToast("余额不足，无法购买！");
		synchronized (server.db()) {
			server.db().members.get(2L).gold = 600;
		}
		// Logging in again gives the app the raised gold of 600; the earlier center's views are
		// reused.
		login("13800000001", "123456");
		clickText(root, "皇冠");
		clickText(dialog(), "确定");
		waitForToast("您还不是VIP，不能购买此礼物！");
		synchronized (server.db()) {
			assertEquals(Integer.valueOf(600), server.db().members.get(2L).gold);
			// Neither refusal spent gold or added items.
			assertTrue(server.db().inventory(2L).isEmpty());
		}
	}

	@Test
	public void itemCenterWithTwoCategoriesOrNone() {
		synchronized (server.db()) {
			// Removing the entries at indices 2 and 3 leaves two categories, so tab 2 gets the
			// second name and tab 4 is hidden.
			server.db().itemCategories.subList(2, 4).clear();
		}
		login("13800000001", "123456");
		ItemCenterActivity center = Robolectric.buildActivity(ItemCenterActivity.class).setup().get();
		waitForText(center, "钻戒");
		assertEquals("浪漫", text(center, R.id.rb_category_2));
		assertEquals(View.GONE, center.findViewById(R.id.rb_category_4).getVisibility());
		// no categories: a tab tapped shows nothing
		synchronized (server.db()) {
			// With every category removed, a fresh center has no category to load for any tab.
			server.db().itemCategories.clear();
		}
		ItemCenterActivity none = Robolectric.buildActivity(ItemCenterActivity.class).setup().get();
		waitForReplies();
		((RadioGroup) none.findViewById(R.id.radio_group)).check(R.id.rb_category_2);
		assertFalse(texts(none).contains("钻戒"));
	}

	@Test
	public void giveItemToMemberAndVideoThenListVideoGifts() {
		login("13800000001", "123456");
		synchronized (server.db()) {
			// Member 2 gets two units of item 4, 鲜花, enough for the two gifts below.
			server.db().inventory(2L).put(4L, 2);
		}
		Intent hi = new Intent(app(), PersonalHomeActivity.class).putExtra("memberId", 3L);
		PersonalHomeActivity home = Robolectric.buildActivity(PersonalHomeActivity.class, hi).setup().get();
		waitForText(home, "小红");
		clickText(home, "送礼物");
		giveFirstItem();
		// closed with Back and reopened, the sheet shows the one item left, once
		back(dialog());
		clickText(home, "送礼物");
		waitForReplies();
		String shown = texts(dialog());
		// split with limit -1 keeps trailing empty strings, so length minus 1 is the number of
		// times 鲜花 occurs; exactly one proves the item is not listed twice.
		assertEquals(shown, 1, shown.split("鲜花", -1).length - 1);
		synchronized (server.db()) {
			Db.Gift gift = server.db().gifts.values().iterator().next();
			assertEquals(3, gift.kind);
			assertEquals(Long.valueOf(3), gift.targetId);
			assertEquals(Long.valueOf(2), gift.giveId);
			// The gift raised member 3's meili to 810.
			assertEquals(Integer.valueOf(810), server.db().members.get(3L).meili);
		}

		Intent vi = new Intent(app(), VideoDetailActivity.class).putExtra("videoId", 1L);
		VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, vi).setup().get();
		waitForText(video, "街头唱歌");
		video.findViewById(R.id.layout_item).performClick();
		giveFirstItem();
		synchronized (server.db()) {
			// The second gift used the last unit, which leaves the inventory with no entries.
			assertTrue(server.db().inventory(2L).isEmpty());
		}
		video.findViewById(R.id.txt_more).performClick();
		GiveItemActivity gifts = open(video, GiveItemActivity.class);
		waitForText(gifts, "鲜花");
		// The video's gift list names the giver 小明.
		assertTrue(texts(gifts).contains("小明"));
	}

	@Test
	public void giveDialogWithoutItemsHidesGridUntilOneIsOwned() {
		login("13800000001", "123456");
		Intent vi = new Intent(app(), VideoDetailActivity.class).putExtra("videoId", 1L);
		VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class, vi).setup().get();
		waitForText(video, "街头唱歌");
		video.findViewById(R.id.layout_item).performClick();
		// Owning no items shows a toast first; the sheet itself appears afterwards.
		waitForToast("您还没有道具，请先购买！");
		// the waiting dialog on top closes in onEnd, after the toast
		waitFor(() -> dialog().findViewById(R.id.scroll_layout) != null);
		assertEquals(View.GONE, dialog().findViewById(R.id.scroll_layout).getVisibility());
		clickText(dialog(), "商城中心");
		// The sheet's 商城中心 link opens the item center.
		assertNotNull(waitForStarted(video, ItemCenterActivity.class));
		// with an item bought, the reopened sheet shows the pager again
		synchronized (server.db()) {
			server.db().inventory(2L).put(4L, 1);
		}
		// Closing and reopening the sheet after an item is added makes it load again.
		back(dialog());
		video.findViewById(R.id.layout_item).performClick();
		waitForReplies();
		assertEquals(View.VISIBLE, dialog().findViewById(R.id.scroll_layout).getVisibility());
		assertTrue(texts(dialog()).contains("鲜花"));
	}

	@Test
	public void goldDailyOnlineRecommendAndShare() {
		login("13800000001", "123456");
		MainActivity main = mainAt(3);
		main.findViewById(R.id.layout_give_gold).performClick();
		final GiveGoldActivity gold = open(main, GiveGoldActivity.class);
		final View root = gold.getWindow().getDecorView();
		// Daily gold is 10 on the first day of consecutive login.
		waitForText(root, "您今日可领取：10");
		assertTrue(texts(root).contains("您已经连续登录1天"));
		// the recommendations come with a request of their own
		waitFor(() -> "27".equals(text(gold, R.id.txt_recommending)));

		gold.findViewById(R.id.btn_ling1).performClick();
		waitForToast("领取成功！");
		assertTaken((Button) gold.findViewById(R.id.btn_ling1));
		synchronized (server.db()) {
			// 1000 plus the daily 10 gives 1010, both on the server and in the cached member.
			assertEquals(Integer.valueOf(1010), server.db().members.get(2L).gold);
		}
		assertEquals(Integer.valueOf(1010), FunctionUtils.getMember().getGold());

		Button online = (Button) gold.findViewById(R.id.btn_ling3);
		assertTrue(online.isClickable());
		online.performClick();
		// The button text changes before clickability, so waiting on clickability covers both.
		waitFor(() -> !((Button) gold.findViewById(R.id.btn_ling3)).isClickable());
		assertTaken(online);
		synchronized (server.db()) {
			// The online reward adds 50 (1010 → 1060) and records an online time of 360.
			assertEquals(Integer.valueOf(1060), server.db().members.get(2L).gold);
			assertEquals(Integer.valueOf(360), server.db().members.get(2L).onlineTime);
		}

		clickText(root, "分享到微信好友");
		waitForToast("分享成功");

		// A fresh screen shows both claims as taken, while btn_ling2 remains open.
		GiveGoldActivity again = Robolectric.buildActivity(GiveGoldActivity.class).setup().get();
		waitForText(again, "您今日可领取：10");
		assertTaken((Button) again.findViewById(R.id.btn_ling1));
		assertTaken((Button) again.findViewById(R.id.btn_ling3));
		assertTrue(again.findViewById(R.id.btn_ling2).isClickable());
	}

	@Test
	public void dailyGoldTakenOnlyOnce() {
		login("13800000001", "123456");
		// Both screens load before either claims, so the second still offers the button; the
		// server refuses the second claim, and the gold stays at 1010.
		GiveGoldActivity first = Robolectric.buildActivity(GiveGoldActivity.class).setup().get();
		GiveGoldActivity second = Robolectric.buildActivity(GiveGoldActivity.class).setup().get();
		waitForText(second, "您今日可领取：10");
		waitForText(first, "您今日可领取：10");
		first.findViewById(R.id.btn_ling1).performClick();
		waitForToast("领取成功！");
		assertTrue(second.findViewById(R.id.btn_ling1).isClickable());
		second.findViewById(R.id.btn_ling1).performClick();
		waitForToast("今日金币已领取！");
		synchronized (server.db()) {
			assertEquals(Integer.valueOf(1010), server.db().members.get(2L).gold);
		}
	}

	@Test
	public void receiveVipAfterTwentySevenRecommendations() {
		synchronized (server.db()) {
			// Twenty-seven new members (ids 100 to 126) name 100001 as their recommender, which
			// the assertions tie to member 2.
			for (long id = 100; id < 127; id++) {
				Db.Member m = new Db.Member();
				m.id = id;
				m.nickname = "新人" + id;
				m.recommendMeetid = 100001L;
				server.db().members.put(id, m);
			}
		}
		login("13800000001", "123456");
		GiveGoldActivity gold = Robolectric.buildActivity(GiveGoldActivity.class).setup().get();
		final View receive = gold.findViewById(R.id.layout_receive_vip);
		waitFor(() -> receive.getVisibility() == View.VISIBLE);
		assertEquals("27", text(gold, R.id.txt_recommended));
		// Once 27 are reached, the receive-VIP layout replaces the recommending one.
		assertEquals(View.GONE, gold.findViewById(R.id.layout_recommending).getVisibility());
		gold.findViewById(R.id.txt_receive_vip).performClick();
		waitForToast("领取成功！");
		synchronized (server.db()) {
			assertTrue(server.db().isVip(server.db().members.get(2L)));
		}
	}

	@Test
	public void rechargeGoldFromItemCenterEndsUnpaid() {
		login("13800000001", "123456");
		ItemCenterActivity center = Robolectric.buildActivity(ItemCenterActivity.class).setup().get();
		center.findViewById(R.id.header_txt_right).performClick();
		RechargeGoldActivity recharge = open(center, RechargeGoldActivity.class);
		// Paying stops at the toast for the missing WeChat client, yet the order for 500 gold at
		// 50 is already stored and the gold is unchanged.
		clickText(recharge, "500金币  ￥50.0");
		recharge.findViewById(R.id.btn_pay).performClick();
		waitForToast("请先安装微信客户端！");
		synchronized (server.db()) {
			Db.Order o = server.db().orders.values().iterator().next();
			assertEquals(Integer.valueOf(500), o.num);
			assertEquals(Double.valueOf(50), o.pay);
			assertEquals(Integer.valueOf(1000), server.db().members.get(2L).gold);
		}
	}

	@Test
	public void vipCenterStatusAndRechargeVip() {
		login("13800000001", "123456");
		MainActivity main = mainAt(3);
		main.findViewById(R.id.layout_vip_center).performClick();
		VipCenterActivity vip = open(main, VipCenterActivity.class);
		// the store part stays hidden once the screen's requests have come back
		waitForReplies();
		String shown = texts(vip);
		assertTrue(shown.contains("普通用户") && shown.contains("2级"));
		assertEquals(View.GONE, vip.findViewById(R.id.layout_store).getVisibility());
		clickText(vip, "成为会员");
		RechargeVipActivity recharge = open(vip, RechargeVipActivity.class);
		clickText(recharge, "3个月  ￥80.0");
		recharge.findViewById(R.id.btn_pay).performClick();
		waitForToast("请先安装微信客户端！");
		synchronized (server.db()) {
			Db.Order o = server.db().orders.values().iterator().next();
			// The VIP order stores 3 months at 80 with tradeType 1 and status 1, while member 2
			// stays without VIP.
			assertEquals(Integer.valueOf(3), o.month);
			assertEquals(Double.valueOf(80), o.price);
			assertEquals(Integer.valueOf(1), o.tradeType);
			assertEquals(Integer.valueOf(1), o.status);
			assertFalse(server.db().isVip(server.db().members.get(2L)));
		}

		login("13800000002", "123456");
		// Member 3 is a VIP to 2100-01-01 with a store, so the renew link and the store name show.
		VipCenterActivity own = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
		waitForText(own, "小红咖啡馆");
		shown = texts(own);
		assertTrue(shown.contains("VIP会员") && shown.contains("2100-01-01") && shown.contains("去续费"));
	}

	@Test
	public void payResultRefetchesMemberPaidOrNot() {
		login("13800000001", "123456");
		// no result from WeChat: the screen stays and asks nothing
		WXPayEntryActivity none = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		assertFalse(none.isFinishing());

		// unpaid (user cancelled): the member is refetched unchanged
		WXPayEntryActivity unpaid = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(-2)).setup().get();
		waitForFinish(unpaid);
		assertEquals(Integer.valueOf(1000), FunctionUtils.getMember().getGold());

		// paid: the server has credited the gold, the refetched member shows it
		synchronized (server.db()) {
			// The server's gold is raised before the paid result, so the refetch with errCode 0
			// shows 1500.
			server.db().members.get(2L).gold = 1500;
		}
		WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(0)).setup().get();
		waitForFinish(paid);
		assertEquals(Integer.valueOf(1500), FunctionUtils.getMember().getGold());
	}

	@Test
	public void rankingListsMyRankingAndDetail() {
		login("13800000001", "123456");
		MainActivity main = mainAt(3);
		main.findViewById(R.id.layout_rank).performClick();
		final RankingActivity ranking = open(main, RankingActivity.class);
		waitForText(ranking, "全球财富排行榜");
		View total = ranking.findViewById(R.id.layout_total);
		// The total board's preview grid shows three images.
		assertEquals(3, images(total.findViewById(R.id.layout_grid)));
		total.findViewById(R.id.txt_more).performClick();
		Intent di = waitForStarted(ranking, RankingDetailActivity.class);
		assertEquals(RankingType.TOTAL, di.getSerializableExtra("rankingType"));
		RankingDetailActivity detail = Robolectric.buildActivity(RankingDetailActivity.class, di).setup().get();
		View root = detail.getWindow().getDecorView();
		// The detail list shows the top entry at 15 hours, the summary gives member 2 5 hours, and
		// its rank is 3.
		waitForText(root, "在线时长：15小时0分钟");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_top).getVisibility());
		waitForText(detail.findViewById(R.id.txt_summary), "在线时长：5小时0分钟");
		assertEquals("3", text(detail, R.id.txt_num));
		assertEquals("小明", text(detail, R.id.txt_nickname));
		clickRow(root, "阿杰");
		// Clicking 阿杰's row opens the home of member 4.
		assertEquals(4L, waitForStarted(detail, PersonalHomeActivity.class).getLongExtra("memberId", 0));

		// the pay board: list by totalPay, my ranking by total_pay
		ranking.findViewById(R.id.layout_pay).findViewById(R.id.txt_more).performClick();
		RankingDetailActivity pay = open(ranking, RankingDetailActivity.class);
		waitForText(pay, "总消费：200");
		waitForText(pay.findViewById(R.id.txt_summary), "总消费：30");
		// The pay board lists totals of 200 and a summary of 30, and hides layout_top.
		assertEquals(View.GONE, pay.findViewById(R.id.layout_top).getVisibility());

		// a total board of two members
		synchronized (server.db()) {
			// With member 4 removed, the total board has two members and still shows layout_top.
			server.db().members.remove(4L);
		}
		RankingDetailActivity two = Robolectric.buildActivity(RankingDetailActivity.class, di).setup().get();
		waitForText(two, "小红");
		assertEquals(View.VISIBLE, two.findViewById(R.id.layout_top).getVisibility());
	}

	// ---- helpers ----

	private static void giveFirstItem() {
		// Waits until the sheet lists 鲜花, then selects it and confirms; each call uses one unit of
		// the item.
		waitFor(() -> texts(dialog()).contains("鲜花"));
		clickText(dialog(), "鲜花");
		clickText(dialog(), "确定");
		waitForToast("赠送成功！");
	}

	private static void back(View sheet) {
		// A down and an up Back event sent straight to the sheet's view make it close; it must no
		// longer be shown afterwards.
		sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(sheet.isShown());
	}

	private static void assertTaken(Button b) {
		// A claimed reward button shows the yilingqu string and can no longer be clicked.
		assertEquals(app().getString(R.string.yilingqu), b.getText().toString());
		assertFalse(b.isClickable());
	}

	/** what WeChat hands WXPayEntryActivity after a payment (the stand-in's hook) */
	private static Intent payResult(int errCode) {
		// Command type 5 with an error code in the extras is what the screen reads as a payment
		// response.
		return new Intent(app(), WXPayEntryActivity.class).putExtra("_wxapi_command_type", 5)
				.putExtra("_wxapi_baseresp_errcode", errCode);
	}

	private static void waitForFinish(final Activity a) {
		// The activity finishes only after the member has been refetched.
		waitFor(() -> a.isFinishing());
	}

	private static int images(View v) {
		// Counts the ImageViews under v, depth-first; the view itself counts as one if it is an
		// ImageView.
		if (v instanceof android.widget.ImageView) {
			return 1;
		}
		int n = 0;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				n += images(((ViewGroup) v).getChildAt(i));
			}
		}
		return n;
	}
}
