/*
 * Robolectric tests of the main screen and the screens opened from it, run against the stub server
 * that AppTest provides, whose db is locked whenever a test seeds or reads it. Most tests log in
 * through main(), sometimes feed a GPS fix through locate(), then click tabs, categories and rows
 * and poll with waitFor until lists, texts, dialogs, toasts or started activities appear. rows()
 * and members() build the Callables that waitFor polls, looking past the header and footer that
 * pull-to-refresh lists wrap around their adapters. pull() imitates a finger drag so that
 * refreshing and paging go through the real touch handling. Activities that a click only starts
 * are built from the recorded intent so their screens can be checked too.
 */
package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.bean.NearbyMember;
import com.fenratec.xiangyu.entity.Group;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.vellanex.http.utils.Constants;
import com.vellanex.version.DownService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Db;

/** J9-J14: main screen, hall, nearby members and groups, who viewed me, dates. */
public class MainJobsTest extends AppTest {

	/** Logs in and opens the main screen, as LoginActivity does. */
	private static MainActivity main(String mobile) {
		// setup() takes the activity through create, start and resume, so its first requests are
		// sent from here.
		login(mobile, "123456");
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** A fix from Android's LocationManager, which the amap location stand-in hands to MainActivity. */
	private void locate(final double lng, double lat) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(lng);
		l.setLatitude(lat);
		l.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		// Polling ends once the logged-in member's lng on the server equals the fix, which shows
		// MainActivity passed it on; Double.equals also gives false while lng is still null.
		waitFor(() -> {
			synchronized (server.db()) {
				return Double.valueOf(lng).equals(server.db().members.get(FunctionUtils.getMemberId()).lng);
			}
		});
	}

	/** Drags a pull-to-refresh view by touch, down from its start or up from its end, past the threshold. */
	private static void pull(View ptr, boolean down) {
		long t = SystemClock.uptimeMillis();
		// dir flips the drag: +1 moves the finger down for a refresh, -1 moves it up to load more.
		float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f, dir = down ? 1 : -1;
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// 40 moves of 20 px each reach 800 px, far past any refresh threshold, and the ACTION_UP
		// lands at that same offset.
		for (int i = 1; i <= 40; i++) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dir * i * 20, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y + dir * 800, 0));
	}

	/** Whether the list's adapter holds n rows (without the pull-to-refresh header and footer). */
	private static Callable<Boolean> rows(final AdapterView<?> list, final int n) {
		return () -> {
			Adapter a = list.getAdapter();
			// A ListView with header or footer views wraps its adapter, so the wrapped one is
			// counted to see data rows only.
			if (a instanceof HeaderViewListAdapter) {
				a = ((HeaderViewListAdapter) a).getWrappedAdapter();
			}
			// A null adapter counts as not yet loaded, so waitFor keeps polling.
			return a != null && a.getCount() == n;
		};
	}

	// J9
	@Test
	public void mainScreenSendsLocationAndShowsBadges() {
		// The seeded counts add up to the badges checked below: 3 + 2 gives "5" on the xiangyu
		// tab, and 4 is shown on the find tab.
		MyApplication.preferenceUtils.set("friend_msg_count", 3L);
		MyApplication.preferenceUtils.set("item_msg_count", 2L);
		MyApplication.preferenceUtils.set("nearby_view", 4L);
		MainActivity main = main("13800000001");
		assertTrue(texts(main.findViewById(R.id.layout_tab_xiangyu)).contains("5"));
		assertTrue(texts(main.findViewById(R.id.layout_tab_find)).contains("4"));
		locate(116.5, 39.9);
		LocationBean stored = FunctionUtils.getLocation();
		assertEquals(39.9, stored.getLat(), 0);
		synchronized (server.db()) {
			// Member 2 is the one logged in with 13800000001, so the fix reached the server's
			// record for that member.
			assertEquals(Double.valueOf(39.9), server.db().members.get(2L).lat);
		}
	}

	@Test
	public void tabSwitchKeepsEachFragment() {
		MainActivity main = main("13800000001");
		View root = main.getWindow().getDecorView();
		waitForText(root, "推荐");
		View categories = main.findViewById(R.id.radio_group_category);
		main.findViewById(R.id.layout_tab_store).performClick();
		waitForText(root, "附近的人");
		// Once the store tab shows, the hall's "最新" text is no longer among the visible texts.
		assertFalse(texts(root).contains("最新"));
		main.findViewById(R.id.txt_font_go_video).performClick();
		waitForText(root, "拍摄视频");
		main.findViewById(R.id.layout_tab_find).performClick();
		waitForText(root, "谁看过我");
		main.findViewById(R.id.layout_tab_hall).performClick();
		waitForText(root, "最新");
		assertFalse(texts(root).contains("谁看过我"));
		// Returning to the hall yields the same RadioGroup with 4 buttons, so the hall's view was
		// kept and its categories were not added a second time.
		assertSame(categories, main.findViewById(R.id.radio_group_category));
		assertEquals(4, ((RadioGroup) categories).getChildCount());
		// a hardware Enter on the focused tab opens it, as a tap does
		main.findViewById(R.id.layout_tab_store).requestFocus();
		// A key down and key up pair makes a full Enter press for the focused tab.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		waitForText(root, "附近的人");
	}

	@Test
	public void updateDialogOnlyWhenServerHasANewerVersionThenDownloads() throws Exception {
		MainActivity main = main("13800000001");
		GridView grid = (GridView) main.findViewById(R.id.grid_view);
		// Two videos in the grid mean the hall's first reply has been handled.
		waitFor(rows(grid, 2));
		// every reply handled, the version check's too
		waitForReplies();
		// The server's version is not newer here, so no update dialog appears.
		assertNull(ShadowDialog.getLatestDialog());

		synchronized (server.db()) {
			// A newer version name on the server makes the next MainActivity's check offer an
			// update.
			server.db().version.put("name", "1.1");
		}
		// The update path is run with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> dialog() != null);
		assertTrue(texts(dialog()).contains("修复已知问题"));
		find(dialog(), "确定").performClick();
		// Robolectric records started services instead of running them, so the intent is read back
		// and the service is then built from it by hand.
		Intent service = shadowOf(app()).getNextStartedService();
		assertEquals(DownService.class.getName(), service.getComponent().getClassName());
		assertEquals("http://files.example/download/xiangyu.apk", service.getStringExtra(Constants.Version.REMOURL));

		Robolectric.buildService(DownService.class, service).create().startCommand(0, 1);
		final Intent[] install = new Intent[1];
		waitFor(() -> {
			Intent i;
			// Every started activity is drained, keeping the ACTION_VIEW one, whose data path is
			// the downloaded apk.
			while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
				if (Intent.ACTION_VIEW.equals(i.getAction())) {
					install[0] = i;
				}
			}
			return install[0] != null;
		});
		File apk = new File(install[0].getData().getPath());
		assertEquals("stub file /download/xiangyu.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		// a download that fails says so and stops the service
		service.putExtra(Constants.Version.REMOURL, "http://files.example/upload/none.apk");
		DownService down = Robolectric.buildService(DownService.class, service).create().startCommand(0, 2).get();
		waitForToast(app().getString(R.string.hint_down_error));
		assertTrue(shadowOf(down).isStoppedBySelf());
	}

	// J10
	@Test
	public void hallShowsVideosOfTheChosenCategory() {
		MainActivity main = main("13800000001");
		GridView grid = (GridView) main.findViewById(R.id.grid_view);
		// The hall starts with two videos, before any category is picked.
		waitFor(rows(grid, 2));
		View root = main.getWindow().getDecorView();
		waitForText(grid, "小红");
		assertTrue(texts(grid).contains("阿杰"));
		clickText(root, "户外");
		waitForText(grid, "小明");
		// The "户外" category holds only one video, whose id 3 is passed on to the detail screen.
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent detail = waitForStarted(main, VideoDetailActivity.class);
		assertEquals(Long.valueOf(3L), detail.getSerializableExtra("videoId"));
	}

	@Test
	public void hallPagesUpAndRefreshesDown() {
		synchronized (server.db()) {
			// Twelve videos in category 2 are more than one page: the first load shows 10, loading
			// more brings the total to 12, and a refresh brings it back to 10, so a refresh
			// replaces the rows rather than adding to them.
			for (int i = 0; i < 12; i++) {
				Db.Video v = new Db.Video();
				v.id = 100L + i;
				v.memberId = 4L;
				v.categoryId = 2L;
				v.title = "v" + i;
				server.db().videos.put(v.id, v);
			}
		}
		MainActivity main = main("13800000001");
		View root = main.getWindow().getDecorView();
		GridView grid = (GridView) main.findViewById(R.id.grid_view);
		waitFor(rows(grid, 2));
		clickText(root, "才艺");
		waitFor(rows(grid, 10));
		PullToRefreshScrollView ptr = (PullToRefreshScrollView) main.findViewById(R.id.pull_refresh_scrollview);
		ScrollView sv = ptr.getRefreshableView();
		// Layout has to settle first so that scrolling by the content's height reaches the end
		// before the upward pull.
		idle();
		sv.scrollTo(0, sv.getChildAt(0).getHeight());
		pull(ptr, false);
		waitFor(rows(grid, 12));
		sv.scrollTo(0, 0);
		pull(ptr, true);
		waitFor(rows(grid, 10));
	}

	@Test
	public void vipCategoryShowsItsMessageToNormalMembers() {
		MainActivity main = main("13800000001");
		View root = main.getWindow().getDecorView();
		GridView grid = (GridView) main.findViewById(R.id.grid_view);
		waitFor(rows(grid, 2));
		clickText(root, "VIP专区");
		idle();
		assertTrue(texts(dialog()).contains("您不是VIP会员，无法查看(VIP专区)下的视频"));
		RadioGroup categories = (RadioGroup) main.findViewById(R.id.radio_group_category);
		assertEquals(100, categories.getCheckedRadioButtonId());
		// Confirming the VIP notice leads on to the recharge screen.
		clickText(dialog(), "确定");
		assertNotNull(waitForStarted(main, RechargeVipActivity.class));
	}

	// J11
	@Test
	public void nearbyMembersListOpensAMembersHome() {
		MainActivity main = main("13800000001");
		// The fix is placed near the seeded members, which gives the distance "4.8km" shown for
		// one of them.
		locate(116.41, 39.92);
		main.findViewById(R.id.layout_tab_store).performClick();
		View root = main.getWindow().getDecorView();
		waitForText(root, "阿杰");
		assertTrue(texts(root).contains("小红"));
		assertTrue(texts(root).contains("4.8km"));
		PullToRefreshListView ptr = (PullToRefreshListView) main.findViewById(R.id.list_view);
		ListView list = ptr.getRefreshableView();
		// Position 0 is the pull-to-refresh header, so position 1 is the first member row.
		shadowOf(list).performItemClick(1);
		Intent home = waitForStarted(main, PersonalHomeActivity.class);
		assertEquals(Long.valueOf(3L), home.getSerializableExtra("memberId"));
	}

	@Test
	public void nearbyFilterIsSentWithTheRequest() {
		MainActivity main = main("13800000001");
		locate(116.41, 39.92);
		main.findViewById(R.id.layout_tab_store).performClick();
		View root = main.getWindow().getDecorView();
		waitForText(root, "阿杰");
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.list_view)).getRefreshableView();
		main.findViewById(R.id.layout_sex_select).performClick();
		((View) find(root, "仅限女生").getParent()).performClick();
		waitFor(members(list, "[小红]"));
		main.findViewById(R.id.layout_sex_select).performClick();
		((View) find(root, "仅限男生").getParent()).performClick();
		waitFor(members(list, "[阿杰]"));
		// The adapter can hold only 阿杰 before the rows are drawn again, so the drawn text is
		// waited for before checking that 小红 is gone.
		waitForText(list, "阿杰");
		assertFalse(texts(list).contains("小红"));
	}

	@Test
	public void nearbyMembersPageIsRebuiltOnRotation() {
		login("13800000001", "123456");
		// The controller is kept so the activity can be recreated as if rotated.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		locate(116.41, 39.92);
		c.get().findViewById(R.id.layout_tab_store).performClick();
		waitForText(c.get(), "阿杰");
		// Every pending reply is handled before and after the recreation, so the checks see the
		// settled screen.
		waitForReplies();
		c.recreate();
		waitForReplies();
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; page 0
		// holds the nearby members and page 1 the groups.
		View users = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
		waitFor(members(((PullToRefreshListView) users.findViewById(R.id.list_view)).getRefreshableView(), "[小红, 阿杰]"));
		users.findViewById(R.id.layout_sex_select).performClick();
		// The rebuilt page's sex filter opens with exactly two choices.
		assertEquals(2, ((ViewGroup) users.findViewById(R.id.layout_sex)).getChildCount());
		// both pages are drawn in the new screen, the groups from their first page again
		assertEquals(c.get(), users.findViewById(R.id.list_view).getContext());
		View groups = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView();
		assertEquals(c.get(), groups.findViewById(R.id.list_view).getContext());
		final ListView list = ((PullToRefreshListView) groups.findViewById(R.id.list_view)).getRefreshableView();
		// This count is taken on the wrapping adapter, so it includes the header and footer, and
		// getItem(1) is the first group.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("北京旅行团", ((Group) list.getAdapter().getItem(1)).getName());
	}

	/** Whether the nearby list holds just these members (nicknames as a list's text). */
	private static Callable<Boolean> members(final ListView list, final String nicknames) {
		// The nicknames are compared through List.toString, so an expected value looks like "[小红,
		// 阿杰]", in list order.
		return () -> {
			Adapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < a.getCount(); i++) {
				names.add(((NearbyMember) a.getItem(i)).getNickname());
			}
			return names.toString().equals(nicknames);
		};
	}

	// J12
	@Test
	public void nearbyGroupsListAndApplyToJoin() {
		MainActivity main = main("13800000001");
		locate(116.41, 39.92);
		main.findViewById(R.id.layout_tab_store).performClick();
		View root = main.getWindow().getDecorView();
		waitForText(root, "附近的群");
		// The radio button switches the pager to the groups page.
		main.findViewById(R.id.rb_nearby_group).performClick();
		waitForText(root, "北京旅行团");
		assertTrue(texts(root).contains("群成员：1"));
		clickText(root, "加入");
		waitForToast("入群申请已发送，请等待群主验证！");
		synchronized (server.db()) {
			Db.Msg m = server.db().msgs.values().iterator().next();
			// The application is recorded for the logged-in member 2, for group 1.
			assertEquals(Long.valueOf(2L), m.appyId);
			assertEquals(Long.valueOf(1L), m.groupId);
		}
	}

	// J12: the list asks for page after page until the server has no more
	@Test
	public void nearbyGroupsLoadPageAfterPage() {
		synchronized (server.db()) {
			// These 25 groups, together with the group already in the stub db, give the 26 rows
			// the list has to page through.
			for (int i = 0; i < 25; i++) {
				Db.Group g = new Db.Group();
				g.id = 100L + i;
				g.name = "群" + i;
				g.memberId = 4L;
				g.members.add(4L);
				server.db().groups.put(g.id, g);
			}
		}
		MainActivity main = main("13800000001");
		locate(116.41, 39.92);
		main.findViewById(R.id.layout_tab_store).performClick();
		waitForText(main, "附近的群");
		main.findViewById(R.id.rb_nearby_group).performClick();
		// Child 1 of the pager is taken to be the groups page.
		PullToRefreshListView groups = (PullToRefreshListView) ((ViewGroup) main.findViewById(R.id.view_pager)).getChildAt(1).findViewById(R.id.list_view);
		waitFor(rows(groups.getRefreshableView(), 26));
	}

	// J13
	@Test
	public void whoViewedMeListsTheVisitorsOfAVip() {
		synchronized (server.db()) {
			// A visit from member 2 to member 3, the member logged in below as 13800000002, so
			// member 2's nickname shows in the list.
			Db.View v = new Db.View();
			v.id = 500L;
			v.srcId = 2L;
			v.targetId = 3L;
			server.db().views.put(v.id, v);
		}
		MainActivity main = main("13800000002");
		main.findViewById(R.id.layout_tab_find).performClick();
		waitForText(main, "谁看过我");
		main.findViewById(R.id.layout_nearby_view).performClick();
		Intent intent = waitForStarted(main, NearbyViewActivity.class);
		// The started intent is only recorded, so the list screen is built from it here.
		NearbyViewActivity views = Robolectric.buildActivity(NearbyViewActivity.class, intent).setup().get();
		waitForText(views, "小明");
		assertNotNull(MyApplication.preferenceUtils.getString("view_record_count"));
		shadowOf(((PullToRefreshListView) views.findViewById(R.id.list_view)).getRefreshableView()).performItemClick(1);
		Intent home = waitForStarted(views, PersonalHomeActivity.class);
		assertEquals(Long.valueOf(2L), home.getSerializableExtra("memberId"));
	}

	@Test
	public void whoViewedMeIsOnlyForVips() {
		MainActivity main = main("13800000001");
		main.findViewById(R.id.layout_tab_find).performClick();
		waitForText(main, "谁看过我");
		main.findViewById(R.id.layout_nearby_view).performClick();
		idle();
		assertTrue(texts(dialog()).contains("您不是VIP会员，无法使用此功能，现在就开通？"));
		// A member who is not a VIP gets the dialog, and no activity is started.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	// J14
	@Test
	public void datesListAndPublish() {
		MainActivity main = main("13800000001");
		main.findViewById(R.id.layout_tab_find).performClick();
		waitForText(main, "约吧");
		main.findViewById(R.id.layout_yueba).performClick();
		Intent intent = waitForStarted(main, YuebaActivity.class);
		YuebaActivity yueba = Robolectric.buildActivity(YuebaActivity.class, intent).setup().get();
		View root = yueba.getWindow().getDecorView();
		PullToRefreshListView ptr = (PullToRefreshListView) yueba.findViewById(R.id.list_view);
		// The dates list is empty until something is published.
		waitFor(rows(ptr.getRefreshableView(), 0));
		clickText(root, "发布");
		waitForToast("发布成功！");
		synchronized (server.db()) {
			assertEquals(Long.valueOf(2L), server.db().yuebas.values().iterator().next().memberId);
		}
		// Pulling down reloads the list, which now shows the date just published by 小明, member 2.
		pull(ptr, true);
		waitForText(root, "小明");
		shadowOf(ptr.getRefreshableView()).performItemClick(1);
		Intent home = waitForStarted(yueba, PersonalHomeActivity.class);
		assertEquals(Long.valueOf(2L), home.getSerializableExtra("memberId"));
	}
}
