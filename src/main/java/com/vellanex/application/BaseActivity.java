/*
 * Abstract base for FinalActivity screens that fixes the creation order: a title-less window, the
 * subclass layout, registration in the shared activity list, the waiting dialog, then initView,
 * bindEvent and initData. Because of this order, the content view and progressDialog already exist
 * when the hooks run. onDestroy removes the activity from the list, so finishAllActivity no longer
 * reaches it.
 */
package com.vellanex.application;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.vellanex.R;
import com.vellanex.view.dialog.ProgressDialog;
import com.vellanex.view.listener.OnDialogCreateListener;

import net.tsz.afinal.FinalActivity;

public abstract class BaseActivity extends FinalActivity {
	protected ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout());
		LynnApplication.activityList.add(this);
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
		// Runs after startActivity and the optional finish, so the slide-in animation replaces the
		// default transition for both.
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

	private void initProgressDialog() {
		progressDialog = ProgressDialog.createDialog(this, new OnDialogCreateListener() {
			@Override
			public void onDialogCreate(ProgressDialog progressDialog) {
				progressDialog.setContentView(R.layout.dialog_waiting);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LynnApplication.activityList.remove(this);
	}

	protected abstract int layout();

	protected abstract void initView();

	protected abstract void bindEvent();

	protected abstract void initData();
}
