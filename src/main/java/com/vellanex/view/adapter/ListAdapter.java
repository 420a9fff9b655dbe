/*
 * List adapter that inflates one row layout per item and lets the item draw itself. When the
 * item's class extends OnDrawViewListener, getView calls its three onDrawView overloads by
 * reflection, in order of argument count: first with the row view, then also with the context and
 * activity, then also with the whole data list. Recycled rows are reused without re-inflating, and
 * setData swaps the list and refreshes.
 */
package com.vellanex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vellanex.view.adapter.listener.OnDrawViewListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ListAdapter<T> extends BaseAdapter{
	private Context context;
	private List<T> data;
	private LayoutInflater inflater;
	private int layoutId;

	public ListAdapter(List<T> data,Context context,int layoutId){
		super();
		this.data = data;
		this.layoutId = layoutId;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public ListAdapter(Context context,int layoutId){
		super();
		this.layoutId = layoutId;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Data stays null after the two-argument constructor until setData is called, so the count
		// is 0 and no rows are requested.
		return data==null?0:data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			if(convertView==null){
				convertView = inflater.inflate(layoutId,null);
			}
			T beanData = data.get(position);
			List<Class<?>> superClassList = new ArrayList<>();
			// For a class Item extending OnDrawViewListener directly, the list becomes
			// [OnDrawViewListener], so only beans with that class in their ancestry get drawn.
			getSuperClasses(superClassList,beanData.getClass());
			if(superClassList.size()>0){
				for(Class<?> foreCls : superClassList){
					// 反射调用对象的自定义方法，子类直接赋值对应的控件和对象数据
					if(OnDrawViewListener.class.equals(foreCls)){
						// The three declared methods are called with one, three and four
						// arguments, then the scan stops. getDeclaredMethods has no fixed order,
						// so they are sorted by argument count first.
						Method[] methods = foreCls.getDeclaredMethods();
						Arrays.sort(methods, new Comparator<Method>() {
							public int compare(Method a, Method b) {
								return a.getParameterTypes().length - b.getParameterTypes().length;
							}
						});
						methods[0].invoke(beanData,convertView);
						methods[1].invoke(beanData,convertView,context,this.activity);
						methods[2].invoke(beanData,convertView,context,this.activity, data);
						break;
					}
				}
			}
		} catch (Exception e) {
			// Any reflection failure ends here, and the row view is still returned even if it was
			// never drawn.
			e.printStackTrace();
			System.gc();
		}
		return convertView;
	}
	
	public List<Class<?>> getSuperClasses(List<Class<?>> superClassList,Class<?> childClass){
		Class<?> superClass = childClass.getSuperclass();
		// Recursion stops at Object, which is never added.
		if(!Object.class.equals(superClass)){
			superClassList.add(superClass);
			getSuperClasses(superClassList, superClass);
		}
		return superClassList;
	}
	
	public void setData(List<T> data){
		this.data = data;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Set only by the four-argument constructor; otherwise null is passed to the larger overloads.
	 */
	private Activity activity;
	public ListAdapter(List<T> data,Context context,int layoutId,Activity activity){
		super();
		this.data = data;
		this.layoutId = layoutId;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.activity = activity;
	}
}
