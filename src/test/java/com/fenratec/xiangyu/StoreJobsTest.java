/*
 * Robolectric tests drive the store screens against the stub server: listing by category and area,
 * store detail with comments, collecting, gifts and chat, the collected list, and creating or
 * editing one's own store. Each test logs in (one test runs without), opens screens, and answers
 * area and map pickers by passing their result intents back through the starting activity's
 * shadow. It then checks view text, toasts and the store, comment, collect and gift records read
 * under the server.db() lock. Pager pages are found with page(), which waits for the fragment by
 * its pager tag. detailFromList() opens the first store's detail the way a user would and waits
 * for its first page.
 */
package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenratec.xiangyu.fragment.StoreListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Db;

/** J28-J31: stores by category and area, store detail, my store, collected stores. */
public class StoreJobsTest extends AppTest {

	@Test
	public void storesByCategoryAndArea() {
		login("13800000001", "123456");
		MainActivity main = mainAt(3);
		main.findViewById(R.id.layout_nearby).performClick();
		StoreActivity store = open(main, StoreActivity.class);
		// Page 0 of the store pager is the food category; the KTV store must not appear there.
		StoreListFragment food = page(store, R.id.view_pager, 0);
		waitForText(food.getView(), "小红咖啡馆");
		assertFalse(texts(food.getView()).contains("欢乐KTV"));

		store.findViewById(R.id.txt_area).performClick();
		Intent ai = waitForStarted(store, AreaActivity.class);
		AreaActivity area = Robolectric.buildActivity(AreaActivity.class, ai).setup().get();
		// "北京" followed by a newline, so it appears as a whole entry of its own.
		assertTrue(texts(area).contains("北京\n"));
		clickRow(area, "上海");
		shadowOf(store).receiveResult(ai, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
		assertEquals("上海", text(store, R.id.txt_area));

		clickText(store, "酒店");
		StoreListFragment hotels = page(store, R.id.view_pager, 2);
		waitForText(hotels.getView(), "外滩酒店");
		// In 上海 the hotel page holds exactly one store.
		assertEquals(1, hotels.storeList.size());
		clickRow(hotels.getView(), "外滩酒店");
		// The hotel row starts the detail with storeId 3.
		assertEquals(3L, waitForStarted(store, StoreDetailActivity.class).getLongExtra("storeId", 0));
	}

	/** J28: a city saved earlier lists that city's stores */
	@Test
	public void storesInSavedCity() {
		login("13800000001", "123456");
		mainAt(3);
		// The saved city carries the "市" suffix and is set before StoreActivity is built, so its
		// first load uses it.
		MyApplication.preferenceUtils.set("city", "上海市");
		StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
		waitForText(store, "酒店");
		clickText(store, "酒店");
		waitForText(page(store, R.id.view_pager, 2).getView(), "外滩酒店");
	}

	@Test
	public void storeDetailCommentCollectGiveAndChat() {
		login("13800000001", "123456");
		synchronized (server.db()) {
			// Member 2 owns one of item 4, the item given below; the inventory must be empty
			// afterwards.
			server.db().inventory(2L).put(4L, 1);
		}
		StoreDetailActivity detail = detailFromList();
		View root = detail.getWindow().getDecorView();
		String shown = texts(root);
		assertTrue(shown.contains("人均：￥35.0") && shown.contains("北京市东城区王府井大街1号") && shown.contains("北京旅行团"));
		// The first detail page shows the store's description.
		assertTrue(texts(page(detail, R.id.activity_store_detail_view_pager, 0).getView()).contains("安静的咖啡馆"));

		// comment
		clickText(root, "评论 0");
		View comments = page(detail, R.id.activity_store_detail_view_pager, 1).getView();
		((EditText) comments.findViewById(R.id.edit_content)).setText("咖啡很好喝");
		comments.findViewById(R.id.txt_send).performClick();
		waitForToast("评论成功！");
		// the input keeps the text until onEnd: wait for the reloaded list
		View commentList = comments.findViewById(R.id.list_view);
		waitForText(commentList, "咖啡很好喝");
		assertTrue(texts(commentList).contains("小明"));
		synchronized (server.db()) {
			// The first stored comment holds the sent text.
			assertEquals("咖啡很好喝", server.db().storeComments.values().iterator().next().content);
		}

		// collect
		TextView collect = (TextView) detail.findViewById(R.id.header_txt_right);
		assertTrue(collect.isClickable());
		collect.performClick();
		waitForToast("收藏成功！");
		// Once collected, the header button stops being clickable.
		assertFalse(collect.isClickable());
		synchronized (server.db()) {
			assertTrue(server.db().collects.get(2L).contains(1L));
		}

		// give an item to the store
		detail.findViewById(R.id.layout_give_item).performClick();
		waitFor(() -> texts(dialog()).contains("鲜花"));
		clickText(dialog(), "鲜花");
		clickText(dialog(), "确定");
		waitForToast("赠送成功！");
		synchronized (server.db()) {
			Db.Gift gift = server.db().gifts.values().iterator().next();
			// A gift to a store is stored with kind 2 and the store's id 1 as target.
			assertEquals(2, gift.kind);
			assertEquals(Long.valueOf(1), gift.targetId);
			assertTrue(server.db().inventory(2L).isEmpty());
		}

		// chat with the owner
		detail.findViewById(R.id.btn_contact).performClick();
		Intent chat = shadowOf(detail).getNextStartedActivity();
		// The store's owner is member 3.
		assertEquals("3", chat.getData().getQueryParameter("targetId"));

		// the gift shows under the store's items
		detail = detailFromList();
		clickText(detail, "礼物 10");
		View items = page(detail, R.id.activity_store_detail_view_pager, 2).getView();
		waitForText(items, "鲜花");
		assertTrue(texts(items).contains("小明"));
		// the pager drops the items page two tabs away and rebuilds it from the first page
		clickText(detail, "商家信息");
		clickText(detail, "礼物 10");
		waitForReplies();
		assertTrue(texts(page(detail, R.id.activity_store_detail_view_pager, 2).getView()).contains("鲜花"));
	}

	@Test
	public void storeListReloadsItsFirstPageWhenRebuilt() {
		// Runs without login; the list still loads its first page.
		ActivityController<StoreActivity> c = Robolectric.buildActivity(StoreActivity.class).setup();
		waitForText(page(c.get(), R.id.view_pager, 0).getView(), "小红咖啡馆");
		// recreate() rebuilds the activity with the fragment kept by the manager.
		c.recreate();
		StoreListFragment food = page(c.get(), R.id.view_pager, 0);
		waitForReplies();
		assertTrue(texts(food.getView()).contains("小红咖啡馆"));
		// The list view must belong to the new activity, not the destroyed one.
		assertEquals(c.get(), food.getView().findViewById(R.id.fragment_store_list_view).getContext());
	}

	@Test
	public void detailOfCollectedStoreGreysCollect() {
		login("13800000001", "123456");
		synchronized (server.db()) {
			// Store 1 is already collected by member 2, and its owner, member 3, has no avatar.
			Db.set(server.db().collects, 2L).add(1L);
			server.db().members.get(3L).avatar = null;
		}
		// The collect button starts out unclickable for an already collected store, and a null
		// owner avatar must not break loading.
		assertFalse(detailFromList().findViewById(R.id.header_txt_right).isClickable());
	}

	/** J29: calling a store whose detail failed to load does nothing */
	@Test
	public void callStoreNotLoaded() {
		login("13800000001", "123456");
		// No store has id 99, so the detail load fails with a toast.
		Intent i = new Intent(app(), StoreDetailActivity.class).putExtra("storeId", 99L);
		StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, i).setup().get();
		waitForToast("商家不存在！");
		detail.findViewById(R.id.btn_call).performClick();
		clickDialog("确定");
		// Confirming the call dialog starts nothing when no store was loaded.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void collectedStoresListOpenAndUncollect() {
		login("13800000001", "123456");
		synchronized (server.db()) {
			Db.set(server.db().collects, 2L).add(1L);
			Db.set(server.db().collects, 2L).add(2L);
		}
		Intent hi = new Intent(app(), PersonalHomeActivity.class).putExtra("memberId", 2L);
		final PersonalHomeActivity home = Robolectric.buildActivity(PersonalHomeActivity.class, hi).setup().get();
		// The collect entry is waited for until it exists and has a click listener, since the home
		// binds it only after loading.
		waitFor(() -> home.findViewById(R.id.layout_collect_store) != null && home.findViewById(R.id.layout_collect_store).hasOnClickListeners());
		home.findViewById(R.id.layout_collect_store).performClick();
		final CollectStoreActivity list = open(home, CollectStoreActivity.class);
		View root = list.getWindow().getDecorView();
		waitForText(root, "小红咖啡馆");
		assertTrue(texts(root).contains("欢乐KTV"));

		clickRow(root, "小红咖啡馆");
		assertEquals(1L, waitForStarted(list, StoreDetailActivity.class).getLongExtra("storeId", 0));

		View ktv = row(root, "欢乐KTV");
		AdapterView<?> lv = (AdapterView<?>) ktv.getParent();
		// consumed, so the press opens no detail
		assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, ktv, lv.getPositionForView(ktv), 0));
		clickText(dialog(), "确定");
		waitForToast("已取消收藏！");
		waitFor(() -> !texts(list).contains("欢乐KTV"));
		assertTrue(texts(root).contains("小红咖啡馆"));
		synchronized (server.db()) {
			// Only the uncollected store leaves the server set, so one remains.
			assertEquals(1, server.db().collects.get(2L).size());
		}
	}

	@Test
	public void editOwnStoreFromPersonalCenterWithArea() {
		// Member 3, the owner of store 1, logs in here.
		login("13800000002", "123456");
		MainActivity main = mainAt(3);
		main.findViewById(R.id.layout_set).performClick();
		PersonalCenterActivity center = open(main, PersonalCenterActivity.class);
		center.findViewById(R.id.layout_store_manager).performClick();
		final StoreManagerActivity manager = open(center, StoreManagerActivity.class);
		waitFor(() -> "小红咖啡馆".equals(text(manager, R.id.edit_name)));
		assertEquals("北京", text(manager, R.id.txt_area));
		type(manager, R.id.edit_name, "小红咖啡馆二店");
		// area answer: result code 0 with the Area under "city"
		manager.findViewById(R.id.layout_area).performClick();
		Intent ai = waitForStarted(manager, AreaActivity.class);
		AreaActivity area = Robolectric.buildActivity(AreaActivity.class, ai).setup().get();
		// 杭州 is stored as area id 5 on save; the address line is left as it was.
		clickRow(area, "杭州");
		shadowOf(manager).receiveResult(ai, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
		assertEquals("杭州", text(manager, R.id.txt_area));
		assertEquals("北京市东城区王府井大街1号", text(manager, R.id.txt_address));
		// the map opens at the store's place
		manager.findViewById(R.id.layout_address).performClick();
		com.fenratec.xiangyu.bean.LocationBean at = (com.fenratec.xiangyu.bean.LocationBean) waitForStarted(manager, BaiduMapActivity.class)
				.getSerializableExtra("location");
		// The map is started with the store's saved location, latitude 39.914.
		assertEquals(39.914, at.getLat(), 1e-9);
		assertEquals("北京市东城区王府井大街1号", at.getAddress());

		manager.findViewById(R.id.btn_create).performClick();
		waitForToast("商家修改成功！");
		synchronized (server.db()) {
			Db.Store s = server.db().stores.get(1L);
			assertEquals("小红咖啡馆二店", s.title);
			assertEquals(Long.valueOf(5), s.areaId);
			// Saving without new pictures keeps both existing picture URLs in order.
			assertEquals("http://files.example/store/1.png,http://files.example/store/1b.png", s.picUrl);
			// The edit updated store 1 in place; the store count stays 3.
			assertEquals(3, server.db().stores.size());
		}
	}

	/** J30: the map opens while the store still loads */
	@Test
	public void mapBeforeStoreLoaded() {
		login("13800000002", "123456");
		// Holding the db lock keeps the store load waiting, so the map is opened before any store
		// data exists.
		synchronized (server.db()) {
			StoreManagerActivity manager = Robolectric.buildActivity(StoreManagerActivity.class).setup().get();
			manager.findViewById(R.id.layout_address).performClick();
			assertEquals(BaiduMapActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void createStoreWithPicturesCategoryAndMapPlace() throws Exception {
		// Store 1 is removed and member 3 marked as a store member, so this member starts with no
		// store.
		synchronized (server.db()) {
			server.db().stores.remove(1L);
			server.db().members.get(3L).store = true;
		}
		login("13800000002", "123456");
		VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
		waitForText(vip, "暂无商家");
		clickText(vip, "商家管理");
		final StoreManagerActivity manager = open(vip, StoreManagerActivity.class);
		// The picture strip must have its add cell before pictures can be chosen.
		waitFor(() -> ((ViewGroup) manager.findViewById(R.id.layout_pic_list)).getChildCount() > 0);
		type(manager, R.id.edit_name, "阳光书店");
		type(manager, R.id.edit_price, "25");
		type(manager, R.id.edit_phone, "01066660009");
		type(manager, R.id.edit_description, "看书喝茶");

		// pictures from the album
		((View) manager.findViewById(R.id.txt_font_add).getParent()).performClick();
		clickText(dialog(), "从手机相册选择");
		Intent pick = shadowOf(manager).getNextStartedActivityForResult().intent;
		assertEquals(io.rong.app.photo.ChoosePictureActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, picked(image("a.png"), image("b.png")));

		// area and category must be chosen
		manager.findViewById(R.id.btn_create).performClick();
		// Save is refused while no area is chosen, then while no category is chosen.
		waitForToast("请选择所在地址！");
		manager.findViewById(R.id.layout_area).performClick();
		com.fenratec.xiangyu.entity.Area shanghai = new com.fenratec.xiangyu.entity.Area();
		shanghai.setId(2L);
		shanghai.setName("上海");
		// The area result is faked with result code 0 and an Area under "city", as the picker
		// answers.
		shadowOf(manager).receiveResult(waitForStarted(manager, AreaActivity.class), 0, new Intent().putExtra("city", shanghai));
		manager.findViewById(R.id.btn_create).performClick();
		waitForToast("请选择店铺行业！");
		manager.findViewById(R.id.layout_category).performClick();
		clickText(dialog(), "娱乐");
		assertEquals("娱乐", text(manager, R.id.txt_category));

		// map answer: result code 2 with address, lat and lng
		manager.findViewById(R.id.layout_address).performClick();
		Intent mi = waitForStarted(manager, BaiduMapActivity.class);
		BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, mi).setup().get();
		View mapView = map.findViewById(R.id.map);
		// A tap at the map's centre chooses a place before confirming.
		tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
		map.findViewById(R.id.header_txt_right).performClick();
		assertEquals(2, shadowOf(map).getResultCode());
		Intent place = shadowOf(map).getResultIntent();
		// The map answers with result code 2, passed on unchanged to the manager.
		shadowOf(manager).receiveResult(mi, 2, place);
		String address = place.getStringExtra("address");
		assertEquals(address, text(manager, R.id.txt_address));
		assertEquals("上海", text(manager, R.id.txt_area));

		manager.findViewById(R.id.btn_create).performClick();
		waitForToast("商家创建成功！");
		synchronized (server.db()) {
			Db.Store s = server.db().storeOf(3L);
			assertEquals("阳光书店", s.title);
			assertEquals(2, s.picUrl.split(",").length);
			assertTrue(s.picUrl.startsWith("http://"));
			assertEquals(Long.valueOf(2), s.categoryId);
			assertEquals(Long.valueOf(2), s.areaId);
			assertEquals(place.getDoubleExtra("lat", 0), s.lat, 1e-9);
			// The stored coordinates formatted as "lat,lng" equal the address string the map
			// returned.
			assertEquals(address, s.lat + "," + s.lng);
			// The price typed as "25" is stored as the Double 25.0.
			assertEquals(Double.valueOf(25), s.price);
		}
	}

	// ---- helpers ----

	private StoreDetailActivity detailFromList() {
		// The detail is reached by clicking the store's row in the food page of a new store list.
		StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
		StoreListFragment food = page(store, R.id.view_pager, 0);
		waitForText(food.getView(), "小红咖啡馆");
		clickRow(food.getView(), "小红咖啡馆");
		final StoreDetailActivity detail = open(store, StoreDetailActivity.class);
		// Waits for both the loaded title and the first pager fragment.
		waitFor(() -> "小红咖啡馆".equals(text(detail, R.id.txt_title)) && page(detail, R.id.activity_store_detail_view_pager, 0) != null);
		return detail;
	}

	/** the fragment a FragmentPagerAdapter made for this page */
	@SuppressWarnings("unchecked")
	private static <T extends android.support.v4.app.Fragment> T page(final FragmentActivity a, final int pagerId, final int pos) {
		final Object[] f = new Object[1];
		// FragmentPagerAdapter tags its fragments "android:switcher:<pagerId>:<pos>"; the array
		// carries the found fragment out of the lambda.
		waitFor(() -> (f[0] = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + pos)) != null);
		return (T) f[0];
	}
}
