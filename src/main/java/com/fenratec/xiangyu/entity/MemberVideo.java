/*
 * Video entity with a title, a cover picture URL and a creation time, drawn into a list row by
 * onDrawView. Row views are looked up once and cached in a ViewHolder in the view's tag. The
 * picture is loaded through the shared image loader, and the date is formatted as year-month-day.
 */
package com.fenratec.xiangyu.entity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.utils.DateUtils;

import java.util.Calendar;

/**
 * 会员上传的视频
 */
public class MemberVideo extends BaseEntity<Long>
{
	
	private static final long serialVersionUID = 3737228295715715364L;
	
	private String title;
	
	private String picUrl;
	
	private Calendar created;
	
	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public String getPicUrl()
	{
		return picUrl;
	}
	
	public void setPicUrl(String picUrl)
	{
		this.picUrl = picUrl;
	}
	
	public Calendar getCreated()
	{
		return created;
	}
	
	public void setCreated(Calendar created)
	{
		this.created = created;
	}
	
	@Override
	public void onDrawView(View v, Context context, Activity activity)
	{
		ViewHolder holder = (ViewHolder) v.getTag();
		if (holder == null)
		{
			holder = new ViewHolder();
			holder.imageView = (ImageView) v.findViewById(R.id.image_view);
			holder.txtTitle = (TextView) v.findViewById(R.id.txt_title);
			holder.txtCreated = (TextView) v.findViewById(R.id.txt_created);
			v.setTag(holder);
		}
		MyApplication.imageLoader.displayImage(picUrl, holder.imageView);
		holder.txtTitle.setText(title);
		// A recycled row may still show an earlier item's date, so the null case writes an empty
		// string instead of leaving the old text. A set time shows as a four-digit year, two-digit
		// month and two-digit day joined by dashes.
		if (created != null)
		{
			holder.txtCreated.setText(DateUtils.parseCalendar2String(created, "yyyy-MM-dd"));
		}
		else
		{
			holder.txtCreated.setText("");
		}
	}
	
	private static class ViewHolder
	{
		private ImageView	imageView;
		
		private TextView	txtTitle;
		
		private TextView	txtCreated;
	}
	
}
