/*
 * Represents a user row and binds avatar, nickname, sex icon, distance and address through
 * onDrawView. Only the avatar and nickname views are used unconditionally. The sex, distance and
 * address views are filled only when the layout has them, so one binder serves both a full row and
 * an avatar-and-nickname row.
 */
package com.fenratec.xiangyu.bean;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.vellanex.view.adapter.listener.OnDrawViewListener;

import java.io.Serializable;

/**
 * 用户（附近的人、好友、搜索结果）
 */
public class NearbyMember extends OnDrawViewListener implements Serializable {

	private static final long serialVersionUID = -3354753907544556908L;

	private Long memberId;

	private String nickname;

	private String avatar;

	private String address;

	/**
	 * 1男 2女
	 */
	private Integer sex;

	/**
	 * Distance as preformatted text, shown as-is.
	 */
	private String distance;

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	private static class ViewHolder {
		private ImageView imageViewAvatar;
		private TextView txtNickname;
		private TextView txtFontSex;
		private TextView txtDistance;
		private TextView txtAddress;
	}

	@Override
	public void onDrawView(View view, Context context, Activity activity) {
		// The first bind on a view finds its five children and stores them as the tag; views the
		// layout lacks stay null in the holder.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.imageViewAvatar = (ImageView) view.findViewById(R.id.image_view_avatar);
			holder.txtNickname = (TextView) view.findViewById(R.id.txt_nickname);
			holder.txtFontSex = (TextView) view.findViewById(R.id.txt_font_sex);
			holder.txtDistance = (TextView) view.findViewById(R.id.txt_distance);
			holder.txtAddress = (TextView) view.findViewById(R.id.txt_address);
			view.setTag(holder);
		}
		// cell_nearby_user和cell_contact_detail共用，后者只有头像和昵称
		MyApplication.imageLoader.displayImage(avatar, holder.imageViewAvatar);
		holder.txtNickname.setText(nickname);
		if (holder.txtFontSex != null) {
			// The sex strings are drawn in the iconfont typeface held in MyApplication, so the
			// typeface must be set before the text for the glyph to render as intended.
			holder.txtFontSex.setTypeface(MyApplication.iconfont);
			// 1为男（蓝色），其他为女
			if (sex != null && sex.intValue() == 1) {
				holder.txtFontSex.setText(context.getResources().getString(R.string.font_male));
				holder.txtFontSex.setTextColor(context.getResources().getColor(R.color.font_blue));
			} else {
				holder.txtFontSex.setText(context.getResources().getString(R.string.font_female));
				holder.txtFontSex.setTextColor(Color.rgb(219, 40, 163));
			}
		}
		if (holder.txtDistance != null) {
			holder.txtDistance.setText(distance);
		}
		if (holder.txtAddress != null) {
			holder.txtAddress.setText(address);
		}
	}
}
