package io.rong.app.database;

/**
 * Entity of table USER_INFOS: one IM user cached locally, keyed by userid.
 */
public class UserInfos {
	private String userid;
	private String username;
	private String portrait;
	private String status;

	public UserInfos() {
	}

	public UserInfos(String userid, String username, String portrait, String status) {
		this.userid = userid;
		this.username = username;
		this.portrait = portrait;
		this.status = status;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
