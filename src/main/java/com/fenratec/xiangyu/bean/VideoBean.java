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

public class VideoBean extends OnDrawViewListener implements Serializable {
    
    private static final long serialVersionUID = -834982883513009062L;

    private Long videoId;
    
    private String picUrl;
    
    private Long memberId;
    
    private String nickname;
    
    private String avatar;
    
    private String itemValue;
    
    private Integer commentCount;
    
    private String viewCount;
    
    public String getViewCount() {
		return viewCount;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public Long getVideoId() {
		return videoId;
	}

	public void setVideoId(Long videoId) {
		this.videoId = videoId;
	}

	public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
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

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    @Override
    public void onDrawView(View convertView) {
        System.out.println("onDrawView");
    }
    
    @Override
    public void onDrawView(View convertView, Context context, Activity activity) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.imageViewPicUrl = (ImageView) convertView.findViewById(R.id.image_view_pic_url);
            viewHolder.imageViewAvatar = (ImageView) convertView.findViewById(R.id.image_view_avatar);
            viewHolder.txtNickname = (TextView) convertView.findViewById(R.id.txt_nickname);
            viewHolder.txtItemValue = (TextView) convertView.findViewById(R.id.txt_item_value);
            viewHolder.txtCommentCount = (TextView) convertView.findViewById(R.id.txt_comment_count);
            viewHolder.txtViewCount = (TextView) convertView.findViewById(R.id.txt_view_count);
            viewHolder.txtFontItem = (TextView) convertView.findViewById(R.id.txt_font_item);
            viewHolder.txtFontMsg1 = (TextView) convertView.findViewById(R.id.txt_font_msg1);
            viewHolder.txtFontPlay = (TextView) convertView.findViewById(R.id.txt_font_play);
            convertView.setTag(viewHolder);
        }
        MyApplication.imageLoader.displayImage(picUrl, viewHolder.imageViewPicUrl);
        MyApplication.imageLoader.displayImage(avatar, viewHolder.imageViewAvatar);
        viewHolder.txtNickname.setText(nickname);
        viewHolder.txtItemValue.setText(itemValue);
        viewHolder.txtCommentCount.setText(""+commentCount);
        viewHolder.txtViewCount.setText(viewCount);
        viewHolder.txtFontItem.setTypeface(MyApplication.iconfont);
        viewHolder.txtFontMsg1.setTypeface(MyApplication.iconfont);
        viewHolder.txtFontPlay.setTypeface(MyApplication.iconfont);
    };
    
    private static class ViewHolder {
        private ImageView imageViewPicUrl;
        
        private ImageView imageViewAvatar;
        
        private TextView txtNickname;
        
        private TextView txtItemValue;
        
        private TextView txtCommentCount;
        
        private TextView txtViewCount;
        
        private TextView txtFontItem;
        
        private TextView txtFontMsg1;
        
        private TextView txtFontPlay;
    }
}
