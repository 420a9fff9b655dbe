/*
 * builder has to run before setTitle, setBtnText and show, because it creates the dialog and the
 * title, item container and cancel views those methods use. show rebuilds the item rows from the
 * list each time it runs, numbering clicks from 1 in the order the items were added. It puts a
 * divider above every row except the first when there is no title, and caps the scroll area at
 * half the screen height once there are seven or more items. Any item or cancel click dismisses
 * the dialog after calling its listener.
 */
package com.zf.iosdialog.widget;

import java.util.ArrayList;
import java.util.List;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for the iOS-style ActionSheetDialog of the com.zf.iosdialog library, written for this
 * app from its calls: builder, setTitle, setBtnText (this app's variant: text and listener of the
 * bottom cancel button), addSheetItem, show. A bottom sheet built in code (no resources).
 * 条目可以在 builder() 之后随时添加，所以在 show() 时才排列。
 */
public class ActionSheetDialog {

	private Context context;
	private float density;
	private Dialog dialog;
	private TextView txtTitle;
	private ScrollView scrollContent;
	private LinearLayout layoutContent;
	private TextView txtCancel;
	private boolean showTitle = false;
	private OnDialogClickListener cancelListener;
	private List<SheetItem> sheetItemList = new ArrayList<SheetItem>();

	public ActionSheetDialog(Context context) {
		this.context = context;
		this.density = context.getResources().getDisplayMetrics().density;
	}

	public ActionSheetDialog builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(dp(8), 0, dp(8), dp(8));

		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackground(roundWhite());
		root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		txtTitle = new TextView(context);
		txtTitle.setGravity(Gravity.CENTER);
		txtTitle.setTextSize(13);
		txtTitle.setTextColor(Color.parseColor("#8F8F8F"));
		txtTitle.setPadding(dp(15), dp(10), dp(15), dp(10));
		txtTitle.setVisibility(View.GONE);
		panel.addView(txtTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		scrollContent = new ScrollView(context);
		layoutContent = new LinearLayout(context);
		layoutContent.setOrientation(LinearLayout.VERTICAL);
		scrollContent.addView(layoutContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		panel.addView(scrollContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		txtCancel = new TextView(context);
		txtCancel.setGravity(Gravity.CENTER);
		txtCancel.setTextSize(18);
		txtCancel.setTextColor(Color.parseColor("#037BFF"));
		txtCancel.setText("取消");
		txtCancel.setBackground(roundWhite());
		txtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelListener != null) {
					cancelListener.onClick(v);
				}
				dialog.dismiss();
			}
		});
		LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45));
		cancelLp.topMargin = dp(8);
		root.addView(txtCancel, cancelLp);

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		showTitle = title != null && title.length() > 0;
		txtTitle.setText(title);
		return this;
	}

	public ActionSheetDialog setBtnText(String text, OnDialogClickListener listener) {
		txtCancel.setText(text);
		cancelListener = listener;
		return this;
	}

	public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
			OnSheetItemClickListener listener) {
		sheetItemList.add(new SheetItem(strItem, color, listener));
		return this;
	}

	public void show() {
		txtTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
		layoutContent.removeAllViews();
		int size = sheetItemList.size();
		// 条目很多时限制高度为半屏，可滚动
		ViewGroup.LayoutParams scrollLp = scrollContent.getLayoutParams();
		scrollLp.height = size >= 7 ? context.getResources().getDisplayMetrics().heightPixels / 2
				: ViewGroup.LayoutParams.WRAP_CONTENT;
		scrollContent.setLayoutParams(scrollLp);
		for (int i = 0; i < size; i++) {
			final int index = i + 1;
			final SheetItem item = sheetItemList.get(i);
			if (i > 0 || showTitle) {
				View line = new View(context);
				line.setBackgroundColor(Color.parseColor("#C9C9C9"));
				layoutContent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
			}
			TextView textView = new TextView(context);
			textView.setText(item.name);
			textView.setTextSize(18);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(Color.parseColor((item.color == null ? SheetItemColor.Blue : item.color).color));
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item.itemClickListener != null) {
						item.itemClickListener.onClick(index);
					}
					dialog.dismiss();
				}
			});
			layoutContent.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
		}
		dialog.show();
	}

	private GradientDrawable roundWhite() {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(dp(8));
		return bg;
	}

	private int dp(float value) {
		return (int) (value * density + 0.5f);
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private static class SheetItem {
		String name;
		SheetItemColor color;
		OnSheetItemClickListener itemClickListener;

		SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
			this.name = name;
			this.color = color;
			this.itemClickListener = itemClickListener;
		}
	}

	public enum SheetItemColor {
		Blue("#037BFF"), Red("#FD4A2E");

		private String color;

		private SheetItemColor(String color) {
			this.color = color;
		}
	}
}
