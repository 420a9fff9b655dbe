/*
 * Bottom sheet for buying some quantity of one item. builder inflates the layout, wires the minus
 * and plus controls that change num, and shows the starting count. setItem then sets price, after
 * which showNum keeps the count and the total in step. The button setters wrap the caller's
 * listeners so each tap closes the dialog afterwards. Calls must go builder, then the setters and
 * setItem, then show, since the views and the dialog are null until builder runs.
 */
package com.fenratec.xiangyu.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.entity.Item;

// 购买道具
public class ItemBuyDialog {
	/**
	 * Picks how many of one item to buy: shows the unit price, the total (num x price) and the
	 * balance. The buying itself stays with the caller, which reads getNum() and getTotal().
	 */
	private Activity activity;
	/**
	 * Created in builder; null before that.
	 */
	private Dialog dialog;
	/**
	 * Only displayed, once, in builder.
	 */
	private int balance;
	/**
	 * Gold per unit, 0 until setItem runs, so the total reads 0 before then.
	 */
	private int price;
	/**
	 * Starts at 1 and carries over between show() calls on the same instance.
	 */
	private int num = 1;

	private TextView txtTitle;
	private TextView txtPrice;
	private TextView txtNum;
	private TextView txtTotal;
	private Button btnNegative;
	private Button btnPositive;

	public ItemBuyDialog(Activity activity, int balance) {
		this.activity = activity;
		this.balance = balance;
	}

	/**
	 * Must run before the setters and show().
	 */
	public ItemBuyDialog builder() {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_item_buy, null);
		view.setMinimumWidth(MyApplication.CLIENT_WIDTH);
		txtTitle = (TextView) view.findViewById(R.id.txt_item_title);
		txtPrice = (TextView) view.findViewById(R.id.txt_item_price);
		txtNum = (TextView) view.findViewById(R.id.txt_item_num);
		txtTotal = (TextView) view.findViewById(R.id.txt_item_total);
		btnNegative = (Button) view.findViewById(R.id.btn_item_negative);
		btnPositive = (Button) view.findViewById(R.id.btn_item_positive);
		TextView txtBalance = (TextView) view.findViewById(R.id.txt_item_balance);
		// Fixed at build time; a new balance needs a new dialog.
		txtBalance.setText("余额：" + balance + "金币");

		// The count never drops below 1.
		view.findViewById(R.id.txt_item_minus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (num > 1) {
					num--;
					showNum();
				}
			}
		});
		view.findViewById(R.id.txt_item_plus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap adds one and refreshes the total: with price 30, three taps from 1 give
				// num 4 and total 120.
				num++;
				showNum();
			}
		});

		dialog = new Dialog(activity, R.style.myDialogTheme1);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
		// Fills both labels at build time, so the count shows 1 and the total 0 before any item is
		// set.
		showNum();
		return this;
	}

	/**
	 * A tap runs the listener, then closes the dialog.
	 */
	public ItemBuyDialog setNegativeButton(String text, final View.OnClickListener listener) {
		btnNegative.setText(text);
		btnNegative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The caller's listener runs before the dismiss, and getNum and getTotal still
				// hold the chosen values when it reads them.
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public ItemBuyDialog setPositiveButton(String text, final View.OnClickListener listener) {
		btnPositive.setText(text);
		btnPositive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public ItemBuyDialog setItem(Item item) {
		// The total follows the new price at once through showNum, keeping any count already
		// chosen.
		price = item.getGold();
		txtTitle.setText(item.getTitle());
		txtPrice.setText("单价：" + price + "金币");
		showNum();
		return this;
	}

	public int getNum() {
		return num;
	}

	public int getTotal() {
		// int product of the two fields: num 3 at price 50 gives 150.
		return num * price;
	}

	public void show() {
		dialog.show();
	}

	private void showNum() {
		txtNum.setText(String.valueOf(num));
		txtTotal.setText("合计：" + getTotal() + "金币");
	}
}
