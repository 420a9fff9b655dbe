package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J22-J24: friend circle. */
public class CircleJobsTest extends AppTest {

	@Test
	public void explore() {
		login("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.layout_tab_find).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		main.findViewById(R.id.layout_friend_circle).performClick();
		Intent i = waitForStarted(main, FriendCircleActivity.class);
		FriendCircleActivity fc = Robolectric.buildActivity(FriendCircleActivity.class, i).setup().get();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return !fc.circleList.isEmpty();
			}
		});
		System.out.println("TEXTS\n" + texts(fc.getWindow().getDecorView()));
	}
}
