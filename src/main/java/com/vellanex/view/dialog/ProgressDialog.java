/*
 * Full-screen dialog whose content is a layout inflated straight into the window's decor view,
 * which the constructor strips of children, background and padding. Instances come only from
 * createDialog, and onCreate passes the dialog to the listener, where a layout id can be given to
 * setContentView. findViewById searches only that inflated layout. The View-based setContentView
 * overloads are final no-ops, so a layout id is the only way to set content.
 */
package com.vellanex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.vellanex.view.listener.OnDialogCreateListener;

/**
 * 自定义Dialog,支持用户加载自己的布局文件，以及调用自己的布局文件上的方法
 * */
public class ProgressDialog extends Dialog {
	
	private Window window = null;
	private ViewGroup viewGroup;
	private View view;
	private OnDialogCreateListener listener;

	public static ProgressDialog createDialog(Context context,OnDialogCreateListener listener){
		return new ProgressDialog(context,listener);
	}

	private ProgressDialog(Context context,OnDialogCreateListener listener){
		super(context);
		this.window = super.getWindow();
		this.viewGroup = (ViewGroup) this.window.getDecorView();

		viewGroup.setBackgroundColor(Color.TRANSPARENT);//清除白色背景
		viewGroup.removeAllViews();
		viewGroup.setPadding(0,0,0,0);

		getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(getWindow().getAttributes());
		
		this.listener = listener;
	}

	@Override
	public final void setContentView(int layout_id) {
		this.view = getLayoutInflater().inflate(layout_id, this.viewGroup,true);
	}
	@Override
	public final void setContentView(View view) {}
	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {}

	@Override
	public View findViewById(int id) {
		return this.view!=null?this.view.findViewById(id):null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener is not null-checked, so createDialog must be given one or onCreate throws.
		this.listener.onDialogCreate(this);
	}

	public View getContentView() {
		return view;
	}
}
