/*
 * Pager adapter that inflates one page per list item and, when the item's class extends
 * OnDrawViewListener, calls its one-argument onDrawView with the new page. The page's root view is
 * itself the key object returned by instantiateItem. That is why isViewFromObject compares by
 * equality and destroyItem casts the object back to a View to remove it.
 */
package com.vellanex.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellanex.view.adapter.listener.OnDrawViewListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter<T> extends PagerAdapter {

	private LayoutInflater inflater;
	private List<T> data;
	private int layoutId;
	
	public ViewPagerAdapter(List<T> data,Context context,int layoutId) {
		// A null list becomes an empty one so getCount can call size directly.
		this.data = data==null?new ArrayList<T>():data;
		this.layoutId = layoutId;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Passing false takes layout params from the container without attaching; the view is
		// added below even if drawing failed.
		View view = inflater.inflate(layoutId, container, false);
		try {
			T beanData = data.get(position);
			// OnDrawViewListener is a class, so the item's superclasses are searched, nearest first.
			List<Class<?>> supClsArray = new ArrayList<Class<?>>();
			for(Class<?> c = beanData.getClass().getSuperclass(); c != null; c = c.getSuperclass()){
				supClsArray.add(c);
			}
			if(supClsArray.size()>0){
				for(Class<?> foreCls : supClsArray){
					// 反射调用对象的自定义方法
					if(OnDrawViewListener.class.equals(foreCls)){
						Method m = foreCls.getMethod("onDrawView", View.class);
						m.invoke(beanData,view);
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		container.addView(view);
		return view;
	}
	
	public void setData(List<T> data){
		this.data = data;
		this.notifyDataSetChanged();
	}

}
