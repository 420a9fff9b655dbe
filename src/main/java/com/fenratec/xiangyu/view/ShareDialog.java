/*
 * Shows a bottom-anchored dialog offering share targets in a paged grid of four per page.
 * builder() creates ShareUtils and asks it for ShareText entries for four labels, built from
 * content, shareUrl and imageUrl, then lays them out once. Tapping a cell runs that entry's
 * listener, if it has one. Because builder() reads the three fields, content(), shareUrl() and
 * imageUrl() must be called before it, and show() only after it.
 */
package com.fenratec.xiangyu.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.ShareText;
import com.fenratec.xiangyu.utils.ShareUtils;
import com.vellanex.view.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
	private Activity activity;
	private Dialog dialog;
	private View view;
	private LayoutInflater inflater;
	/**
	 * Entries from ShareUtils; each ItemAdapter reads them when it copies out its page.
	 */
	private List<ShareText> data;

	/**
	 * Passed to initShareText during builder(); changing it afterwards has no effect on the
	 * entries already built.
	 */
	private String content;
	private String shareUrl;
	private String imageUrl;

	private ShareUtils share;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Fluent setter; it returns this so it can be chained before builder().
	 */
	public ShareDialog content(String content) {
		this.content = content;
		return this;
	}

	public ShareDialog shareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
		return this;
	}

	public ShareDialog imageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
		return this;
	}

	@SuppressWarnings("deprecation")
	public ShareDialog builder() {
		inflater = LayoutInflater.from(activity);
		// Replaced by initShare at the end of builder(); this list is only the starting value.
		data = new ArrayList<ShareText>();
		share = new ShareUtils(activity);

		view = inflater.inflate(R.layout.dialog_share, null);
		view.setMinimumWidth(MyApplication.CLIENT_WIDTH);
		dialog = new Dialog(activity, R.style.myDialogTheme1);
		dialog.setContentView(view);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);

		// Nothing is reloaded on show, so the entries stay as builder() made them.
		dialog.setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {

			}
		});

		dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});

		// Must come after the view is inflated, because loadData looks up scroll_layout inside it.
		initShare();
		return this;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Builds one entry per label from the three share fields, then lays the entries out in pages.
	 */
	private void initShare() {
		data = share.initShareText(content, shareUrl, imageUrl, new String[] {
				"QQ", "微信", "朋友圈", "微博" });

		loadData();
	}

	/**
	 * Runs once per builder() and never clears the layout. If initShareText returns four entries,
	 * pageCount = ceil(4 / 4) = 1. With no entries the layout keeps its default height and gets no
	 * pages.
	 */
	private void loadData() {
		int rowNum = 4;
		int pageCount = (int) Math.ceil((double) data.size() / rowNum);

		if (pageCount > 0) {
			ScrollLayout layout = (ScrollLayout) view
					.findViewById(R.id.scroll_layout);
			layout.getLayoutParams().height = MyApplication.CLIENT_HEIGHT / 4;
			for (int i = 0; i < pageCount; i++) {
				GridView gridView = new GridView(activity);
				gridView.setAdapter(new ItemAdapter(activity, i, rowNum));

				gridView.setNumColumns(rowNum);
				gridView.setHorizontalSpacing(8);
				gridView.setVerticalSpacing(8);
				gridView.setSelector(activity.getResources().getDrawable(
						R.drawable.trans_bg));
				layout.addView(gridView);
			}

			layout.setPageListener(new ScrollLayout.PageListener() {
				@Override
				public void page(int page) {

				}
			});
		}
	}

	private class ItemAdapter extends BaseAdapter {
		private Context context;
		private List<ShareText> list;

		/**
		 * Copies data from index page * rownum up to rownum entries, stopping at the end of data.
		 */
		public ItemAdapter(Context mContext, int page, int rownum) {
			context = mContext;

			int firstItem = page * rownum;
			int lastItem = firstItem + rownum;
			list = new ArrayList<ShareText>();
			for (int i = firstItem; i < data.size() && i < lastItem; i++) {
				list.add(data.get(i));
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ShareText item = list.get(position);

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.cell_share, null);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.txtFontIcon = (TextView) convertView
						.findViewById(R.id.txt_font_icon);
				holder.txtShare = (TextView) convertView
						.findViewById(R.id.txt_share);
				// The icon font is applied only when the holder is created; recycled cells keep
				// it.
				holder.txtFontIcon.setTypeface(MyApplication.iconfont);

				convertView.setTag(holder);
			}

			holder.txtShare.setText(item.text);
			holder.txtFontIcon.setText(item.icon);
			// item.color is used as a color resource id and resolved through the activity's
			// resources.
			holder.txtFontIcon.setTextColor(activity.getResources().getColor(
					item.color));

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An entry without a listener makes its cell do nothing when tapped.
					if (item.listener != null)
						item.listener.onClick();
				}
			});

			return convertView;
		}
	}

	private static class ViewHolder {
		private TextView txtFontIcon;
		private TextView txtShare;
	}
}
