package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.fenratec.xiangyu.entity.Member;
import com.vellanex.application.ShoushiActivity;
import com.vellanex.cache.FileCache;
import com.vellanex.cache.listener.OnCacheListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the library layer that need no server: stored objects, the file cache, setting a gesture pattern. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

	@Test
	public void storedObjectRoundTripsAndBlankReadsAsNone() {
		Member m = new Member();
		m.setId(7L);
		m.setNickname("小明");
		m.setQqOpenid("qq-7");
		MyApplication.preferenceUtils.set("member", m);
		Member back = (Member) MyApplication.preferenceUtils.getObject("member");
		assertEquals(Long.valueOf(7), back.getId());
		assertEquals("小明", back.getNickname());
		assertEquals("qq-7", back.getQqOpenid());
		// log out stores "" under "member"
		MyApplication.preferenceUtils.set("member", "");
		assertNull(MyApplication.preferenceUtils.getObject("member"));
	}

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
		AccountJobsTest.drawPattern(lock, 1, 2, 3);
		AccountJobsTest.drawPattern(lock, 1, 5, 9);
		assertEquals(lock.getString(R.string.lockpattern_need_to_unlock_wrong), header.getText().toString());
		assertNull(MyApplication.preferenceUtils.getString("shoushi_pwd"));
		AccountJobsTest.drawPattern(lock, 1, 5, 9);
		assertEquals(lock.getString(R.string.lockpattern_need_to_confirm), header.getText().toString());
		AccountJobsTest.drawPattern(lock, 1, 5, 9);
		assertEquals("159", MyApplication.preferenceUtils.getString("shoushi_pwd"));
	}
}
