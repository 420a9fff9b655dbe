/*
 * Carries one entry for a row of the "viewed you" list (avatar URL, nickname, sex, distance text,
 * time text, source and target ids, a view count and coordinates) and binds that entry onto a row
 * view. onDrawView caches the row's child views in a ViewHolder kept as the view's tag. When the
 * same view is drawn again, it reuses the holder and skips the findViewById lookups. It then loads
 * the avatar through the application's image loader, fills in the nickname and distance, and shows
 * a male or female glyph chosen from sex.
 */
package com.fenratec.xiangyu.entity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;

/**
 * 看过你
 */
public class ViewRecord extends BaseEntity<Long>
{
	
	private static final long	serialVersionUID	= 6398225365624642280L;
	
	private String				avatar;
	
	private Integer 			sex;
	
	private String				nickname;
	
	private String				distance;
	
	private String				time;
	
	private Long				srcId;
	
	private Long				targetId;
	
	private Integer				viewCount				= 0;
	
	private Double				lat;
	private Double				lng;
	
	public Double getLng() {
		return lng;
	}
	
	public void setLng(Double lng) {
		this.lng = lng;
	}
	
	public Double getLat() {
		return lat;
	}
	
	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getAvatar()
	{
		return avatar;
	}
	
	public void setAvatar(String avatar)
	{
		this.avatar = avatar;
	}
	
	public String getNickname()
	{
		return nickname;
	}
	
	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}
	
	public String getDistance()
	{
		return distance;
	}
	
	public void setDistance(String distance)
	{
		this.distance = distance;
	}
	
	public String getTime()
	{
		return time;
	}
	
	public void setTime(String time)
	{
		this.time = time;
	}
	
	public Long getSrcId()
	{
		return srcId;
	}
	
	public void setSrcId(Long srcId)
	{
		this.srcId = srcId;
	}
	
	public Long getTargetId()
	{
		return targetId;
	}
	
	public void setTargetId(Long targetId)
	{
		this.targetId = targetId;
	}
	
	public Integer getViewCount()
	{
		return viewCount;
	}
	
	public void setViewCount(Integer viewCount)
	{
		this.viewCount = viewCount;
	}

	@Override
	public void onDrawView(View v,Context context,Activity activity) {
		ViewHolder holder = (ViewHolder) v.getTag();
		if (holder == null)
		{
			holder = new ViewHolder();
			holder.imagViewAvatar = (ImageView) v.findViewById(R.id.image_view_avatar);
			holder.txtNickname = (TextView) v.findViewById(R.id.txt_nickname);
			holder.txtDistance = (TextView) v.findViewById(R.id.txt_distance);
			holder.txtFontSex = (TextView) v.findViewById(R.id.txt_font_sex);
			holder.txtFontDistance = (TextView) v.findViewById(R.id.txt_font_distance);
			holder.layoutArrowR = (LinearLayout) v.findViewById(R.id.layout_arrow_r);
			
			v.setTag(holder);
		}
		
		// The row layout must contain layout_arrow_r with a txt_arrow_r inside it. This lookup is
		// not cached in the holder, so it runs on every call.
		TextView textViewArrowR = (TextView) holder.layoutArrowR.findViewById(R.id.txt_arrow_r);
		textViewArrowR.setTypeface(MyApplication.iconfont);
		MyApplication.imageLoader.displayImage(avatar, holder.imagViewAvatar);
		holder.txtNickname.setText(nickname);
		// The distance text view may be missing from the layout, so it is checked for null before
		// use.
		if (holder.txtDistance != null)
		{
			holder.txtDistance.setText(distance);
		}
		
		// The icon font goes on both icon views only when the distance icon exists. txt_font_sex
		// is still required, because the code below uses it without a null check.
		if (holder.txtFontDistance != null)
		{
			holder.txtFontDistance.setTypeface(MyApplication.iconfont);
			holder.txtFontSex.setTypeface(MyApplication.iconfont);
		}
		
		// The male glyph in font_blue appears only when sex is exactly 1. A null sex, 0, 2 or any
		// other value falls through to the female glyph in rgb(219, 40, 163).
		if(sex != null && sex.intValue() == 1)
		{
			holder.txtFontSex.setText(context.getResources().getString(R.string.font_male));
			holder.txtFontSex.setTextColor(context.getResources().getColor(R.color.font_blue));
		}
		else
		{
			holder.txtFontSex.setText(context.getResources().getString(R.string.font_female));
			holder.txtFontSex.setTextColor(Color.rgb(219, 40, 163));
		}
		
	}
	
	/**
	 * Holds the row's child views, so each view looks them up only once.
	 */
	private static class ViewHolder
	{
		private ImageView	imagViewAvatar;
		
		private TextView	txtFontSex;

		private TextView	txtNickname;
		
		private TextView	txtFontDistance;
		
		private TextView	txtDistance;
		
		private LinearLayout layoutArrowR;	
	}
	
}
