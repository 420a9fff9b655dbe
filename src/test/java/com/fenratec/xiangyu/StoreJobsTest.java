package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenratec.xiangyu.fragment.StoreListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import stubserver.Db;

/** J28-J31: stores by category and area, store detail, my store, collected stores. */
public class StoreJobsTest extends AppTest {

	@Test
	public void storesByCategoryAndArea() {
		login("13800000001", "123456");
		MainActivity main = findTab();
		main.findViewById(R.id.layout_nearby).performClick();
		StoreActivity store = open(main, StoreActivity.class);
		StoreListFragment food = page(store, R.id.view_pager, 0);
		waitForText(food.getView(), "小红咖啡馆");
		assertFalse(texts(food.getView()).contains("欢乐KTV"));

		store.findViewById(R.id.txt_area).performClick();
		Intent ai = waitForStarted(store, AreaActivity.class);
		AreaActivity area = Robolectric.buildActivity(AreaActivity.class, ai).setup().get();
		assertTrue(texts(area.getWindow().getDecorView()).contains("北京\n"));
		clickRow(area.getWindow().getDecorView(), "上海");
		shadowOf(store).receiveResult(ai, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
		assertEquals("上海", ((TextView) store.findViewById(R.id.txt_area)).getText().toString());

		clickText(store.getWindow().getDecorView(), "酒店");
		StoreListFragment hotels = page(store, R.id.view_pager, 2);
		waitForText(hotels.getView(), "外滩酒店");
		assertEquals(1, hotels.storeList.size());
		clickRow(hotels.getView(), "外滩酒店");
		assertEquals(3L, waitForStarted(store, StoreDetailActivity.class).getLongExtra("storeId", 0));
	}

	@Test
	public void storeDetailCommentCollectGiveAndChat() {
		login("13800000001", "123456");
		server.db().inventory(2L).put(4L, 1);
		StoreDetailActivity detail = detailFromList();
		View root = detail.getWindow().getDecorView();
		String shown = texts(root);
		assertTrue(shown.contains("人均：￥35.0") && shown.contains("北京市东城区王府井大街1号") && shown.contains("北京旅行团"));
		assertTrue(texts(page(detail, R.id.activity_store_detail_view_pager, 0).getView()).contains("安静的咖啡馆"));

		// comment
		clickText(root, "评论 0");
		View comments = page(detail, R.id.activity_store_detail_view_pager, 1).getView();
		((EditText) comments.findViewById(R.id.edit_content)).setText("咖啡很好喝");
		comments.findViewById(R.id.txt_send).performClick();
		waitForToast("评论成功！");
		waitForText(comments, "咖啡很好喝");
		assertTrue(texts(comments).contains("小明"));
		assertEquals("咖啡很好喝", server.db().storeComments.values().iterator().next().content);

		// collect
		TextView collect = (TextView) detail.findViewById(R.id.header_txt_right);
		assertTrue(collect.isClickable());
		collect.performClick();
		waitForToast("收藏成功！");
		assertFalse(collect.isClickable());
		assertTrue(server.db().collects.get(2L).contains(1L));

		// give an item to the store
		detail.findViewById(R.id.layout_give_item).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(dialog()).contains("鲜花");
			}
		});
		clickText(dialog(), "鲜花");
		clickText(dialog(), "确定");
		waitForToast("赠送成功！");
		Db.Gift gift = server.db().gifts.values().iterator().next();
		assertEquals(2, gift.kind);
		assertEquals(Long.valueOf(1), gift.targetId);
		assertTrue(server.db().inventory(2L).isEmpty());

		// chat with the owner
		detail.findViewById(R.id.btn_contact).performClick();
		Intent chat = shadowOf(detail).getNextStartedActivity();
		assertEquals("3", chat.getData().getQueryParameter("targetId"));

		// the gift shows under the store's items
		detail = detailFromList();
		clickText(detail.getWindow().getDecorView(), "礼物 10");
		View items = page(detail, R.id.activity_store_detail_view_pager, 2).getView();
		waitForText(items, "鲜花");
		assertTrue(texts(items).contains("小明"));
	}

	@Test
	public void detailOfCollectedStoreGreysCollect() {
		login("13800000001", "123456");
		StoreDetailActivity detail = detailFromList();
		assertTrue(detail.findViewById(R.id.header_txt_right).isClickable());
		synchronized (server.db()) {
			Db.set(server.db().collects, 2L).add(1L);
		}
		detail = detailFromList();
		assertFalse(detail.findViewById(R.id.header_txt_right).isClickable());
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
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				View v = home.findViewById(R.id.layout_collect_store);
				return v != null && v.hasOnClickListeners();
			}
		});
		home.findViewById(R.id.layout_collect_store).performClick();
		final CollectStoreActivity list = open(home, CollectStoreActivity.class);
		View root = list.getWindow().getDecorView();
		waitForText(root, "小红咖啡馆");
		assertTrue(texts(root).contains("欢乐KTV"));

		clickRow(root, "小红咖啡馆");
		assertEquals(1L, waitForStarted(list, StoreDetailActivity.class).getLongExtra("storeId", 0));

		AdapterView<?> lv = (AdapterView<?>) row(root, "欢乐KTV").getParent();
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(root, "欢乐KTV"), lv.getPositionForView(row(root, "欢乐KTV")), 0);
		clickText(dialog(), "确定");
		waitForToast("已取消收藏！");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !texts(list.getWindow().getDecorView()).contains("欢乐KTV");
			}
		});
		assertTrue(texts(root).contains("小红咖啡馆"));
		assertEquals(1, server.db().collects.get(2L).size());
	}

	@Test
	public void editOwnStoreFromPersonalCenterWithArea() {
		login("13800000002", "123456");
		MainActivity main = findTab();
		main.findViewById(R.id.layout_set).performClick();
		PersonalCenterActivity center = open(main, PersonalCenterActivity.class);
		center.findViewById(R.id.layout_store_manager).performClick();
		final StoreManagerActivity manager = open(center, StoreManagerActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "小红咖啡馆".equals(((EditText) manager.findViewById(R.id.edit_name)).getText().toString());
			}
		});
		assertEquals("北京", ((TextView) manager.findViewById(R.id.txt_area)).getText().toString());
		((EditText) manager.findViewById(R.id.edit_name)).setText("小红咖啡馆二店");
		// area answer: result code 0 with the Area under "city"
		manager.findViewById(R.id.layout_area).performClick();
		Intent ai = waitForStarted(manager, AreaActivity.class);
		AreaActivity area = Robolectric.buildActivity(AreaActivity.class, ai).setup().get();
		clickRow(area.getWindow().getDecorView(), "杭州");
		shadowOf(manager).receiveResult(ai, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
		assertEquals("杭州", ((TextView) manager.findViewById(R.id.txt_area)).getText().toString());
		assertEquals("北京市东城区王府井大街1号", ((TextView) manager.findViewById(R.id.txt_address)).getText().toString());
		// the map opens at the store's place
		manager.findViewById(R.id.layout_address).performClick();
		com.fenratec.xiangyu.bean.LocationBean at = (com.fenratec.xiangyu.bean.LocationBean) waitForStarted(manager, BaiduMapActivity.class)
				.getSerializableExtra("location");
		assertEquals(39.914, at.getLat(), 1e-9);
		assertEquals("北京市东城区王府井大街1号", at.getAddress());

		manager.findViewById(R.id.btn_create).performClick();
		waitForToast("商家修改成功！");
		Db.Store s = server.db().stores.get(1L);
		assertEquals("小红咖啡馆二店", s.title);
		assertEquals(Long.valueOf(5), s.areaId);
		assertEquals("http://files.example/store/1.png,http://files.example/store/1b.png", s.picUrl);
		assertEquals(3, server.db().stores.size());
	}

	@Test
	public void createStoreWithPicturesCategoryAndMapPlace() throws Exception {
		synchronized (server.db()) {
			server.db().stores.remove(1L);
			server.db().members.get(3L).store = true;
		}
		login("13800000002", "123456");
		VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
		waitForText(vip.getWindow().getDecorView(), "暂无商家");
		clickText(vip.getWindow().getDecorView(), "商家管理");
		final StoreManagerActivity manager = open(vip, StoreManagerActivity.class);
		final View root = manager.getWindow().getDecorView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ViewGroup) manager.findViewById(R.id.layout_pic_list)).getChildCount() > 0;
			}
		});
		((EditText) manager.findViewById(R.id.edit_name)).setText("阳光书店");
		((EditText) manager.findViewById(R.id.edit_price)).setText("25");
		((EditText) manager.findViewById(R.id.edit_phone)).setText("01066660009");
		((EditText) manager.findViewById(R.id.edit_description)).setText("看书喝茶");

		// pictures from the album
		((View) manager.findViewById(R.id.txt_font_add).getParent()).performClick();
		clickText(dialog(), "从手机相册选择");
		Intent pick = shadowOf(manager).getNextStartedActivityForResult().intent;
		assertEquals(io.rong.app.photo.ChoosePictureActivity.class.getName(), pick.getComponent().getClassName());
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(image("a.png"));
		paths.add(image("b.png"));
		shadowOf(manager).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));

		// category
		manager.findViewById(R.id.layout_category).performClick();
		clickText(dialog(), "娱乐");
		assertEquals("娱乐", ((TextView) manager.findViewById(R.id.txt_category)).getText().toString());

		// map answer: result code 2 with address, lat and lng
		manager.findViewById(R.id.layout_address).performClick();
		Intent mi = waitForStarted(manager, BaiduMapActivity.class);
		BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, mi).setup().get();
		View mapView = map.findViewById(R.id.map);
		float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		map.findViewById(R.id.header_txt_right).performClick();
		assertEquals(2, shadowOf(map).getResultCode());
		Intent place = shadowOf(map).getResultIntent();
		shadowOf(manager).receiveResult(mi, 2, place);
		String address = place.getStringExtra("address");
		assertEquals(address, ((TextView) manager.findViewById(R.id.txt_address)).getText().toString());
		assertEquals("", ((TextView) manager.findViewById(R.id.txt_area)).getText().toString());

		manager.findViewById(R.id.btn_create).performClick();
		waitForToast("商家创建成功！");
		Db.Store s = server.db().storeOf(3L);
		assertEquals("阳光书店", s.title);
		assertEquals(2, s.picUrl.split(",").length);
		assertTrue(s.picUrl.startsWith("http://"));
		assertEquals(Long.valueOf(2), s.categoryId);
		assertEquals(Long.valueOf(1), s.areaId);
		assertEquals(place.getDoubleExtra("lat", 0), s.lat, 1e-9);
		assertEquals(address, s.lat + "," + s.lng);
		assertEquals(Double.valueOf(25), s.price);
	}

	// ---- helpers ----

	/** the main screen on its find tab, once it has stored the areas */
	private static MainActivity findTab() {
		Intent i = new Intent(app(), MainActivity.class).putExtra("position", 3);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, i).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MyApplication.preferenceUtils.getObject("area") != null;
			}
		});
		return main;
	}

	private StoreDetailActivity detailFromList() {
		StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
		StoreListFragment food = page(store, R.id.view_pager, 0);
		waitForText(food.getView(), "小红咖啡馆");
		clickRow(food.getView(), "小红咖啡馆");
		final StoreDetailActivity detail = open(store, StoreDetailActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "小红咖啡馆".equals(((TextView) detail.findViewById(R.id.txt_title)).getText().toString())
						&& page(detail, R.id.activity_store_detail_view_pager, 0) != null;
			}
		});
		return detail;
	}

	private static <T extends Activity> T open(Activity from, Class<T> cls) {
		return Robolectric.buildActivity(cls, waitForStarted(from, cls)).setup().get();
	}

	/** the fragment a FragmentPagerAdapter made for this page */
	@SuppressWarnings("unchecked")
	private static <T extends android.support.v4.app.Fragment> T page(final FragmentActivity a, final int pagerId, final int pos) {
		final Object[] f = new Object[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				f[0] = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + pos);
				return f[0] != null;
			}
		});
		return (T) f[0];
	}

	private static void waitForText(final View root, final String text) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(root).contains(text);
			}
		});
	}

	/** the dialog shown last that is still showing */
	private static View dialog() {
		java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i).getWindow().getDecorView();
			}
		}
		return null;
	}

	private static void clickText(View root, String text) {
		View v = find(root, text);
		assertNotNull("no view with text " + text, v);
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** the row of an AdapterView that shows text */
	private static View row(View root, String text) {
		View v = find(root, text);
		assertNotNull("no row with text " + text, v);
		while (!(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	private static void clickRow(View root, String text) {
		View r = row(root, text);
		AdapterView<?> list = (AdapterView<?>) r.getParent();
		int pos = list.getPositionForView(r);
		list.performItemClick(r, pos, list.getItemIdAtPosition(pos));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	private static String image(String name) throws Exception {
		File f = new File(app().getCacheDir(), name);
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
		return f.getAbsolutePath();
	}
}
