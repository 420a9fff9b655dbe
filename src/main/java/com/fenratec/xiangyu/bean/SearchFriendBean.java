/*
 * Holds one member found by a friend search and draws it as a list row with avatar, nickname,
 * address and a sex icon. Tapping the add-friend control opens FriendValidActivity and passes this
 * whole bean as the "data" extra.
 */
package com.fenratec.xiangyu.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenratec.xiangyu.FriendValidActivity;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.vellanex.view.adapter.listener.OnDrawViewListener;

import java.io.Serializable;

/**
 * Serializable, which is what lets the bean travel as an Intent extra.
 */
public class SearchFriendBean extends OnDrawViewListener implements Serializable{

	private static final long serialVersionUID = 172288136045577254L;
	
	private Long memberId;
	private String avatar;
	private String nickname;
	private String address;
	/**
	 * The value 1 selects the male icon; any other value, null included, selects the female icon.
	 */
	private Integer sex;
	public Long getMemberId() {
		return memberId;
	}
	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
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
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
	/**
	 * Left empty; drawing happens in the overload below.
	 */
	@Override
	public void onDrawView(View v) {
		
	}
	
	private static class ViewHolder{
		private ImageView imageView;
		private TextView txtNickname;
		private TextView txtAddress;
		private TextView txtFontSex;
		private TextView txtAddFriend;
	}
	@Override
	public void onDrawView(View v, Context context, final Activity activity) {
		ViewHolder holder = (ViewHolder) v.getTag();
		if (holder==null) {
			holder = new ViewHolder();
			holder.imageView = (ImageView) v.findViewById(R.id.image_view);
			holder.txtNickname = (TextView) v.findViewById(R.id.txt_nickname);
			holder.txtAddress = (TextView) v.findViewById(R.id.txt_address);
			holder.txtFontSex = (TextView) v.findViewById(R.id.txt_font_sex);
			holder.txtAddFriend = (TextView) v.findViewById(R.id.txt_add_friend);
			// The icon font is set only once, when the holder is created, since the same TextView
			// is reused for later bindings.
			holder.txtFontSex.setTypeface(MyApplication.iconfont);
			v.setTag(holder);
		}
		// The text fields are set on every draw, so a recycled row shows this bean's data, not the
		// previous one's.
		MyApplication.imageLoader.displayImage(avatar, holder.imageView);
		holder.txtNickname.setText(nickname);
		holder.txtAddress.setText(address);
		if (sex!=null && sex==1) {
			holder.txtFontSex.setText(context.getResources().getString(R.string.font_male));
		}else {
			holder.txtFontSex.setText(context.getResources().getString(R.string.font_female));
		}
		// The listener is set again on each draw so the click passes the bean now bound to the
		// row.
		holder.txtAddFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent  = new Intent(activity, FriendValidActivity.class);
				intent.putExtra("data", SearchFriendBean.this);
				activity.startActivity(intent);
				// Slide-in animation for the new screen while the current one stays in place.
				activity.overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
			}
		});
	}
	
}
