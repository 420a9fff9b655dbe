package com.vellanex.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellanex.R;
import com.vellanex.view.dialog.ProgressDialog;
import com.vellanex.view.listener.OnDialogCreateListener;

/**
 * Fragment base: onCreateView inflates layout(); once the view and the activity exist,
 * the progress dialog is built and initView, bindEvent, initData run in that order.
 */
public abstract class BaseFragment extends Fragment {
	protected ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(layout(), container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() and getActivity() are both set here
		initProgressDialog();
		initView();
		bindEvent();
		initData();
	}

	protected void startActivity(Intent intent, boolean finish) {
		startActivity(intent);
		if (finish)
			getActivity().finish();
		getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

	private void initProgressDialog() {
		// Inside an embedded activity the dialog must be attached to the parent
		Activity activity = getActivity();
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

	protected abstract int layout();

	protected abstract void initView();

	protected abstract void bindEvent();

	protected abstract void initData();
}
