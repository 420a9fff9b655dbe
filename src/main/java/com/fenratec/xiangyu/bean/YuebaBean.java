/*
 * Holds one member's data for a list row: id, nickname, avatar URL, sex code, age, distance text
 * and created text. onDrawView paints that data into a row view. The row's child views are looked
 * up once and cached as a ViewHolder in the view's tag, so a recycled row skips the lookups on
 * later calls. Age is the only value formatted here; distance and created are shown exactly as the
 * strings they hold.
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
 * 约吧
 */
public class YuebaBean extends OnDrawViewListener implements Serializable {

	private static final long serialVersionUID = -1128805924187591043L;

	private Long memberId;

	private String nickname;

	private String avatar;

	private Integer sex;

	private Integer age;

	private String distance;

	private String created;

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

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * Cache of the row's child views, stored in the row view's tag by onDrawView.
	 */
	private static class ViewHolder {
		private ImageView imageViewAvatar;
		private TextView txtNickname;
		private TextView txtFontSex;
		private TextView txtAge;
		private TextView txtDistance;
		private TextView txtCreated;
	}

	@Override
	public void onDrawView(View view, Context context, Activity activity) {
		// A recycled row already carries its holder in the tag, while a fresh row returns null and
		// goes through the lookup branch. The cast expects that only this method ever sets the
		// tag.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.imageViewAvatar = (ImageView) view.findViewById(R.id.image_view_avatar);
			holder.txtNickname = (TextView) view.findViewById(R.id.txt_nickname);
			holder.txtFontSex = (TextView) view.findViewById(R.id.txt_font_sex);
			holder.txtAge = (TextView) view.findViewById(R.id.txt_age);
			holder.txtDistance = (TextView) view.findViewById(R.id.txt_distance);
			holder.txtCreated = (TextView) view.findViewById(R.id.txt_created);
			view.setTag(holder);
		}
		MyApplication.imageLoader.displayImage(avatar, holder.imageViewAvatar);
		holder.txtNickname.setText(nickname);
		// Unlike the other views, the sex view is null-checked, so a row layout without
		// txt_font_sex still draws. Its glyph strings are shown in the shared icon font.
		if (holder.txtFontSex != null) {
			holder.txtFontSex.setTypeface(MyApplication.iconfont);
			// 1为男（蓝色），其他为女
			if (sex != null && sex.intValue() == 1) {
				holder.txtFontSex.setText(context.getResources().getString(R.string.font_male));
				holder.txtFontSex.setTextColor(context.getResources().getColor(R.color.font_blue));
			} else {
				// Any sex value other than 1, including null, lands here. The color is a fixed RGB
				// value rather than a color resource.
				holder.txtFontSex.setText(context.getResources().getString(R.string.font_female));
				holder.txtFontSex.setTextColor(Color.rgb(219, 40, 163));
			}
		}
		// A null age shows an empty string instead of the text "null"; age 25 shows "25岁".
		holder.txtAge.setText(age == null ? "" : age + "岁");
		holder.txtDistance.setText(distance);
		holder.txtCreated.setText(created);
	}
}
