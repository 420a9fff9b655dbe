/*
 * Carries one comment's author, avatar, text and creation time, and binds them into a list row
 * through onDrawView. The first bind on a view looks up its four child views once and stores them
 * in a ViewHolder set as the view's tag. Later binds on that same view read the holder back
 * instead of searching again. Every value is written as-is, with no formatting.
 */
package com.fenratec.xiangyu.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.vellanex.view.adapter.listener.OnDrawViewListener;

import java.io.Serializable;

/**
 * 商铺或视频的评论
 */
public class CommentBean extends OnDrawViewListener implements Serializable {

	private static final long serialVersionUID = 1806360004576794239L;

	private Long memberId;

	private String nickname;

	private String avatar;

	private String content;

	/**
	 * Creation time as a ready-made string; onDrawView prints it unchanged.
	 */
	private String created;

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * Caches the row's child views so findViewById runs only on a view's first bind.
	 */
	private static class ViewHolder {
		private ImageView imageView;
		private TextView txtNickname;
		private TextView txtContent;
		private TextView txtCreated;
	}

	@Override
	public void onDrawView(View view, Context context, Activity activity) {
		// A null tag means this view has not been bound before, so its children must be found and
		// cached now.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.image_view);
			holder.txtNickname = (TextView) view.findViewById(R.id.txt_nickname);
			holder.txtContent = (TextView) view.findViewById(R.id.txt_content);
			holder.txtCreated = (TextView) view.findViewById(R.id.txt_created);
			view.setTag(holder);
		}
		// The avatar URL goes to the shared image loader kept in MyApplication, which fills the
		// image view.
		MyApplication.imageLoader.displayImage(avatar, holder.imageView);
		holder.txtNickname.setText(nickname);
		holder.txtContent.setText(content);
		holder.txtCreated.setText(created);
	}
}
