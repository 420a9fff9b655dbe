package com.fenratec.xiangyu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Shared by the tests: a fresh stub server for each test, used as the app's HTTP proxy, and waits for the
 * callbacks that Request posts from its own thread to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected StubServer server;

	@Before
	public void startServer() {
		server = StubServer.start().useAsProxy();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper until the condition holds, for at most 15 s. */
	protected static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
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

	/** Waits until the toast with this text was shown, then forgets the toasts so a later wait needs a new one. */
	protected static void waitForToast(final String text) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		ShadowToast.reset();
	}

	/** Waits until the activity started this one's next activity of the given class, and returns its intent. */
	protected static Intent waitForStarted(final Activity from, final Class<?> cls) {
		final Intent[] found = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Intent i;
				while ((i = shadowOf(from).getNextStartedActivity()) != null) {
					if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
						found[0] = i;
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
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

	protected static Callable<Boolean> done(final List<?> got) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return !got.isEmpty();
			}
		};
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
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collectTexts(g.getChildAt(i), sb);
			}
		}
	}

	protected static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}
}
