package com.fenratec.xiangyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Runs the app as Android does, under Robolectric: the application class from the manifest, then the launcher
 * GuideActivity, with the stub server up. It follows each activity the app opens, prints its class and visible
 * texts and writes a PNG of each screen under target/screens/.
 * -Dmobile and -Dpassword are kept as the stored account of a returning user; without them the app stops at login.
 * Run: mvn -B test -Dtest=AppStart -Dmobile=13800000001 -Dpassword=123456
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start().useAsProxy();
		try {
			String mobile = System.getProperty("mobile"), password = System.getProperty("password");
			if (mobile != null && password != null) {
				MyApplication.preferenceUtils.set("mobile", mobile);
				MyApplication.preferenceUtils.set("pwd", password);
			}
			File dir = new File("target/screens");
			dir.mkdirs();
			Intent next = new Intent(Intent.ACTION_MAIN);
			next.setClassName("com.fenratec.xiangyu", GuideActivity.class.getName());
			for (int n = 1; next != null && n <= 10; n++) {
				Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				Activity activity = Robolectric.buildActivity(cls, next).setup().get();
				next = null;
				// Runs the screen's timers and requests for up to 8 s of app time, until it opens another.
				for (int i = 0; i < 80 && next == null; i++) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
					Thread.sleep(20);
					next = shadowOf(activity).getNextStartedActivity();
				}
				shadowOf(Looper.getMainLooper()).idle();
				View root = activity.getWindow().getDecorView();
				System.out.println("== " + n + " " + cls.getName() + "\n" + AppTest.texts(root));
				Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
				root.draw(new Canvas(bitmap));
				FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + cls.getSimpleName() + ".png"));
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			}
		} finally {
			server.stop();
		}
	}
}
