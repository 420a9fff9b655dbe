/*
 * Holds one member's ranking entry: member data, scores, position and a summary text. It binds the
 * position, avatar, nickname and summary to a list row through a cached view holder, and prints
 * itself as JSON.
 */
package com.fenratec.xiangyu.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.vellanex.view.adapter.listener.OnDrawViewListener;

import java.io.Serializable;

/**
 * The list adapter calls the three-argument onDrawView to fill each row.
 */
public class RankingDetailBean extends OnDrawViewListener implements Serializable{

	private static final long serialVersionUID = 45602701949794805L;
	
	private String summary;
	private Long memberId;
	private String nickname;
	private String avatar;
	private String onlineTime;
	private Integer meili;
	private Integer gold;
	private Integer totalPay;
	private Long ranking;
	
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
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
	public String getOnlineTime() {
		return onlineTime;
	}
	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}
	public Integer getMeili() {
		return meili;
	}
	public void setMeili(Integer meili) {
		this.meili = meili;
	}
	public Integer getGold() {
		return gold;
	}
	public void setGold(Integer gold) {
		this.gold = gold;
	}
	public Integer getTotalPay() {
		return totalPay;
	}
	public void setTotalPay(Integer totalPay) {
		this.totalPay = totalPay;
	}
	
	
	public Long getRanking() {
		return ranking;
	}
	public void setRanking(Long ranking) {
		this.ranking = ranking;
	}
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
	/**
	 * Left empty; drawing happens in the overload below.
	 */
	@Override
	public void onDrawView(View v) {
		
	}
	/**
	 * Caches the four row views once per recycled row.
	 */
	private static class ViewHolder{
		private TextView txtNum;
		private ImageView imageView;
		private TextView txtNickname;
		private TextView txtSummary;
	}
	@Override
	public void onDrawView(View v, Context context, Activity activity) {
		// A recycled row reuses the holder stored in its tag; only a fresh row does the view
		// lookups.
		ViewHolder holder = (ViewHolder) v.getTag();
		if (holder==null) {
			holder = new ViewHolder();
			holder.txtNum = (TextView) v.findViewById(R.id.txt_num);
			holder.imageView = (ImageView) v.findViewById(R.id.image_view);
			holder.txtNickname = (TextView) v.findViewById(R.id.txt_nickname);
			holder.txtSummary = (TextView) v.findViewById(R.id.txt_summary);
			v.setTag(holder);
		}
		// String concatenation turns ranking 3 into "3", and a null ranking into "null".
		holder.txtNum.setText(""+this.ranking);
		// Only ranking, avatar, nickname and summary are drawn; meili, gold, totalPay, onlineTime
		// and memberId are not shown in this row.
		MyApplication.imageLoader.displayImage(avatar, holder.imageView);
		holder.txtNickname.setText(nickname);
		holder.txtSummary.setText(summary);
	}
	
}
