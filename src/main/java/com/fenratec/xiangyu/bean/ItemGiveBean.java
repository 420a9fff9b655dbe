/*
 * Describes one gift received by a shop or video: the giver, the item's name and picture, how many
 * were given and their gold value. onDrawView binds it into either of two row layouts. Every child
 * view is therefore optional, and only the ones the layout actually has are filled.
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
 * 商铺或视频收到的礼物
 */
public class ItemGiveBean extends OnDrawViewListener implements Serializable {

	private static final long serialVersionUID = -2910704192593608588L;

	/**
	 * 送礼人
	 */
	private String nickname;

	private String avatar;

	private String itemName;

	/**
	 * 道具图片
	 */
	private String picUrl;

	/**
	 * Count given; a null count is shown as 1 in the summary line.
	 */
	private Integer num;

	/**
	 * 价值（金币）
	 */
	private Integer gold;

	private String created;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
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

	public Integer getGold() {
		return gold;
	}

	public void setGold(Integer gold) {
		this.gold = gold;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * Holds the superset of child views from both layouts; any field whose view the layout lacks
	 * stays null after findViewById.
	 */
	private static class ViewHolder {
		private ImageView imageView;
		private ImageView imageViewPic;
		private TextView txtNickname;
		private TextView txtCreated;
		private TextView txtSummary;
		private TextView txtGold;
	}

	@Override
	public void onDrawView(View view, Context context, Activity activity) {
		// The first bind on a view finds all six children once and caches them as its tag. The
		// holder keeps null for views the layout lacks, so every later bind skips the same fields.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.image_view);
			holder.imageViewPic = (ImageView) view.findViewById(R.id.image_view_pic);
			holder.txtNickname = (TextView) view.findViewById(R.id.txt_nickname);
			holder.txtCreated = (TextView) view.findViewById(R.id.txt_created);
			holder.txtSummary = (TextView) view.findViewById(R.id.txt_summary);
			holder.txtGold = (TextView) view.findViewById(R.id.txt_gold);
			view.setTag(holder);
		}
		// 两种布局：cell_personal_home_item（送礼人一行）和cell_video_detail_item（礼物格子）
		if (holder.imageView != null) {
			MyApplication.imageLoader.displayImage(avatar, holder.imageView);
		}
		if (holder.imageViewPic != null) {
			MyApplication.imageLoader.displayImage(picUrl, holder.imageViewPic);
		}
		if (holder.txtNickname != null) {
			holder.txtNickname.setText(nickname);
		}
		if (holder.txtCreated != null) {
			holder.txtCreated.setText(created);
		}
		if (holder.txtSummary != null) {
			// With num 3 and itemName X this reads 赠送3个X. A null num reads as 1, and a null
			// itemName is concatenated as the text null.
			holder.txtSummary.setText("赠送" + (num == null ? 1 : num) + "个" + itemName);
		}
		// Skipped when gold is null, so the view keeps whatever text it already held. For example,
		// gold 50 shows 价值：50金币.
		if (holder.txtGold != null && gold != null) {
			holder.txtGold.setText("价值：" + gold + "金币");
		}
	}
}
