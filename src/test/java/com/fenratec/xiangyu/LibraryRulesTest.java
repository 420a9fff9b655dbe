package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.vellanex.application.ShoushiActivity;
import com.vellanex.cache.FileCache;
import com.vellanex.cache.listener.OnCacheListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the library layer that need no server: the file cache, setting a gesture pattern. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

	@Test
	public void fileCacheCallsTheListenerOnlyOnAMiss() {
		final int[] calls = new int[1];
		OnCacheListener listener = new OnCacheListener() {
			public Object onCache() {
				calls[0]++;
				return "value " + calls[0];
			}
		};
		FileCache cache = new FileCache(RuntimeEnvironment.getApplication());
		assertEquals("value 1", cache.init("k", listener));
		assertEquals("value 1", new FileCache(RuntimeEnvironment.getApplication()).init("k", listener));
		assertEquals(1, calls[0]);
		assertNull(cache.init("other", null));
	}

	@Test
	public void mismatchWhileSettingStartsOver() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoushiActivity.class).putExtra("is_set", true);
		ShoushiActivity lock = Robolectric.buildActivity(ShoushiActivity.class, intent).setup().get();
		TextView header = (TextView) lock.findViewById(R.id.gesturepwd_create_text);
		AppTest.drawPattern(lock, 1, 2, 3);
		AppTest.drawPattern(lock, 1, 5, 9);
		assertEquals(lock.getString(R.string.lockpattern_need_to_unlock_wrong), header.getText().toString());
		assertNull(MyApplication.preferenceUtils.getString("shoushi_pwd"));
		AppTest.drawPattern(lock, 1, 5, 9);
		assertEquals(lock.getString(R.string.lockpattern_need_to_confirm), header.getText().toString());
		AppTest.drawPattern(lock, 1, 5, 9);
		assertEquals("159", MyApplication.preferenceUtils.getString("shoushi_pwd"));
	}
}
