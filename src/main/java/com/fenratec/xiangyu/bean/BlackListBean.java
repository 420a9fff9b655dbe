/*
 * Binds one blacklist entry to a list row and lets the user remove that member from their
 * blacklist. The row's child views are found once and cached in a ViewHolder stored as the view's
 * tag. The cancel button sends a delete request for this row's member id and reports the server
 * message. When the host is BlackListActivity, it then reloads the list.
 */
package com.fenratec.xiangyu.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratec.xiangyu.BlackListActivity;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.view.adapter.listener.OnDrawViewListener;
import com.vellanex.view.utils.ToastUtils;

import java.io.Serializable;

public class BlackListBean extends OnDrawViewListener implements Serializable{

	private static final long serialVersionUID = -814844516972645832L;

	/**
	 * Id of the blocked member. It is captured when the cancel button is clicked, so a recycled
	 * row always acts on the bean it was last bound to.
	 */
	private Long memberId;
	
	private String avatar;
	
	private String nickname;

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Override
	public void onDrawView(View view) {
		
	}
	
	private static class ViewHolder{
		
		private ImageView imageView;
		
		private TextView txtNickname;
		
		private Button btnCancel;
		
	}
	
	@Override
	public void onDrawView(View view, final Context context,  final Activity activity) {
		// The tag is null only on a row's first bind, so the lookups run once per view.
		ViewHolder holder = (ViewHolder) view.getTag();
		if(holder == null){
			holder = new ViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.image_view);
			holder.txtNickname = (TextView) view.findViewById(R.id.txt_nickname);
			holder.btnCancel = (Button) view.findViewById(R.id.btn_cancel);
			view.setTag(holder);
		}
		MyApplication.imageLoader.displayImage(avatar, holder.imageView);
		holder.txtNickname.setText(nickname);
		// The listener is replaced on every bind, so a reused row never keeps the previous entry's
		// member id.
		holder.btnCancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The first argument is the signed-in member and the second is the entry to
				// remove.
				HttpUtils.deleteBlack(FunctionUtils.getMemberId(), memberId, new Callback(){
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
						// Other hosts get only the toast; no list is refreshed for them.
						if(activity instanceof BlackListActivity){
							((BlackListActivity)activity).getBlackList();
						}
					}
				});
			}});
	}
}
