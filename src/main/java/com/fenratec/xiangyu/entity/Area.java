/*
 * City entity with a display name. onDrawView writes that name into the row's txt_name view and
 * caches the lookup in a ViewHolder kept in the view's tag.
 */
package com.fenratec.xiangyu.entity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenratec.xiangyu.R;

/**
 * 地区（城市）
 */
public class Area extends BaseEntity<Long>
{
	
	private static final long serialVersionUID = 2496274876999607993L;
	
	private String name;
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	@Override
	public void onDrawView(View v, Context context, Activity activity)
	{
		// Reuses the holder that a recycled row already carries, so only a fresh row pays for
		// findViewById.
		ViewHolder holder = (ViewHolder) v.getTag();
		if (holder == null)
		{
			holder = new ViewHolder();
			holder.txtName = (TextView) v.findViewById(R.id.txt_name);
			v.setTag(holder);
		}
		holder.txtName.setText(name);
	}
	
	private static class ViewHolder
	{
		private TextView	txtName;
	}
	
}
