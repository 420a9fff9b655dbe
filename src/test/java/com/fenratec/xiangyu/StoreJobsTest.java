package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

public class StoreJobsTest extends AppTest {

	@Test
	public void storesByCategoryAndArea() {
		login("13800000001", "123456");
		Intent i = new Intent(app(), MainActivity.class);
		i.putExtra("position", 3);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, i).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MyApplication.preferenceUtils.getObject("area") != null;
			}
		});
		main.findViewById(R.id.layout_nearby).performClick();
		Intent si = waitForStarted(main, StoreActivity.class);
		final StoreActivity store = Robolectric.buildActivity(StoreActivity.class, si).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(store.getWindow().getDecorView()).contains("小红咖啡馆");
			}
		});
		System.out.println(texts(store.getWindow().getDecorView()));
	}
}
