package com.zf.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the iOS-style AlertDialog of the com.zf.iosdialog library, written for this app
 * from its calls: builder, setTitle, setMsg, setPositiveButton, setNegativeButton, setCancelable,
 * show. The views are built in code (no resources).
 * 标题/内容未设置时隐藏；只显示设置过的按钮，一个都没有时显示一个"确定"。
 */
public class AlertDialog {

	private static final int BLUE = Color.parseColor("#037BFF");
	private static final int LINE = Color.parseColor("#C9C9C9");

	private Context context;
	private float density;
	private Dialog dialog;
	private TextView txtTitle;
	private TextView txtMsg;
	private TextView btnNeg;
	private TextView btnPos;
	private View lineBtn;
	private boolean showTitle = false;
	private boolean showMsg = false;
	private boolean showPos = false;
	private boolean showNeg = false;

	public AlertDialog(Context context) {
		this.context = context;
		this.density = context.getResources().getDisplayMetrics().density;
	}

	public AlertDialog builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(dp(8));
		root.setBackground(bg);

		txtTitle = new TextView(context);
		txtTitle.setGravity(Gravity.CENTER);
		txtTitle.setTextSize(18);
		txtTitle.setTextColor(Color.BLACK);
		txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
		txtTitle.setPadding(dp(15), dp(15), dp(15), 0);
		txtTitle.setVisibility(View.GONE);
		root.addView(txtTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		txtMsg = new TextView(context);
		txtMsg.setGravity(Gravity.CENTER);
		txtMsg.setTextSize(16);
		txtMsg.setTextColor(Color.parseColor("#333333"));
		txtMsg.setPadding(dp(15), dp(10), dp(15), 0);
		txtMsg.setVisibility(View.GONE);
		root.addView(txtMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		View line = new View(context);
		line.setBackgroundColor(LINE);
		LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		lineLp.topMargin = dp(15);
		root.addView(line, lineLp);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		btnNeg = button(false);
		buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, dp(44), 1));
		lineBtn = new View(context);
		lineBtn.setBackgroundColor(LINE);
		buttons.addView(lineBtn, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
		btnPos = button(true);
		buttons.addView(btnPos, new LinearLayout.LayoutParams(0, dp(44), 1));
		root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
		dialog.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return this;
	}

	public AlertDialog setTitle(String title) {
		showTitle = title != null && title.length() > 0;
		txtTitle.setText(title);
		return this;
	}

	public AlertDialog setMsg(String msg) {
		showMsg = msg != null && msg.length() > 0;
		txtMsg.setText(msg);
		return this;
	}

	public AlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
		showPos = true;
		btnPos.setText(text);
		btnPos.setOnClickListener(click(listener));
		return this;
	}

	public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
		showNeg = true;
		btnNeg.setText(text);
		btnNeg.setOnClickListener(click(listener));
		return this;
	}

	public void show() {
		// With neither a title nor a message set, this stub shows no text above the buttons,
		// whereas the library's dialog falls back to a default title.
		txtTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
		txtMsg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
		if (!showPos && !showNeg) {
			// 没有设置按钮时给一个"确定"
			btnPos.setText("确定");
			btnPos.setOnClickListener(click(null));
		}
		btnPos.setVisibility(showPos || !showNeg ? View.VISIBLE : View.GONE);
		btnNeg.setVisibility(showNeg ? View.VISIBLE : View.GONE);
		lineBtn.setVisibility(showPos && showNeg ? View.VISIBLE : View.GONE);
		dialog.show();
	}

	private View.OnClickListener click(final View.OnClickListener listener) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dialog.dismiss();
			}
		};
	}

	private TextView button(boolean bold) {
		TextView btn = new TextView(context);
		btn.setGravity(Gravity.CENTER);
		btn.setTextSize(16);
		btn.setTextColor(BLUE);
		if (bold) {
			btn.setTypeface(Typeface.DEFAULT_BOLD);
		}
		btn.setClickable(true);
		return btn;
	}

	private int dp(float value) {
		return (int) (value * density + 0.5f);
	}
}
