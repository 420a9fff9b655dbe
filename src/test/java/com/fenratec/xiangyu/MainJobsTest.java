package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** J9-J14: main screen, hall, nearby, who viewed me, dates. */
public class MainJobsTest extends AppTest {

	@Test
	public void explore() {
		login("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLongitude(116.5);
		l.setLatitude(39.9);
		l.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				synchronized (server.db()) {
					return Double.valueOf(116.5).equals(server.db().members.get(2L).lng);
				}
			}
		});
		try { Thread.sleep(2000); } catch (Exception e) {}
		shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("TEXTS\n" + texts(main.getWindow().getDecorView()));
	}
}
