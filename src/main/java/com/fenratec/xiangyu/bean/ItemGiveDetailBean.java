/*
 * Describes an item a member received or owns by id, name, picture and count. onDrawView binds the
 * picture, name and count into a row. The summary view is optional, so the same binding serves
 * layouts with or without it.
 */
package com.fenratec.xiangyu.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.vellanex.view.adapter.listener.OnDrawViewListener;

import java.io.Serializable;

/**
 * 会员收到的或拥有的道具
 */
public class ItemGiveDetailBean extends OnDrawViewListener implements Serializable {

	private static final long serialVersionUID = -4288806305094325007L;

	private Long itemId;

	private String itemName;

	private String picUrl;

	/**
	 * 数量
	 */
	private Integer num;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	private static class ViewHolder {
		private ImageView imageView;
		private TextView txtNickname;
		private TextView txtSummary;
	}

	@Override
	public void onDrawView(View view, Context context, Activity activity) {
		// Children are looked up only on a view's first bind and are then cached as its tag.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.image_view);
			holder.txtNickname = (TextView) view.findViewById(R.id.txt_nickname);
			holder.txtSummary = (TextView) view.findViewById(R.id.txt_summary);
			view.setTag(holder);
		}
		MyApplication.imageLoader.displayImage(picUrl, holder.imageView);
		// The item name goes into the view with id txt_nickname.
		holder.txtNickname.setText(itemName);
		if (holder.txtSummary != null) {
			// Shows 数量：5 for num 5, and clears the text when num is null rather than printing
			// null.
			holder.txtSummary.setText(num == null ? "" : "数量：" + num);
		}
	}
}
