/*
 * Abstract fragment-capable base that, like BaseActivity, runs layout, dialog setup and the
 * initView, bindEvent and initData hooks in onCreate, and also keeps savedInstanceState for
 * subclasses. It adds helpers that show and hide fragments. It also adds a gesture-lock check.
 * While an activity is resumed, a HomeListener sets the "home" preference flag when the home key
 * is pressed. The next onResume of any such activity then calls FunctionUtils.shoushi and clears
 * the flag.
 */
package com.vellanex.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.vellanex.R;
import com.vellanex.utils.FunctionUtils;
import com.vellanex.view.dialog.ProgressDialog;
import com.vellanex.view.listener.HomeListener;
import com.vellanex.view.listener.OnDialogCreateListener;

public abstract class BaseFragmentActivity extends FragmentActivity {
	public ProgressDialog progressDialog;
	private HomeListener mHomeWatcher;
	protected Bundle savedInstanceState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stored before super.onCreate so that the subclass hooks called below can read it.
		this.savedInstanceState = savedInstanceState;
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LynnApplication.activityList.add(this);
		setContentView(layout());
		initProgressDialog();
		initView();
		bindEvent();
		initData();
	}

	protected void startActivity(Context context, Class<?> cls, boolean finish) {
		Intent intent = new Intent(context, cls);
		startActivity(intent, finish);
	}

	protected void startActivity(Intent intent, boolean finish) {
		startActivity(intent);
		if (finish)
			finish();
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

	private void initProgressDialog() {
		// Inside an embedded activity the dialog must be attached to the parent
		Activity activity = this;
		if (activity.getParent() != null) {
			activity = activity.getParent();
		}
		progressDialog = ProgressDialog.createDialog(activity, new OnDialogCreateListener() {
			@Override
			public void onDialogCreate(ProgressDialog progressDialog) {
				progressDialog.setContentView(R.layout.dialog_waiting);
			}
		});
	}

	/**
	 * Adds the fragment to the container only the first time and after that just shows it.
	 * commitAllowingStateLoss avoids the exception a plain commit throws after state is saved. Any
	 * exception is printed and swallowed.
	 */
	protected void showFragment(Fragment fragment , int layoutID) {
		try {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			if (!fragment.isAdded()) {
				transaction.add(layoutID, fragment);
			}
			transaction.show(fragment);
			transaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hiding keeps the fragment added, so a later showFragment only shows it again without adding
	 * it.
	 */
	protected void hideFragment(Fragment fragment) {
		try {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.hide(fragment);
			transaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.err.println("onDestory");
		LynnApplication.activityList.remove(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh listener is created on each resume and stopped in onPause, so the home key is
		// watched only while this activity is in front.
		registerHomeListener();
		// Returning from the home screen asks for the gesture password
		boolean home= LynnApplication.preferenceUtils.getBoolean("home");
		if(home){
			FunctionUtils.shoushi(this);
		}
		// Cleared after the check so that the next resume does not ask for the gesture again
		// unless home is pressed again.
		LynnApplication.preferenceUtils.set("home", false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// mHomeWatcher is always set here, because onResume runs before every onPause.
		mHomeWatcher.stopWatch();
	}

	private void registerHomeListener() {
		mHomeWatcher = new HomeListener(this);
		mHomeWatcher.setOnHomePressedListener(new HomeListener.OnHomePressedListener() {
			@Override
			public void onHomePressed() {
				// The flag is stored in preferences rather than a field, so whichever activity
				// resumes next sees it.
				LynnApplication.preferenceUtils.set("home", true);
			}

			@Override
			public void onHomeLongPressed() {
			}
		});
		mHomeWatcher.startWatch();
	}

	protected abstract int layout();
	protected abstract void initView();
	protected abstract void bindEvent();
	protected abstract void initData();
}
