/*
 * Holds one group found by a group search and draws it as a list row with picture, name,
 * description and member count. Tapping the join button, when the row sits in a
 * SearchGroupActivity, shows that activity's progress dialog and sends a join request for the
 * current member. Both success and failure show the server's message, and the dialog is closed in
 * onEnd.
 */
package com.fenratec.xiangyu.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.SearchGroupActivity;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.view.adapter.listener.OnDrawViewListener;
import com.vellanex.view.utils.ToastUtils;

import java.io.Serializable;

public class SearchGroupBean extends OnDrawViewListener implements Serializable{

	private static final long serialVersionUID = 7060379611111189476L;
	
	private Long groupId;
	private String picUrl;
	private String name;
	private String description;
	/**
	 * Kept as a string and shown after the "群成员：" label.
	 */
	private String groupNum;
	
	public Long getGroupId() {
		return groupId;
	}
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getGroupNum() {
		return groupNum;
	}
	public void setGroupNum(String groupNum) {
		this.groupNum = groupNum;
	}
	/**
	 * Left empty; drawing happens in the overload below.
	 */
	@Override
	public void onDrawView(View v) {
		
	}
	
	/**
	 * Caches the row's views, including the join button, once per recycled row.
	 */
	private static class ViewHolder{
		private ImageView imageView;
		private TextView txtName;
		private TextView txtDescription;
		private TextView txtGroupNum;
		private Button btnJoin;
	}
	
	@Override
	public void onDrawView(View v, Context context, final Activity activity) {
		ViewHolder holder = (ViewHolder) v.getTag();
		if (holder==null) {
			holder = new ViewHolder();
			holder.imageView = (ImageView) v.findViewById(R.id.image_view_avatar);
			holder.txtName = (TextView) v.findViewById(R.id.txt_name);
			holder.txtDescription = (TextView) v.findViewById(R.id.txt_description);
			holder.txtGroupNum = (TextView) v.findViewById(R.id.txt_group_num);
			holder.btnJoin = (Button) v.findViewById(R.id.btn_join);
			v.setTag(holder);
		}
		MyApplication.imageLoader.displayImage(picUrl, holder.imageView);
		holder.txtName.setText(name);
		holder.txtDescription.setText(description);
		// For example, groupNum "12" shows as "群成员：12"; a null value shows as "群成员：null".
		holder.txtGroupNum.setText("群成员："+groupNum);
		// Set again on each draw so the click sends the groupId of the group now bound to the row.
		holder.btnJoin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only a SearchGroupActivity supplies the progress dialog; in any other activity
				// the click does nothing.
				if (activity instanceof SearchGroupActivity) {
					final SearchGroupActivity groupActivity = (SearchGroupActivity) activity;
					groupActivity.progressDialog.show();
					HttpUtils.applyGroup(FunctionUtils.getMemberId(), groupId, "", new Callback() {
						
						@Override
						public <T extends JobnewResponse> void onSuccess(T response) {
							ToastUtils.showShort(activity, response.getMessage());
						}
						
						@Override
						public <T extends JobnewResponse> void onFailure(T response) {
							ToastUtils.showShort(activity, response.getMessage());
						}
						
						@Override
						public void onEnd() {
							// Dismissing in onEnd closes the dialog once the request finishes,
							// whether it succeeded or failed.
							groupActivity.progressDialog.dismiss();
						}
					});
				}
			}
		});
	}
	
}
