package com.fenratec.xiangyu.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.vellanex.view.adapter.listener.OnDrawViewListener;

import java.io.Serializable;

public class VipAuthBean extends OnDrawViewListener implements Serializable {
	
	private static final long serialVersionUID = 8034649916658845835L;
	
	private int textFont;
	
	private int background;
	
	private String text;
	
	
	
	public int getTextFont() {
		return textFont;
	}

	public void setTextFont(int textFont) {
		this.textFont = textFont;
	}

	public int getBackground() {
		return background;
	}

	public void setBackground(int background) {
		this.background = background;
	}
	
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void onDrawView(View convertView) {};
	
	@Override
	public void onDrawView(View convertView, Context context, Activity activity) {
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new ViewHolder();
			viewHolder.txtLogo = (TextView) convertView.findViewById(R.id.txt_logo);
			viewHolder.txtDescription = (TextView) convertView.findViewById(R.id.txt_description);
			convertView.setTag(viewHolder);
		}
		viewHolder.txtLogo.setText(textFont);
		viewHolder.txtLogo.setTypeface(MyApplication.iconfont);
		viewHolder.txtLogo.setBackgroundColor(context.getResources().getColor(background));
		viewHolder.txtDescription.setText(text);
	};

	public VipAuthBean() {
		super();
	}

	public VipAuthBean(int textFont, String text, int background) {
		this.textFont = textFont;
		this.text = text;
		this.background = background;
	}
	
	private static class ViewHolder {
		private TextView txtLogo;
		private TextView txtDescription;
	}
	
}
