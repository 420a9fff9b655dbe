/*
 * Plain holder for one share option: icon, color, label and click callback.
 */
package com.fenratec.xiangyu.bean;

public class ShareText {

	public interface OnShareClickListener {
		public void onClick();
	}

	public int icon;
	public int color;
	public String text;
	public OnShareClickListener listener;

}
