/*
 * Confirm and cancel dialog built from a fixed style and layout, showing an optional title and
 * message. The constructors chain, each adding one value. Views are looked up only in onCreate, so
 * the title and content must be set before the dialog is first shown. Either button dismisses the
 * dialog and forwards the click to the listener, given in the constructor or through setListener.
 */
package com.vellanex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.vellanex.R;
import com.vellanex.utils.StringUtils;
import com.vellanex.view.listener.OnAlertDialogClickListener;

public  class AlertDialog extends Dialog implements OnClickListener{

	private Button btnCancel;// 取消
	private Button btnConfirm;// 确定
	private TextView txtTitle;
	private TextView txtContent;
	private int layoutId;// 加载布局文件的ID
	private String title;
	private String content;
	private OnAlertDialogClickListener listener;
	
	public AlertDialog(Context context) {
		this(context, null);
	}

	public AlertDialog(Context context, String content) {
		// 设置dialog在主题中声明的方式
		super(context, R.style.tips_mystyle);
		this.layoutId = R.layout.tips_custom_dialog;
		this.content = content;
	}

	public AlertDialog(Context context, String content, String title) {
		this(context, content);
		this.title = title;
	}
	
	public AlertDialog(Context context, String content, String title, OnAlertDialogClickListener listener) {
		this(context, content, title);
		// Passing null is the same as leaving the listener out; setListener can attach one later.
		if(listener!=null){
			this.listener = listener;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化布局文件
		this.setContentView(layoutId);
		// 获取显示控件
		btnConfirm = (Button) this.findViewById(R.id.tips_confirm_btn);
		btnCancel = (Button) this.findViewById(R.id.tips_cancel_btn);
		txtTitle = (TextView) this.findViewById(R.id.txt_title);
		txtContent = (TextView) this.findViewById(R.id.txt_msg);
		// 初始化按钮信息
		if(StringUtils.isNotBlank(title)){
			this.txtTitle.setText(title);
		}
		if(StringUtils.isNotBlank(content)){
			this.txtContent.setText(content);
		}
		btnCancel.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no listener the buttons do nothing, not even dismiss the dialog.
		if(this.listener != null){
			this.dismiss();
			int id = v.getId();
			if (R.id.tips_confirm_btn == id) {
				this.listener.onConfirmClick(v);
			} else if (R.id.tips_cancel_btn == id) {
				this.listener.onCancelClick(v);
			}
		}
	}

	public void setListener(OnAlertDialogClickListener listener) {
		this.listener = listener;
	}
	
}
