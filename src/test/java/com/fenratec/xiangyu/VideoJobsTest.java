/*
 * Robolectric tests that drive the app's video screens against the stub server. Each test seeds or
 * checks the server's in-memory Db while holding its lock, because server threads share it. The
 * test then starts activities, clicks views and waits for text, toasts or started intents.
 * playAnyStream runs before each test so that every QCloudVideoView can reach the playing state.
 * newestVideo and videoTab are helpers that more than one test shares. The class runs with a
 * 2000dp-tall screen qualifier.
 */
package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.learnncode.mediachooser.MediaChooser;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.learnncode.mediachooser.activity.BucketHomeFragmentActivity;
import com.qcloud.player.ui.QCloudVideoView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.Db;

/** J25-J27: video detail, recording or picking and uploading a video, my videos. */
@Config(qualifiers = "h2000dp")
public class VideoJobsTest extends AppTest {

	@Before
	public void playAnyStream() {
		// Every data source gets MediaInfo with a 1000 ms duration and 0 ms preparation delay, so
		// a player can prepare and play any url or path without one being registered first.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static void waitForPlaying(final View player) {
		// The cast needs the view to be a QCloudVideoView; waitFor keeps checking until isPlaying
		// turns true.
		waitFor(() -> ((QCloudVideoView) player).isPlaying());
	}

	Db.Video newestVideo() {
		// The lock keeps server threads from changing the map while its keys are scanned.
		synchronized (server.db()) {
			// Takes the entry with the greatest id, so this reads the video an upload just added
			// only if that upload got the largest key; Collections.max throws
			// NoSuchElementException when no video exists.
			return server.db().videos.get(Collections.max(server.db().videos.keySet()));
		}
	}

	/** the video tab of the main screen, once the hall has cached the categories */
	MainActivity videoTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Opening the main screen fills the "categoryList" preference; waiting for it means an
		// upload screen opened afterwards finds cached categories, which uploadRules relies on for
		// the "推荐" default.
		waitFor(() -> MyApplication.preferenceUtils.getObject("categoryList") != null);
		main.findViewById(R.id.txt_font_go_video).performClick();
		idle();
		return main;
	}

	/** J25: from the hall, another member's video plays; comment, give an item, apply as friend (share: PersonalJobsTest) */
	@Test
	public void videoDetail() {
		// The assertions below expect this login to act as member 2.
		login("13800000001", "123456");
		synchronized (server.db()) {
			// Member 2 gets one of item 3 so the gift sheet has something to give; after the gift
			// the inventory must be empty.
			server.db().inventory(2L).put(3L, 1);
			// The seeded comment 70 on video 2 should show as "厉害"; with the one sent below, the
			// comment count becomes 2.
			Db.Comment k = new Db.Comment();
			k.id = 70L;
			k.targetId = 2L;
			k.memberId = 3L;
			k.content = "厉害";
			server.db().videoComments.put(k.id, k);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitForText(main, "阿杰");
		((GridView) main.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
		VideoDetailActivity d = open(main, VideoDetailActivity.class);
		View root = d.getWindow().getDecorView();
		waitForText(root, "厉害");
		waitForText(root, "篮球集锦");
		assertNotNull(find(root, "阿杰"));
		assertNotNull(find(root, "魅力值：300"));
		// This wait can pass only because playAnyStream lets the shadow player play any stream.
		waitForPlaying(d.findViewById(R.id.qcloud_video_view));

		type(d, R.id.edit_content, "好看");
		d.findViewById(R.id.txt_send).performClick();
		waitForToast("评论成功！");
		waitForText(d.findViewById(R.id.list_view), "好看");

		d.findViewById(R.id.layout_item).performClick();
		final View sheet = dialog();
		waitFor(() -> find(sheet, "蛋糕") != null);
		((View) find(sheet, "蛋糕").getParent()).performClick();
		clickDialog("确定");
		waitForToast("赠送成功！");


		d.findViewById(R.id.header_txt_right).performClick();
		waitForToast("好友申请已发送，请等待对方验证！");
		// The first message should be the friend request from member 2 to member 4, and the first
		// gift should be kind 1 from member 2 to target 2.
		synchronized (server.db()) {
			Db.Msg m = server.db().msgs.values().iterator().next();
			assertEquals(Long.valueOf(2), m.appyId);
			assertEquals(Long.valueOf(4), m.targetId);
			Db.Gift g = server.db().gifts.values().iterator().next();
			assertEquals(1, g.kind);
			assertEquals(Long.valueOf(2), g.targetId);
			assertEquals(Long.valueOf(2), g.giveId);
			assertTrue(server.db().inventory(2L).isEmpty());
			assertEquals(2, server.db().videoComments.size());
		}
	}

	/** J26: record on the video tab, preview, upload with a category; a video picked in the media chooser reaches the upload screen */
	@Test
	public void recordOrPickAndUpload() throws Exception {
		login("13800000001", "123456");
		MainActivity main = videoTab();
		main.findViewById(R.id.layout_camera).performClick();
		CustomVideoActivity rec = open(main, CustomVideoActivity.class);
		// The first click starts the recording and the second stops it, after which
		// UploadVideoActivity is started with the file "path".
		rec.findViewById(R.id.btn_record).performClick();
		rec.findViewById(R.id.btn_record).performClick();
		Intent up = waitForStarted(rec, UploadVideoActivity.class);
		// Writes "video" into the recorded file so that the server copy can be compared at the
		// end.
		FileOutputStream out = new FileOutputStream(up.getStringExtra("path"));
		out.write("video".getBytes("UTF-8"));
		out.close();
		UploadVideoActivity upload = Robolectric.buildActivity(UploadVideoActivity.class, up).setup().get();
		// Shows "推荐" because videoTab cached the categories; uploadRules shows that without them
		// the field stays empty.
		assertEquals("推荐", text(upload, R.id.txt_category));

		upload.findViewById(R.id.layout_video).performClick();
		Intent pi = waitForStarted(upload, VideoPreviewActivity.class);
		assertEquals(up.getStringExtra("path"), pi.getStringExtra("path"));
		VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, pi).setup().get();
		waitForPlaying(preview.findViewById(R.id.qcloud_video_view));
		// A tap on the container closes the preview.
		preview.findViewById(R.id.container).performClick();
		assertTrue(preview.isFinishing());

		upload.findViewById(R.id.layout_category).performClick();
		clickDialog("才艺");
		type(upload, R.id.edit_title, "唱歌");
		upload.findViewById(R.id.header_txt_right).performClick();
		// Sending finishes the screen at once; the upload itself runs in the started service that
		// runStartedService runs.
		assertTrue(upload.isFinishing());
		runStartedService();
		waitForToast("上传成功！");
		Db.Video v = newestVideo();
		assertEquals("唱歌", v.title);
		// Category 2 is the one chosen as "才艺".
		assertEquals(Long.valueOf(2), v.categoryId);
		assertEquals(Long.valueOf(2), v.memberId);
		synchronized (server.db()) {
			// The server keys stored files by the last path segment of videoUrl.
			assertEquals("video", new String(server.db().files.get(v.videoUrl.substring(v.videoUrl.lastIndexOf('/') + 1)), "UTF-8"));
		}

		main.findViewById(R.id.layout_video).performClick();
		assertNotNull(waitForStarted(main, BucketHomeFragmentActivity.class));
		ArrayList<String> picked = new ArrayList<String>();
		picked.add(up.getStringExtra("path"));
		// The test sends the chooser's broadcast itself, with the same "list" extra that the
		// chooser's "完成" button sends.
		app().sendBroadcast(new Intent(MediaChooser.VIDEO_SELECTED_ACTION_FROM_MEDIA_CHOOSER).putStringArrayListExtra("list", picked));
		Intent up2 = waitForStarted(main, UploadVideoActivity.class);
		assertEquals(up.getStringExtra("path"), up2.getStringExtra("path"));
		// A path that arrives through the chooser carries no "source" extra, unlike the recording
		// flow.
		assertNull(up2.getStringExtra("source"));
	}

	/** J26 rules: a title is needed; a normal member can't pick a VIP category; without cached categories it uploads with category 0 */
	@Test
	public void uploadRules() throws Exception {
		login("13800000001", "123456");
		File video = new File(app().getCacheDir(), "v.mp4");
		new FileOutputStream(video).close();
		Intent intent = new Intent(app(), UploadVideoActivity.class).putExtra("path", video.getAbsolutePath());
		UploadVideoActivity upload = Robolectric.buildActivity(UploadVideoActivity.class, intent).setup().get();
		// No videoTab call has run yet, so no categories are cached and the category is empty.
		assertEquals("", text(upload, R.id.txt_category));
		upload.findViewById(R.id.header_txt_right).performClick();
		waitForToast("视频标题不能为空！");
		// An empty title is refused with a toast, and the screen stays open.
		assertFalse(upload.isFinishing());
		type(upload, R.id.edit_title, "无分类");
		upload.findViewById(R.id.header_txt_right).performClick();
		runStartedService();
		waitForToast("上传成功！");
		// Without cached categories the upload still goes ahead, with category 0.
		assertEquals(Long.valueOf(0), newestVideo().categoryId);

		videoTab();
		// The same intent is reused after videoTab, so this screen starts with cached categories.
		UploadVideoActivity vip = Robolectric.buildActivity(UploadVideoActivity.class, intent).setup().get();
		vip.findViewById(R.id.layout_category).performClick();
		clickDialog("VIP专区");
		assertNotNull(find(dialog(), "您不是VIP会员，无法选择该类目，现在就开通？"));
		// Choosing the VIP category as a normal member only shows the offer dialog; the previous
		// category stays.
		assertEquals("推荐", text(vip, R.id.txt_category));
	}

	/** J25: a video download cut off by the network leaves no cached copy that a later open would play */
	@Test
	public void cutOffVideoDownloadIsNotCached() throws Exception {
		// Port 0 takes any free port; the 15 s timeout makes accept fail instead of hanging when
		// no request arrives.
		ServerSocket proxy = new ServerSocket(0);
		proxy.setSoTimeout(15000);
		System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
		Intent i = new Intent(app(), VideoPreviewActivity.class).putExtra("path", "http://files.example/video/9.mp4");
		Robolectric.buildActivity(VideoPreviewActivity.class, i).setup();
		Socket s = proxy.accept();
		s.getInputStream().read(new byte[8192]);
		// The header promises 1000 bytes but only 4 are sent, so the body is cut short.
		s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\npart".getBytes("UTF-8"));
		Thread.sleep(500);
		// A linger of 0 makes close reset the connection instead of ending it cleanly.
		s.setSoLinger(true, 0);
		s.close();
		// The pauses give the download thread time to read the partial data and then see the
		// reset.
		Thread.sleep(500);
		idle();
		// A cached copy would be stored as video_cache/9.mp4 under the library's cache directory,
		// so this file must not exist.
		assertFalse(new File(StorageUtils.getCacheDirectory(app()), "video_cache/9.mp4").exists());
	}

	/** J27, with the branch own list versus another's: list, delete, open the detail of my video */
	@Test
	public void myVideos() {
		login("13800000001", "123456");
		synchronized (server.db()) {
			// Seeds video 80 for member 2 so that "骑车" shows on the home page and in the list.
			Db.Video v = new Db.Video();
			v.id = 80L;
			v.memberId = 2L;
			v.title = "骑车";
			server.db().videos.put(v.id, v);
		}
		PersonalHomeActivity home = Robolectric.buildActivity(PersonalHomeActivity.class, new Intent().putExtra("memberId", 2L)).setup().get();
		waitForText(home, "骑车");
		home.findViewById(R.id.layout_video).performClick();
		final MyVideoActivity my = open(home, MyVideoActivity.class);
		waitForText(my, "爬山");
		ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) my.findViewById(R.id.list_view)).getRefreshableView();
		// Child 1 holds the seeded video; after the delete, the same index holds "爬山".
		assertEquals("骑车", ((TextView) list.getChildAt(1).findViewById(R.id.txt_title)).getText().toString());

		// a long press held, then lifted: the delete dialog, and no detail opens
		longPress(list, 10, list.getChildAt(1).getTop() + 10);
		// A long press must open no detail screen as a plain click would.
		assertNull(shadowOf(my).getNextStartedActivity());
		clickDialog("确定");
		waitForToast("删除成功！");
		waitFor(() -> find(my.getWindow().getDecorView(), "骑车") == null);
		synchronized (server.db()) {
			assertFalse(server.db().videos.containsKey(80L));
		}

		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent di = waitForStarted(my, VideoDetailActivity.class);
		// The video now at index 1 has id 3, member 2's "爬山".
		assertEquals(3L, di.getLongExtra("videoId", 0));
		VideoDetailActivity d = Robolectric.buildActivity(VideoDetailActivity.class, di).setup().get();
		waitForText(d, "爬山");
		// On one's own video the comment box and the friend button are hidden.
		assertEquals(View.GONE, d.findViewById(R.id.layout_add_comment).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.header_txt_right).getVisibility());

		MyVideoActivity other = Robolectric.buildActivity(MyVideoActivity.class, new Intent().putExtra("targetId", 3L)).setup().get();
		waitForText(other, "街头唱歌");
		ListView otherList = ((com.handmark.pulltorefresh.library.PullToRefreshListView) other.findViewById(R.id.list_view)).getRefreshableView();
		// Another member's list has no long-click listener, so no delete is offered there.
		assertNull(otherList.getOnItemLongClickListener());
	}
}
