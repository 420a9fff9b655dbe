package com.vellanex.view.adapter.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 
 * 采用反射+观察者模式<br/>
 * 完成在adapter刷新控件期间设置控件内容<br/>
 * */
public abstract class OnDrawViewListener {
	
	/**
	 * 绘制控件View的方法。这个方法中不要添加多余的处理，否则造成listView滚动卡顿
	 * v:Adapter的过程全新刷新传入的View对象<br/>
	 * */
	public void onDrawView(View v){
		// 这里建议查找XML控件(比如 :TextView txt = (TextView) convertView.findViewById(R.id.xx) )
	};

	/**
	 * 功能同上<br/>
	 * 这个方法 多了参数(可以传入Activity等上层作用域的参数，方便必要时使用)<br/>
	 */
	public void onDrawView(View v,Context mContext,Activity mActivity) {
		// 这里建议查找XML控件(比如 :TextView txt = (TextView) convertView.findViewById(R.id.xx) )
	}

	/**
	 * 功能同上<br/>
	 * 这个方法 家长参数最多(可以传入Activity和adapter的数据集合等上层作用域的参数，方便必要时使用)<br/>
	 */
	public void onDrawView(View v,Context mContext,Activity mActivity,List<Object> dataList) {
		// 这里建议查找XML控件(比如 :TextView txt = (TextView) convertView.findViewById(R.id.xx) )
	}

}
