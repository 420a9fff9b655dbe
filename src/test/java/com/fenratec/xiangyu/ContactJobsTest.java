package com.fenratec.xiangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** J15–J21: contacts, friends, system messages, black list, groups, chat. */
public class ContactJobsTest extends AppTest {

	/** the messages tab of MainActivity, as the app opens it */
	private static MainActivity messagesTab() {
		Intent i = new Intent(app(), MainActivity.class);
		i.putExtra("position", 4);
		return Robolectric.buildActivity(MainActivity.class, i).setup().get();
	}

	/** the XiangyuFragment's root view in the main screen */
	private static View xiangyu(MainActivity main) {
		View v = main.findViewById(R.id.fragment_xiangyu_layout_sys_msg);
		while (v.findViewById(R.id.header_txt_left) == null) {
			v = (View) v.getParent();
		}
		return v;
	}

	private static <T extends Activity> T open(Activity from, Class<T> cls) {
		return Robolectric.buildActivity(cls, waitForStarted(from, cls)).setup().get();
	}

	private static void waitForText(final Activity a, final String text) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(a.getWindow().getDecorView()).contains(text);
			}
		});
	}

	@Test
	public void contactsListFriendsAndOpenChat() {
		login("13800000001", "123456");
		MainActivity main = messagesTab();
		xiangyu(main).findViewById(R.id.header_txt_left).performClick();
		ContactActivity contacts = open(main, ContactActivity.class);
		waitForText(contacts, "小红");
		System.out.println(texts(contacts.getWindow().getDecorView()));
	}
}
