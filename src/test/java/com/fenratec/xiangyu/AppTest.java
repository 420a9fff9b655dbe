package com.fenratec.xiangyu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.seeyon.line.view.LockPatternView;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/**
 * Shared by the tests: a fresh stub server for each test, used as the app's HTTP proxy, and waits for the
 * callbacks that Request posts from its own thread to the main looper. Each test runs in UTC, or from 22:00 to
 * 02:00 UTC in the zone east of it where it is noon: the seed's dates (UTC midnights) keep their day, no day
 * ends during a test, and the hour-bound rules (online-time gold) see the same branch wherever and whenever
 * the tests run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected StubServer server;
	private TimeZone zone;

	@Before
	public void startServer() {
		zone = TimeZone.getDefault();
		int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(hour >= 2 && hour < 22 ? "UTC" : "Etc/GMT-" + (36 - hour) % 24));
		server = StubServer.start().useAsProxy();
	}

	@After
	public void stopServer() {
		// a request still running would answer into the next test
		waitForReplies();
		server.stop();
		TimeZone.setDefault(zone);
	}

	/** Idles the main looper until the condition holds, for at most 15 s. */
	protected static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not met in time");
	}

	/** Waits until a toast with this text was shown, then forgets the toasts so a later wait needs a new one. */
	protected static void waitForToast(final String text) {
		waitFor(() -> ShadowToast.showedToast(text));
		ShadowToast.reset();
	}

	/** Waits until no request the app started is running and the main looper has handled every reply. */
	protected static void waitForReplies() {
		final int[] quiet = new int[1];
		waitFor(() -> {
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
				for (StackTraceElement e : stack) {
					busy |= e.getClassName().startsWith("com.vellanex.http.api.Request")
							|| e.getClassName().startsWith("com.vellanex.version.ViewUtils");
				}
			}
			// a thread just started may not show its first frame yet: quiet three polls in a row
			quiet[0] = busy ? 0 : quiet[0] + 1;
			return quiet[0] >= 3;
		});
	}

	/** Waits until a visible text under root contains this text. */
	protected static void waitForText(final View root, final String text) {
		waitFor(() -> texts(root).contains(text));
	}

	/** The same on an activity's screen. */
	protected static void waitForText(Activity a, String text) {
		waitForText(a.getWindow().getDecorView(), text);
	}

	/** Waits until the activity started this one's next activity of the given class, and returns its intent. */
	protected static Intent waitForStarted(final Activity from, final Class<?> cls) {
		final Intent[] found = new Intent[1];
		waitFor(() -> {
			Intent i;
			while ((i = shadowOf(from).getNextStartedActivity()) != null) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Builds the activity of this class that from started. */
	protected static <T extends Activity> T open(Activity from, Class<T> cls) {
		return Robolectric.buildActivity(cls, waitForStarted(from, cls)).setup().get();
	}

	/** The main screen opened on this tab (its "position" extra), once it has stored the areas. */
	protected static MainActivity mainAt(int position) {
		Intent i = new Intent(app(), MainActivity.class).putExtra("position", position);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, i).setup().get();
		waitFor(() -> MyApplication.preferenceUtils.getObject("area") != null);
		return main;
	}

	/** Runs the service the app started last, as Android would. */
	protected static void runStartedService() throws Exception {
		Intent s = shadowOf(app()).getNextStartedService();
		Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create()
				.startCommand(0, 1);
	}

	/** Logs in through HttpUtils as the app does and stores the member, as LoginActivity.toMain does. */
	protected static Member login(final String mobile, final String pwd) {
		final List<JobnewResponse> got = new ArrayList<JobnewResponse>();
		HttpUtils.login(mobile, pwd, collect(got));
		waitFor(done(got));
		Member member = ((com.fenratec.xiangyu.response.LoginResponse) got.get(0)).getData();
		MyApplication.preferenceUtils.set("member", member);
		MyApplication.preferenceUtils.set("mobile", mobile);
		MyApplication.preferenceUtils.set("pwd", pwd);
		return member;
	}

	/** Runs one HttpUtils call with a collecting callback and returns the response it got. */
	@SuppressWarnings("unchecked")
	protected static <T extends JobnewResponse> T call(java.util.function.Consumer<Callback> request) {
		List<JobnewResponse> got = new ArrayList<JobnewResponse>();
		request.accept(collect(got));
		waitFor(done(got));
		return (T) got.get(0);
	}

	/** A Callback that keeps the response it gets (success or failure). */
	protected static Callback collect(final List<JobnewResponse> into) {
		return new Callback() {
			public <T extends JobnewResponse> void onSuccess(T response) {
				into.add(response);
			}

			public <T extends JobnewResponse> void onFailure(T response) {
				into.add(response);
			}

			public void onEnd() {
			}
		};
	}

	/** Whether the collecting callback has got its response. */
	protected static Callable<Boolean> done(final List<?> got) {
		return () -> !got.isEmpty();
	}

	/** Every visible text of an activity's screen. */
	protected static String texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** Every visible text of a view tree, for asserting on what a screen shows. */
	protected static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collectTexts(v, sb);
		return sb.toString();
	}

	private static void collectTexts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collectTexts(g.getChildAt(i), sb);
			}
		}
	}

	/** The first visible view under root that shows exactly this text, or null. */
	protected static View find(View v, final String text) {
		return find(v, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
	}

	/** The first visible view under root that matches, or null. */
	protected static View find(View v, java.util.function.Predicate<View> match) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (match.test(v)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), match);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Clicks the visible view under root showing this text, or the nearest view around it that takes clicks. */
	protected static void clickText(View root, String text) {
		View v = find(root, text);
		assertNotNull("no view with text " + text, v);
		while (!v.hasOnClickListeners() && !(v instanceof CompoundButton) && v != root && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
		idle();
	}

	/** The same on an activity's screen. */
	protected static void clickText(Activity a, String text) {
		clickText(a.getWindow().getDecorView(), text);
	}

	/** The decor view of the dialog shown last that still shows, or null. */
	protected static View dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i).getWindow().getDecorView();
			}
		}
		return null;
	}

	/** Clicks the view showing this text in the dialog that shows. */
	protected static void clickDialog(String text) {
		idle();
		clickText(dialog(), text);
	}

	/** The row of an AdapterView under root that shows this text. */
	protected static View row(View root, String text) {
		View v = find(root, text);
		assertNotNull("no row with text " + text, v);
		while (!(v.getParent() instanceof AdapterView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** The same on an activity's screen. */
	protected static View row(Activity a, String text) {
		return row(a.getWindow().getDecorView(), text);
	}

	/** Clicks the row under root that shows this text as its list would. */
	protected static void clickRow(View root, String text) {
		View r = row(root, text);
		AdapterView<?> list = (AdapterView<?>) r.getParent();
		int pos = list.getPositionForView(r);
		list.performItemClick(r, pos, list.getItemIdAtPosition(pos));
		idle();
	}

	/** The same on an activity's screen. */
	protected static void clickRow(Activity a, String text) {
		clickRow(a.getWindow().getDecorView(), text);
	}

	/** Taps v at (x, y) with a down and an up event, then lets half a second pass. */
	protected static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idleFor(500);
	}

	/** Holds a finger on v at (x, y) for a second, lifts it, then lets half a second pass. */
	protected static void longPress(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		idleFor(1000);
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0));
		idleFor(500);
	}

	/** Draws a pattern of cells numbered 1-9 row by row on the screen's LockPatternView with touch events. */
	static void drawPattern(Activity lock, int... cells) {
		LockPatternView v = (LockPatternView) lock.findViewById(R.id.gesturepwd_create_lockview);
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++) {
			float x = v.getWidth() * ((cells[i] - 1) % 3 * 2 + 1) / 6f;
			float y = v.getHeight() * ((cells[i] - 1) / 3 * 2 + 1) / 6f;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
			if (i == cells.length - 1) {
				v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
		idle();
	}

	/** Types s into the screen's EditText of this id. */
	protected static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** The text the screen's TextView of this id shows. */
	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Writes a small real PNG to f and returns its path. */
	protected static String image(File f) throws Exception {
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
		return f.getAbsolutePath();
	}

	/** A small real PNG of this name in the app's cache folder; its path. */
	protected static String image(String name) throws Exception {
		return image(new File(app().getCacheDir(), name));
	}

	/** The result ChoosePictureActivity gives: the picked paths under "data". */
	protected static Intent picked(String... paths) {
		return new Intent().putStringArrayListExtra("data", new ArrayList<String>(Arrays.asList(paths)));
	}

	/** Runs what the main looper holds now. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets ms of the main looper's clock pass, running what falls due. */
	protected static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The application under test. */
	protected static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
