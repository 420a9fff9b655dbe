/*
 * Robolectric tests that fix how the library layer behaves when driven through its public calls,
 * with the application context from RuntimeEnvironment standing in for a real app. The cache test
 * shares one counter between two FileCache instances to show where cached values live. The gesture
 * test draws patterns on a ShoushiActivity opened in setting mode and reads the header text and
 * the stored preference after each draw. The download test runs three files through the Download
 * singleton, limited to one thread, against the stub server. The pager and dialog tests each build
 * their object and check one visible effect.
 */
package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vellanex.application.ShoushiActivity;
import com.vellanex.cache.FileCache;
import com.vellanex.cache.listener.OnCacheListener;
import com.vellanex.download.Download;
import com.vellanex.download.DownloadOptions;
import com.vellanex.download.listener.OnDownloadProgressListener;
import com.vellanex.view.adapter.ViewPagerAdapter;
import com.vellanex.view.adapter.listener.OnDrawViewListener;
import com.vellanex.view.dialog.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** Rules of the library layer: the file cache, setting a gesture pattern, pages, the download queue, dialogs. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

	@Test
	public void fileCacheCallsTheListenerOnlyOnAMiss() {
		// A one-element array, so the anonymous listener can count its calls; it stays at 1 only
		// if every init after the first finds the stored value.
		final int[] calls = new int[1];
		OnCacheListener listener = new OnCacheListener() {
			public Object onCache() {
				calls[0]++;
				return "value " + calls[0];
			}
		};
		FileCache cache = new FileCache(RuntimeEnvironment.getApplication());
		assertEquals("value 1", cache.init("k", listener));
		// A fresh FileCache on the same context still returns "value 1" without calling the
		// listener, so the cached value outlives the instance that stored it.
		assertEquals("value 1", new FileCache(RuntimeEnvironment.getApplication()).init("k", listener));
		assertEquals(1, calls[0]);
		// A key that was never stored, with no listener to compute it, yields null.
		assertNull(cache.init("other", null));
	}

	@Test
	public void mismatchWhileSettingStartsOver() {
		// The is_set extra opens the lock screen in the mode that creates a pattern rather than
		// checks one.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoushiActivity.class).putExtra("is_set", true);
		ShoushiActivity lock = Robolectric.buildActivity(ShoushiActivity.class, intent).setup().get();
		TextView header = (TextView) lock.findViewById(R.id.gesturepwd_create_text);
		// The first draw, 1-2-3, is held as the pattern to confirm, and 1-5-9 does not match it.
		AppTest.drawPattern(lock, 1, 2, 3);
		AppTest.drawPattern(lock, 1, 5, 9);
		assertEquals(lock.getString(R.string.lockpattern_need_to_unlock_wrong), header.getText().toString());
		assertNull(MyApplication.preferenceUtils.getString("shoushi_pwd"));
		// The mismatch dropped 1-2-3, so this 1-5-9 counts as a new first draw and the header asks
		// for confirmation.
		AppTest.drawPattern(lock, 1, 5, 9);
		assertEquals(lock.getString(R.string.lockpattern_need_to_confirm), header.getText().toString());
		// The matching second draw stores the node numbers joined as "159".
		AppTest.drawPattern(lock, 1, 5, 9);
		assertEquals("159", MyApplication.preferenceUtils.getString("shoushi_pwd"));
	}

	@Test
	public void pagesOfADrawingItemAreBound() {
		// The item is its own drawer: the adapter hands the inflated page view to onDrawView.
		OnDrawViewListener page = new OnDrawViewListener() {
			public void onDrawView(View v) {
				((TextView) v).setText("page 1");
			}
		};
		FrameLayout pager = new FrameLayout(RuntimeEnvironment.getApplication());
		// simple_list_item_1 inflates to a TextView, which is added to the pager as child 0 before
		// the item fills it.
		new ViewPagerAdapter<OnDrawViewListener>(Arrays.asList(page), pager.getContext(), android.R.layout.simple_list_item_1)
				.instantiateItem(pager, 0);
		assertEquals("page 1", ((TextView) pager.getChildAt(0)).getText().toString());
	}

	@Test
	public void queuedDownloadsRunWhenARunningOneEnds() throws Exception {
		// The stub server is used as the proxy, so the files.example URLs below are answered by
		// it.
		StubServer server = StubServer.start().useAsProxy();
		final List<String> ended = Collections.synchronizedList(new ArrayList<String>());
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		// With threadCount(1) only one download runs, so b and c wait in the queue; the directory
		// gets a trailing slash because the file name follows it.
		Download d = Download.getInstance().init(new DownloadOptions.Builder().direction(dir + "/").threadCount(1).build());
		for (final String name : new String[] {"a.apk", "b.apk", "c.apk"}) {
			d.execute("http://files.example/download/" + name, name, "", new OnDownloadProgressListener() {
				public void onStart(boolean exist, String message) {}
				public void onProcess(double load, double total, String message) {}
				public void onFailure(String message) {}
				public void onSuccess(String message) {}
				public void onEnd(long current, String message) {
					ended.add(name);
				}
			});
		}
		AppTest.waitFor(() -> ended.size() == 3);
		server.stop();
		// a, b, c ending in the order they were queued shows that each waiting download starts
		// only when the one before it ends.
		assertEquals(Arrays.asList("a.apk", "b.apk", "c.apk"), ended);
		// The stub server answers a download with "stub file " followed by the requested path.
		assertEquals("stub file /download/c.apk", new String(Files.readAllBytes(new File(dir, "c.apk").toPath()), "UTF-8"));
	}

	@Test
	public void alertDialogMadeWithOnlyAContextShows() {
		// The activity is built and set up only to give the dialog a context it can show in.
		AlertDialog dialog = new AlertDialog(Robolectric.buildActivity(Activity.class).setup().get());
		dialog.show();
		assertTrue(dialog.isShowing());
	}
}
