/*
 * Models one friend-circle post: its author, text, time, optional video and pictures, and its
 * comments as CircleCommentBean items. onDrawView binds the author's avatar, nickname, text and
 * time into a row. Pictures exist in two forms: picUrl is one comma-joined string, and picUrlList
 * holds separate URLs. Nothing in this class converts between the two, so whoever sets one must
 * keep the other in step. commentList starts as an empty list, but setCommentList can replace it
 * with any list, null included.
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
import java.util.ArrayList;
import java.util.List;

/**
 * 好友圈（也存在本地数据库）
 */
public class FriendCircleBean extends OnDrawViewListener implements Serializable {

	private static final long serialVersionUID = -1081937416070678855L;

	/**
	 * 本地数据库主键
	 */
	private Integer id;

	private Long circleId;

	private Long memberId;

	private String nickname;

	private String avatar;

	private String content;

	private String created;

	private String videoUrl;

	/**
	 * 图片，逗号分隔（数据库里存这个）
	 */
	private String picUrl;

	/**
	 * Picture URLs, one per element; stays null until setPicUrlList is called.
	 */
	private ArrayList<String> picUrlList;

	/**
	 * Starts empty rather than null, so comments can be added to a new post without a null check.
	 */
	private List<CircleCommentBean> commentList = new ArrayList<CircleCommentBean>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getCircleId() {
		return circleId;
	}

	public void setCircleId(Long circleId) {
		this.circleId = circleId;
	}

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

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public ArrayList<String> getPicUrlList() {
		return picUrlList;
	}

	public void setPicUrlList(ArrayList<String> picUrlList) {
		this.picUrlList = picUrlList;
	}

	public List<CircleCommentBean> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<CircleCommentBean> commentList) {
		this.commentList = commentList;
	}

	/**
	 * Caches the four child views found on a view's first bind.
	 */
	private static class ViewHolder {
		private ImageView imageView;
		private TextView txtNickname;
		private TextView txtContent;
		private TextView txtTime;
	}

	@Override
	public void onDrawView(View view, Context context, Activity activity) {
		// No tag yet means this is the first bind on this view: the children are looked up once
		// and stored as the tag.
		ViewHolder holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.image_view);
			holder.txtNickname = (TextView) view.findViewById(R.id.txt_nickname);
			holder.txtContent = (TextView) view.findViewById(R.id.txt_content);
			holder.txtTime = (TextView) view.findViewById(R.id.txt_time);
			view.setTag(holder);
		}
		MyApplication.imageLoader.displayImage(avatar, holder.imageView);
		holder.txtNickname.setText(nickname);
		holder.txtContent.setText(content);
		holder.txtTime.setText(created);
	}
}
