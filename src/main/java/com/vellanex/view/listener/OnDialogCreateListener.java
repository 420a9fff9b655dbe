/*
 * Single callback that ProgressDialog invokes from onCreate, passing itself for content setup.
 */
package com.vellanex.view.listener;

import com.vellanex.view.dialog.ProgressDialog;

public interface OnDialogCreateListener {

	/**
	 * 获取加载的视图对象View用于初始化控件
	 */
	public void onDialogCreate(ProgressDialog dialog);

}
