/*
 * Describes an interest group and binds it to a list row showing avatar, name, shortened
 * description and member count. The same binding serves layouts with or without an arrow icon and
 * a join button. Views a layout lacks come back null from findViewById and are skipped. Joining
 * works only when the host is PersonalHomeActivity. It shows that activity's progress dialog,
 * sends the join request and toasts the server message, and the dialog is dismissed in onEnd.
 */
package com.fenratec.xiangyu.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.PersonalHomeActivity;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.view.adapter.listener.OnDrawViewListener;
import com.vellanex.view.utils.ToastUtils;

import java.io.Serializable;

/**
 * 兴趣小组
 */
public class GroupBean extends OnDrawViewListener implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long groupId;

	private String picUrl;

	private String description;
	
	private String name;
	
	/**
	 * Kept as a string and shown as-is after the "群成员：" label.
	 */
	private String memberCount;
	
	private int maxCount;

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	private String level;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	private String letter;

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(String memberCount) {
		this.memberCount = memberCount;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}

	private static class ViewHolder{
		
		private ImageView imageViewAvatar;
		
		private TextView txtName;
		
		private TextView txtDescription;
		
		private TextView txtGroupNum;
		
		private LinearLayout layoutArrowR;
		
		private Button btnJoin;
	}
	
	@Override
	public void onDrawView(View view) {
	}
	
	@Override
	public void onDrawView(View view, final Context context, final Activity activity) {
		// Child views are looked up only on a row's first bind and reused via the view tag
		// afterwards.
		ViewHolder holder = (ViewHolder) view.getTag();
		if(holder == null){
			holder = new ViewHolder();
			holder.imageViewAvatar = (ImageView) view.findViewById(R.id.image_view_avatar);
			holder.txtName = (TextView) view.findViewById(R.id.txt_name);
			holder.txtDescription = (TextView) view.findViewById(R.id.txt_description);
			holder.txtGroupNum = (TextView) view.findViewById(R.id.txt_group_num);
			holder.layoutArrowR = (LinearLayout) view.findViewById(R.id.layout_arrow_r);
			holder.btnJoin = (Button) view.findViewById(R.id.btn_join);
			view.setTag(holder);
		}
		MyApplication.imageLoader.displayImage(picUrl, holder.imageViewAvatar);
		holder.txtName.setText(name);
		if(StringUtils.isNotBlank(description)){
			// The shortened text replaces the field itself, so getDescription returns it later. A
			// 12-character description becomes its first 8 characters plus "...", 11 characters.
			// Re-drawing gives the same result, because truncating that text again yields the same
			// string, while descriptions of 9 or 10 characters stay whole.
			if(description.length() > 10){
				description = description.substring(0, 8) + "...";
			}
			holder.txtDescription.setText(description);
		}else{
			// A recycled row would otherwise keep the earlier group's description.
			holder.txtDescription.setText("");
		}
		holder.txtGroupNum.setText("群成员：" + memberCount);
		if(holder.layoutArrowR != null){
			// The arrow is a glyph in the app's icon font, so the text view needs that typeface to
			// render it.
			TextView arrowR = (TextView) holder.layoutArrowR.findViewById(R.id.txt_arrow_r);
			arrowR.setTypeface(MyApplication.iconfont);
		}
		if(holder.btnJoin != null){
			holder.btnJoin.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// In any other host the join button does nothing.
					if(activity instanceof PersonalHomeActivity){
						final PersonalHomeActivity homeActivity = (PersonalHomeActivity) activity;
						// The dialog is shown before the request starts and is closed in onEnd
						// below.
						homeActivity.progressDialog.show();
						// The first argument is the signed-in member and the second is the group
						// to join.
						HttpUtils.applyGroup(FunctionUtils.getMemberId(), groupId, "", new Callback(){
							@Override
							public <T extends JobnewResponse> void onSuccess(
									T response) {
								ToastUtils.showShort(activity, response.getMessage());
							}
							@Override
							public <T extends JobnewResponse> void onFailure(
									T response) {
								ToastUtils.showShort(activity, response.getMessage());
							}
							@Override
							public void onEnd() {
								homeActivity.progressDialog.dismiss();
							}
						});
					}
				}});
		}
	}
}
