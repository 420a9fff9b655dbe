package com.fenratec.xiangyu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;

// 评论输入框
public class CommentSendDialog {
	/**
	 * Bottom input bar for a comment or a reply. Callers set the hint and replace txtSend's
	 * listener on each use, then clear the text and dismiss.
	 */
	private Context context;
	private Dialog dialog;

	public EditText editCommentContent;
	public TextView txtSend;

	public CommentSendDialog(Context context) {
		this.context = context;
	}

	/**
	 * Must run before show().
	 */
	public CommentSendDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_send, null);
		view.setMinimumWidth(MyApplication.CLIENT_WIDTH);
		editCommentContent = (EditText) view.findViewById(R.id.edit_comment_content);
		txtSend = (TextView) view.findViewById(R.id.txt_send);

		dialog = new Dialog(context, R.style.myDialogTheme1);
		dialog.setContentView(view);

		// Full-width bar along the bottom edge, with the keyboard up while it shows.
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.setCanceledOnTouchOutside(true);
		return this;
	}

	public void show() {
		dialog.show();
		editCommentContent.requestFocus();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
