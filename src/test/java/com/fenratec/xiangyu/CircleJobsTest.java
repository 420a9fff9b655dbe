/*
 * Drives the friend-circle screens end to end against the stub server, after logging in as member
 * 13800000001, whose server id is 2. The helpers write posts straight into the server's Db and
 * look up comments and the newest post there, always while holding the Db's lock, because the
 * server's threads change the same maps. Each test opens the feed through the main screen's find
 * tab, acts by clicking views or forwarding results between activities, and then checks both the
 * screen and the server's Db. When a test starts another activity from a click, it has to build
 * that activity by hand.
 */
package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.CircleCommentBean;
import com.fenratec.xiangyu.image.ImagePagerActivity;

import io.rong.app.photo.ChoosePictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Db;

/** J22-J24: the friend circle feed, posting, a member's circle and the image pager. */
@Config(qualifiers = "h2000dp")
public class CircleJobsTest extends AppTest {

	/** a post in a member's circle: the view inflated from cell_friend_circle_content */
	private static View post(View root, String text) {
		// Assumes the text is shown, and climbs to the ancestor whose parent is layout_content,
		// which is the whole post rather than the text view inside it.
		View v = find(root, text);
		while (((View) v.getParent()).getId() != R.id.layout_content) v = (View) v.getParent();
		return v;
	}

	/**
	 * Both taps are needed: the find tab first, then its friend-circle entry. The idle between
	 * them lets the tab switch run before the second click.
	 */
	FriendCircleActivity openFeed() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.layout_tab_find).performClick();
		idle();
		main.findViewById(R.id.layout_friend_circle).performClick();
		final FriendCircleActivity fc = open(main, FriendCircleActivity.class);
		// The feed is ready only once circleList holds the server's posts, so later row lookups
		// see them.
		waitFor(() -> !fc.circleList.isEmpty());
		return fc;
	}

	/**
	 * Fields left unset, such as videoUrl, keep their defaults, so the post has no video unless a
	 * test sets one.
	 */
	void addCircle(long id, long memberId, String content, String picUrl) {
		synchronized (server.db()) {
			Db.Circle c = new Db.Circle();
			c.id = id;
			c.memberId = memberId;
			c.content = content;
			c.picUrl = picUrl;
			server.db().circles.put(c.id, c);
		}
	}

	Db.Comment comment(String content) {
		synchronized (server.db()) {
			// Returns the first comment whose content matches exactly, or null. Tests poll this
			// until it turns null to see a deletion reach the server.
			for (Db.Comment c : server.db().circleComments.values()) if (content.equals(c.content)) return c;
		}
		return null;
	}

	Db.Circle newestCircle() {
		synchronized (server.db()) {
			// The post with the largest id counts as the newest, so this relies on the server
			// giving new posts larger ids than the seeded ones. Collections.max throws on an empty
			// map.
			return server.db().circles.get(java.util.Collections.max(server.db().circles.keySet()));
		}
	}

	/** J22, with the branches own versus other's post and reply versus top-level comment */
	@Test
	public void feedCommentReplyAndDeletes() {
		login("13800000001", "123456");
		// Posted by member 2, the logged-in member, so the feed offers delete on it.
		addCircle(50, 2, "我的动态", null);
		synchronized (server.db()) {
			Db.Comment k = new Db.Comment();
			k.id = 60L;
			// Attaches the comment to post 1, written by member 3, so it is another member's
			// comment that can be answered.
			k.targetId = 1L;
			k.memberId = 3L;
			k.content = "出去玩吗";
			server.db().circleComments.put(k.id, k);
			server.db().circles.get(1L).videoUrl = "http://files.example/circle/1.mp4";
		}
		final FriendCircleActivity fc = openFeed();
		View root = fc.getWindow().getDecorView();
		// The delete control shows only on the member's own post; the other post hides it.
		assertEquals(View.VISIBLE, row(root, "我的动态").findViewById(R.id.txt_delete).getVisibility());
		assertEquals(View.GONE, row(root, "今天天气真好").findViewById(R.id.txt_delete).getVisibility());

		row(root, "今天天气真好").findViewById(R.id.txt_font_comment).performClick();
		fc.commentDialog.editCommentContent.setText("真不错");
		fc.commentDialog.txtSend.performClick();
		waitForText(fc, "真不错");
		// The parent of the comment's text is its comment row. A top-level comment hides the reply
		// marker and sends no parentMemberId.
		View top = (View) find(root, "真不错").getParent();
		assertEquals(View.GONE, top.findViewById(R.id.txt_replay).getVisibility());
		assertEquals(Long.valueOf(1), comment("真不错").targetId);
		assertNull(comment("真不错").parentMemberId);

		// Clicking another member's comment turns the next send into a reply, and the hint names
		// that member.
		find(root, "出去玩吗").performClick();
		assertEquals("回复：小红", fc.commentDialog.editCommentContent.getHint().toString());
		fc.commentDialog.editCommentContent.setText("好啊");
		fc.commentDialog.txtSend.performClick();
		waitForText(fc, "好啊");
		View reply = (View) find(root, "好啊").getParent();
		assertEquals(View.VISIBLE, reply.findViewById(R.id.txt_replay).getVisibility());
		assertEquals("小红", ((TextView) reply.findViewById(R.id.txt_parent_nickname)).getText().toString());
		assertEquals(Long.valueOf(3), comment("好啊").parentMemberId);

		// Clicking one's own comment opens a dialog that offers deletion.
		find(root, "真不错").performClick();
		clickDialog("删除");
		waitForToast("评论已删除！");
		assertNull(find(root, "真不错"));
		waitFor(() -> comment("真不错") == null);
		// the video row, bound again after each comment, still holds a single player
		assertEquals(1, ((ViewGroup) row(root, "今天天气真好").findViewById(1)).getChildCount());

		// A post is deleted only after the confirm dialog. The row vanishes at once, and the test
		// then waits for the server.
		row(root, "我的动态").findViewById(R.id.txt_delete).performClick();
		clickDialog("确定");
		assertNull(find(root, "我的动态"));
		waitFor(() -> {
			synchronized (server.db()) {
				return !server.db().circles.containsKey(50L);
			}
		});

		// a comment the server refuses is reported and stays in the input
		synchronized (server.db()) {
			// The post disappears on the server but its row stays on screen, so the next comment
			// is refused.
			server.db().circles.remove(1L);
		}
		row(root, "今天天气真好").findViewById(R.id.txt_font_comment).performClick();
		fc.commentDialog.editCommentContent.setText("还在吗");
		fc.commentDialog.txtSend.performClick();
		waitForToast("动态不存在！");
		// The typed text stays in the input after the refusal, so it can be sent again.
		assertEquals("还在吗", fc.commentDialog.editCommentContent.getText().toString());
	}

	/** J22: the cover, taken with the camera in FriendCirclePicActivity, is uploaded and set */
	@Test
	public void feedCoverChange() throws Exception {
		login("13800000001", "123456");
		FriendCircleActivity fc = openFeed();
		fc.findViewById(R.id.image_view).performClick();
		clickDialog("更换相册封面");
		Intent picIntent = waitForStarted(fc, FriendCirclePicActivity.class);
		FriendCirclePicActivity pic = Robolectric.buildActivity(FriendCirclePicActivity.class, picIntent).setup().get();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		pic.findViewById(R.id.layout_camera).performClick();
		Intent camera = shadowOf(pic).getNextStartedActivity();
		// Writes a real PNG to the file named by the camera intent's EXTRA_OUTPUT, so the result
		// finds an image there.
		image(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// The result has no data intent, so the only picture is the file at the output path.
		shadowOf(pic).receiveResult(camera, Activity.RESULT_OK, null);
		assertTrue(pic.isFinishing());
		// Robolectric does not pass results between activities, so the picture screen's result
		// code and intent are handed to the feed here.
		shadowOf(fc).receiveResult(picIntent, shadowOf(pic).getResultCode(), shadowOf(pic).getResultIntent());
		waitFor(() -> {
			synchronized (server.db()) {
				String p = server.db().members.get(2L).circlePic;
				// The cover counts as set once member 2's circlePic is an http URL whose last path
				// segment names a stored file. For example, ".../abc.png" needs the key "abc.png".
				return p != null && p.startsWith("http://") && server.db().files.containsKey(p.substring(p.lastIndexOf('/') + 1));
			}
		});
	}

	/** J23, with the branch pictures versus video: both posts go through FriendCircleService and show in the feed */
	@Test
	public void postPicturesAndVideo() throws Exception {
		login("13800000001", "123456");
		FriendCircleActivity fc = openFeed();
		fc.findViewById(R.id.header_txt_right).performClick();
		clickDialog("从手机相册选择");
		Intent choose = waitForStarted(fc, ChoosePictureActivity.class);
		shadowOf(fc).receiveResult(choose, Activity.RESULT_OK, picked(image("a.png"), image("b.png")));
		SendFriendCircleActivity send = open(fc, SendFriendCircleActivity.class);
		type(send, R.id.edit_content, "出去玩");
		send.findViewById(R.id.header_txt_right).performClick();
		// The send screen closes at once because the upload runs in the service it started, not in
		// the activity.
		assertTrue(send.isFinishing());
		// Robolectric does not run started services by itself, so FriendCircleService is created
		// and started here.
		runStartedService();
		waitForToast("发布成功！");
		Db.Circle pics = newestCircle();
		assertEquals("出去玩", pics.content);
		// Picture URLs are stored joined with commas, so two pictures give two parts.
		assertEquals(2, pics.picUrl.split(",").length);
		assertNull(pics.videoUrl);

		fc.findViewById(R.id.header_txt_right).performClick();
		clickDialog("小视频");
		CustomVideoActivity rec = open(fc, CustomVideoActivity.class);
		rec.findViewById(R.id.btn_record).performClick();
		// The first click starts recording and the second stops it, which leads on to the upload
		// screen.
		rec.findViewById(R.id.btn_record).performClick();
		Intent up = waitForStarted(rec, UploadVideoActivity.class);
		// Creates an empty file at the recorded path, so the upload screen has a file to send.
		new FileOutputStream(up.getStringExtra("path")).close();
		UploadVideoActivity upload = Robolectric.buildActivity(UploadVideoActivity.class, up).setup().get();
		// The category picker is hidden for a circle video.
		assertEquals(View.GONE, upload.findViewById(R.id.layout_category).getVisibility());
		type(upload, R.id.edit_title, "看视频");
		upload.findViewById(R.id.header_txt_right).performClick();
		runStartedService();
		waitForToast("发布成功！");
		Db.Circle video = newestCircle();
		assertEquals("看视频", video.content);
		assertNull(video.picUrl);
		assertTrue(video.videoUrl.startsWith("http://"));

		// A new feed built from the same intent loads the two new posts from the server.
		FriendCircleActivity feed = Robolectric.buildActivity(FriendCircleActivity.class, fc.getIntent()).setup().get();
		View root = feed.getWindow().getDecorView();
		waitForText(root, "出去玩");
		View picRow = row(root, "出去玩");
		GridView grid = (GridView) picRow.findViewById(R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());
		// The picture post has no view whose id is its circle id; only a video post gets one.
		assertNull(picRow.findViewById(pics.id.intValue()));
		// Position 1 is the second of the two pictures, so the pager shows 1-based "2/2".
		grid.performItemClick(null, 1, 1);
		Intent pagerIntent = waitForStarted(feed, ImagePagerActivity.class);
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, pagerIntent).setup().get();
		assertEquals("2/2", text(pager, R.id.txt_indicator));

		View videoRow = row(root, "看视频");
		assertEquals(0, ((GridView) videoRow.findViewById(R.id.gridView)).getAdapter().getCount());
		// The video container of a post has the post's circle id as its view id.
		View layoutVideo = videoRow.findViewById(video.id.intValue());
		assertEquals(View.VISIBLE, layoutVideo.getVisibility());
		layoutVideo.performClick();
		assertEquals(video.videoUrl, waitForStarted(feed, VideoPreviewActivity.class).getStringExtra("path"));
	}

	/** J23 rules: a post needs text or a picture; a text-only post (long press) is sent without an upload */
	@Test
	public void textOnlyPostAndEmptyPostRule() throws Exception {
		login("13800000001", "123456");
		FriendCircleActivity fc = openFeed();
		// A long press, unlike a click, opens the send screen directly, with no picture source
		// dialog.
		fc.findViewById(R.id.header_txt_right).performLongClick();
		SendFriendCircleActivity send = open(fc, SendFriendCircleActivity.class);
		send.findViewById(R.id.header_txt_right).performClick();
		waitForToast("文字和图片至少发送一个！");
		assertFalse(send.isFinishing());
		// A post that breaks the rule starts no service.
		assertNull(shadowOf(app()).getNextStartedService());
		type(send, R.id.edit_content, "只有文字");
		send.findViewById(R.id.header_txt_right).performClick();
		runStartedService();
		waitForToast("发布成功！");
		assertEquals("只有文字", newestCircle().content);
		assertNull(newestCircle().picUrl);
		synchronized (server.db()) {
			// No file reached the server, so the text-only post was sent without an upload.
			assertTrue(server.db().files.isEmpty());
		}
	}

	/** J24: another member's circle (no delete offered), a comment kept locally too, and the image pager */
	@Test
	public void memberCircleAndPager() throws Exception {
		login("13800000001", "123456");
		// A post by member 3 with two comma-joined picture URLs, which the member's circle sums up
		// as "共2张".
		addCircle(51, 3, "爬山", "http://files.example/circle/51a.png,http://files.example/circle/51b.png");
		FriendCircleActivity fc = openFeed();
		// The avatar in the row opens the author's home page.
		row(fc, "爬山").findViewById(R.id.image_view).performClick();
		final PersonalHomeActivity home = open(fc, PersonalHomeActivity.class);
		// the float button "好友圈" shows at once but opens the circle of the loaded member: wait for the tab "礼物"
		View homeRoot = home.getWindow().getDecorView();
		waitFor(() -> find(homeRoot, "礼物") != null);
		((View) find(homeRoot, "好友圈").getParent()).performClick();
		Intent circleIntent = waitForStarted(home, PersonalFriendCircleActivity.class);
		// The circle opens for the author, member 3, not for the logged-in member.
		assertEquals(3L, circleIntent.getLongExtra("targetId", 0));
		PersonalFriendCircleActivity pc = Robolectric.buildActivity(PersonalFriendCircleActivity.class, circleIntent).setup().get();
		View root = pc.getWindow().getDecorView();
		waitForText(root, "爬山");
		waitForText(root, "小红");
		assertNotNull(find(root, "共2张"));
		assertEquals(View.GONE, post(root, "爬山").findViewById(R.id.txt_delete).getVisibility());

		post(root, "爬山").findViewById(R.id.txt_font_comment).performClick();
		pc.commentDialog.editCommentContent.setText("好风景");
		pc.commentDialog.txtSend.performClick();
		// The comment shows right after sending, before the server answers.
		assertNotNull(find(root, "好风景"));
		waitFor(() -> !MyApplication.db.findAllByWhere(CircleCommentBean.class, "content = '好风景'").isEmpty());
		Db.Comment c = comment("好风景");
		assertEquals(Long.valueOf(51), c.targetId);
		// The locally stored comment keeps the id the server gave it.
		assertEquals(c.id, MyApplication.db.findAllByWhere(CircleCommentBean.class, "content = '好风景'").get(0).getCommentId());

		post(root, "爬山").findViewById(R.id.image_view_pic).performClick();
		Intent pagerIntent = waitForStarted(pc, ImagePagerActivity.class);
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, pagerIntent).setup().get();
		TextView indicator = (TextView) pager.findViewById(R.id.txt_indicator);
		// The pager opens on the first of the post's two pictures.
		assertEquals("1/2", indicator.getText().toString());
		ViewPager viewPager = (ViewPager) pager.findViewById(R.id.view_pager);
		viewPager.setCurrentItem(1);
		assertEquals("2/2", indicator.getText().toString());
		// A click on a page closes the pager.
		viewPager.getChildAt(viewPager.getChildCount() - 1).performClick();
		assertTrue(pager.isFinishing());
	}

	/** J24: deleting one of my posts in my circle keeps the other posts of that day */
	@Test
	public void ownCircleDeleteKeepsTheDay() {
		login("13800000001", "123456");
		// All three posts are the member's own and share a day, so the circle groups them
		// together.
		addCircle(51, 2, "爬山", "http://files.example/circle/51a.png");
		addCircle(52, 2, "吃饭", null);
		addCircle(53, 2, "看海", null);
		synchronized (server.db()) {
			server.db().circles.get(53L).videoUrl = "http://files.example/video/3.mp4";
		}
		FriendCircleActivity fc = openFeed();
		fc.findViewById(R.id.image_view_avatar).performClick();
		PersonalFriendCircleActivity pc = open(fc, PersonalFriendCircleActivity.class);
		View root = pc.getWindow().getDecorView();
		waitForText(root, "爬山");
		// The video post's player fragment is registered under the post's circle id, 53.
		Fragment video = pc.getSupportFragmentManager().findFragmentById(53);
		assertTrue(video.isAdded());
		// Only post 52 goes; the day's other posts stay on screen, and the server must still hold
		// 51.
		post(root, "吃饭").findViewById(R.id.txt_delete).performClick();
		clickDialog("确定");
		assertNull(find(root, "吃饭"));
		assertNotNull(find(root, "爬山"));
		// the redrawn video post has one video: the one drawn before is removed
		assertFalse(video.isAdded());
		waitFor(() -> {
			synchronized (server.db()) {
				return !server.db().circles.containsKey(52L) && server.db().circles.containsKey(51L);
			}
		});
	}
}
