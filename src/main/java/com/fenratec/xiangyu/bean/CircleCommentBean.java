/*
 * Holds one comment on a friend-circle post as plain fields with getters and setters. The comment
 * is tied to its post by circleId and to its author by memberId and nickname. A reply also carries
 * the replied-to member in parentMemberId and parentNickname.
 */
package com.fenratec.xiangyu.bean;

import java.io.Serializable;

/**
 * 好友圈评论（也存在本地数据库）
 */
public class CircleCommentBean implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2046145864585442852L;

	/**
	 * 本地数据库主键
	 */
	private Integer id;

	/**
	 * Comment id, kept separate from the local database key held in id.
	 */
	private Long commentId;

	private Long circleId;

	private Long memberId;

	private String nickname;

	/**
	 * 被回复人，0或空为直接评论
	 */
	private Long parentMemberId;

	private String parentNickname;

	private String content;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getCommentId() {
		return commentId;
	}

	public void setCommentId(Long commentId) {
		this.commentId = commentId;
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

	public Long getParentMemberId() {
		return parentMemberId;
	}

	public void setParentMemberId(Long parentMemberId) {
		this.parentMemberId = parentMemberId;
	}

	public String getParentNickname() {
		return parentNickname;
	}

	public void setParentNickname(String parentNickname) {
		this.parentNickname = parentNickname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
