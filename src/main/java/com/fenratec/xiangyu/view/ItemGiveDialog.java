/*
 * Shows a bottom-anchored dialog that lists the current member's items in pages of four and sends
 * one chosen item to a target. Each time the dialog is shown, getMemberItem refetches the items;
 * on success it fills data and calls loadData, which builds one GridView page per four items
 * inside the ScrollLayout. Tapping a cell stores that item's id in itemId and opens a confirmation
 * dialog. Confirming calls giveItem, which picks a request by type and sends targetId, itemId and
 * a quantity of 1. builder() must run before show(), and targetId and type are read only when the
 * user confirms.
 */
package com.fenratec.xiangyu.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnShowListener;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratec.xiangyu.ItemCenterActivity;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.ItemGiveDetailBean;
import com.fenratec.xiangyu.enumberation.ItemGiveType;
import com.fenratec.xiangyu.response.GetMemberItemResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.ScrollLayout;
import com.vellanex.view.dialog.ProgressDialog;
import com.vellanex.view.listener.OnDialogCreateListener;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

// 赠送礼物
public class ItemGiveDialog {
	private Activity activity;
	private Dialog dialog;
	private ProgressDialog progressDialog;
	private View view;
	private LayoutInflater inflater;
	private AlertDialog confirmDialog;
	private TextView txtStore;
	/**
	 * Items from the latest fetch; each ItemAdapter reads it when it copies out its own page.
	 */
	private List<ItemGiveDetailBean> data;
	/**
	 * Set by the most recently tapped cell and read by the give requests; it stays null until a
	 * cell is tapped.
	 */
	private Long itemId;

	/**
	 * Receiver id passed to whichever give request runs; the caller assigns it directly, together
	 * with type.
	 */
	public Long targetId;
	/**
	 * Selects the request that giveItem sends; Member unless the caller changes it.
	 */
	public ItemGiveType type = ItemGiveType.Member;

	/**
	 * Only stores the activity; show() and dismiss() use the dialog that builder() creates, so
	 * builder() must be called first.
	 */
	public ItemGiveDialog(Activity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	public ItemGiveDialog builder() {
		inflater = LayoutInflater.from(activity);
		view = inflater.inflate(R.layout.dialog_item_give, null);
		view.setMinimumWidth(MyApplication.CLIENT_WIDTH);

		txtStore = (TextView) view.findViewById(R.id.txt_store);
		// The markup renders the link text underlined; tapping it opens ItemCenterActivity on top
		// of the current activity.
		txtStore.setText(Html.fromHtml("<u>商城中心</u>"));
		txtStore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ItemCenterActivity.class);
				activity.startActivity(intent);
			}

		});
		dialog = new Dialog(activity, R.style.myDialogTheme1);
		dialog.setContentView(view);

		Window dialogWindow = dialog.getWindow();
		// Anchoring the window bottom-left with zero offsets, together with the view's minimum
		// width set to the client width, makes the dialog run along the bottom edge.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);

		// The progress dialog must exist before the first show, because onShow calls
		// getMemberItem, which shows it immediately.
		initProgressDialog();
		confirmDialog = new AlertDialog(activity).builder()
				.setTitle("温馨提示").setMsg("确定要送礼物吗？")
				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				})
				.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						giveItem();
					}
				});

		// Fetching in onShow rather than in builder() re-reads the member's items every time the
		// dialog opens.
		dialog.setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				getMemberItem();
			}

		});

		dialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});

		return this;
	}

	/**
	 * Puts targetId before the member id, while the store and video requests take the member id
	 * first and targetId last.
	 */
	private void giveItemForMember() {
		progressDialog.show();

		// Sends a quantity of 1. Success and failure both just toast the server message; onEnd
		// always closes the progress dialog.
		HttpUtils.giveItemForMember(targetId, FunctionUtils.getMemberId(),
				itemId, 1, new Callback() {
					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						ToastUtils.showShort(activity, response.getMessage());
					}

					@Override
					public <T extends JobnewResponse> void onFailure(T response) {
						ToastUtils.showShort(activity, response.getMessage());
					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}

				});
	}

	/**
	 * Same flow as the member request; only the endpoint and argument order differ.
	 */
	private void giveItemForStore() {
		progressDialog.show();

		HttpUtils.giveItemForStore(FunctionUtils.getMemberId(), itemId, 1,
				targetId, new Callback() {
					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						ToastUtils.showShort(activity, response.getMessage());
					}

					@Override
					public <T extends JobnewResponse> void onFailure(T response) {
						ToastUtils.showShort(activity, response.getMessage());
					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}

				});
	}

	/**
	 * Same flow as the store request, sent to the video endpoint.
	 */
	private void giveItemForVideo() {
		progressDialog.show();

		HttpUtils.giveItemForVideo(FunctionUtils.getMemberId(), itemId, 1,
				targetId, new Callback() {
					@Override
					public <T extends JobnewResponse> void onSuccess(T response) {
						ToastUtils.showShort(activity, response.getMessage());
					}

					@Override
					public <T extends JobnewResponse> void onFailure(T response) {
						ToastUtils.showShort(activity, response.getMessage());
					}

					@Override
					public void onEnd() {
						progressDialog.dismiss();
					}

				});
	}

	/**
	 * Dispatches on type. Every branch sends one request using the current itemId and targetId.
	 */
	private void giveItem() {
		switch (type) {
		case Video:
			giveItemForVideo();
			break;
		case Store:
			giveItemForStore();
			break;
		case Member:
			giveItemForMember();
			break;
		}
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * A SUCCESS code adds the returned items and rebuilds the pages. Any other code toasts the
	 * message and hides scroll_layout. onFailure only toasts, leaving the pages from the previous
	 * load in place.
	 */
	private void getMemberItem() {
		progressDialog.show();

		// data is replaced on each fetch, and loadData rebuilds the pages from it.
		data = new ArrayList<ItemGiveDetailBean>();
		HttpUtils.getMemberItem(FunctionUtils.getMemberId(), new Callback() {
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == Constants.Code.SUCCESS) {
					// The cast assumes this call always yields a GetMemberItemResponse.
					GetMemberItemResponse resp = (GetMemberItemResponse) response;
					data.addAll(resp.getData());
					loadData();
				} else {
					ToastUtils.showShort(activity, response.getMessage());
					ScrollLayout layout = (ScrollLayout) view
							.findViewById(R.id.scroll_layout);
					layout.setVisibility(View.GONE);
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(activity, response.getMessage());
			}

			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}

		});
	}

	private void initProgressDialog() {
		progressDialog = ProgressDialog
				.createDialog(activity, new OnDialogCreateListener() {
					@Override
					public void onDialogCreate(ProgressDialog dialog) {
						dialog.setContentView(R.layout.dialog_waiting);
					}

				});
	}

	/**
	 * Rebuilds the pager from data. It runs only after a successful fetch.
	 */
	private void loadData() {
		int rowNum = 4;
		// Four items per page: 9 items give ceil(9 / 4) = 3 pages, the last holding one item. The
		// pages of the last fetch go first; with no items pageCount is 0 and the pager stays empty.
		int pageCount = (int) Math.ceil((double) data.size() / rowNum);
		ScrollLayout layout = (ScrollLayout) view.findViewById(R.id.scroll_layout);
		// Clearing first stops pages from earlier shows piling up. Setting VISIBLE undoes the GONE
		// set by a failed code.
		layout.removeAllViews();
		layout.setVisibility(View.VISIBLE);

		if (pageCount > 0) {
			// The pager gets a quarter of the client height, for example 480 px when CLIENT_HEIGHT
			// is 1920.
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
		private List<ItemGiveDetailBean> list;

		/**
		 * Copies one page of data. For page 2 with rownum 4 it takes indices 8 to 11, capped by
		 * data.size(), so with 9 items only index 8.
		 */
		public ItemAdapter(Context mContext, int page, int rownum) {
			context = mContext;

			int firstItem = page * rownum;
			int lastItem = firstItem + rownum;
			list = new ArrayList<ItemGiveDetailBean>();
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
			final ItemGiveDetailBean item = list.get(position);

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.cell_item, null);
			}

			// The holder is cached on the cell, so a recycled cell skips the findViewById lookups.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			if (holder == null) {
				holder = new ViewHolder();
				holder.txtName = (TextView) convertView
						.findViewById(R.id.txt_name);
				// The name view is hidden; the item name goes into txtPrice instead.
				holder.txtName.setVisibility(View.GONE);
				holder.txtPrice = (TextView) convertView
						.findViewById(R.id.txt_price);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.image_view);

				convertView.setTag(holder);
			}

			holder.txtPrice.setText(item.getItemName());
			MyApplication.imageLoader.displayImage(item.getPicUrl(),
					holder.imageView);

			// The listener is reattached on every bind so that a recycled cell acts on the item it
			// currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// itemId must be set before the confirmation opens, because its positive
					// button calls giveItem, which reads it.
					itemId = item.getItemId();
					confirmDialog.show();
				}
			});

			return convertView;
		}
	}

	private static class ViewHolder {
		private TextView txtName;
		private TextView txtPrice;
		private ImageView imageView;
	}
}
