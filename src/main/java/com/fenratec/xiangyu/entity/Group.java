/*
 * Interest-group entity whose onDrawView fills a list row and wires its join button. Child views
 * are looked up once per row and cached in a ViewHolder stored in the view's tag. The description,
 * member-count and arrow views are null-checked, so layouts without them still work. Tapping join
 * sends an apply-to-group request for the current member and this group's id, then shows the
 * server's message as a toast on success or failure.
 */
package com.fenratec.xiangyu.entity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.view.utils.ToastUtils;

/**
 * 兴趣群（附近的群、商铺的群）
 */
public class Group extends BaseEntity<Long>
{
	
	private static final long serialVersionUID = 516623027075827411L;
	
	private String name;
	
	private String picUrl;
	
	private String description;
	
	private Integer memberCount;
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getPicUrl()
	{
		return picUrl;
	}
	
	public void setPicUrl(String picUrl)
	{
		this.picUrl = picUrl;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public Integer getMemberCount()
	{
		return memberCount;
	}
	
	public void setMemberCount(Integer memberCount)
	{
		this.memberCount = memberCount;
	}
	
	@Override
	public void onDrawView(View v, final Context context, Activity activity)
	{
		ViewHolder holder = (ViewHolder) v.getTag();
		if (holder == null)
		{
			holder = new ViewHolder();
			holder.imageViewAvatar = (ImageView) v.findViewById(R.id.image_view_avatar);
			holder.txtName = (TextView) v.findViewById(R.id.txt_name);
			holder.txtDescription = (TextView) v.findViewById(R.id.txt_description);
			holder.txtGroupNum = (TextView) v.findViewById(R.id.txt_group_num);
			holder.layoutArrowR = (LinearLayout) v.findViewById(R.id.layout_arrow_r);
			holder.btnJoin = (Button) v.findViewById(R.id.btn_join);
			v.setTag(holder);
		}
		// picUrl可能是逗号分隔的多张图，取第一张
		String pic = picUrl;
		// Only a comma after position 0 cuts the string. "a.jpg,b.jpg" becomes "a.jpg", while
		// ",b.jpg" and "a.jpg" stay whole. A null picUrl is passed on unchanged.
		if (pic != null && pic.indexOf(',') > 0)
		{
			pic = pic.substring(0, pic.indexOf(','));
		}
		MyApplication.imageLoader.displayImage(pic, holder.imageViewAvatar);
		holder.txtName.setText(name);
		if (holder.txtDescription != null)
		{
			holder.txtDescription.setText(description);
		}
		if (holder.txtGroupNum != null)
		{
			// A null memberCount shows "群成员：0"; any other count is appended as is.
			holder.txtGroupNum.setText("群成员：" + (memberCount == null ? 0 : memberCount));
		}
		if (holder.layoutArrowR != null)
		{
			// The arrow text view sits inside layoutArrowR and is looked up on every call rather
			// than cached. It gets the shared icon font.
			TextView arrowR = (TextView) holder.layoutArrowR.findViewById(R.id.txt_arrow_r);
			arrowR.setTypeface(MyApplication.iconfont);
		}
		// 附近的群：申请入群
		holder.btnJoin.setVisibility(View.VISIBLE);
		// The listener is replaced on each bind, so a recycled row's button applies for the group
		// that row currently shows. getId() is read at click time from this entity.
		holder.btnJoin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The empty string is the apply message. The response's message is shown as a
				// toast on both success and failure, and onEnd does nothing.
				HttpUtils.applyGroup(FunctionUtils.getMemberId(), getId(), "", new Callback()
				{
					@Override
					public <T extends JobnewResponse> void onSuccess(T response)
					{
						ToastUtils.showShort(context, response.getMessage());
					}
					
					@Override
					public <T extends JobnewResponse> void onFailure(T response)
					{
						ToastUtils.showShort(context, response.getMessage());
					}
					
					@Override
					public void onEnd()
					{
					}
				});
			}
		});
	}
	
	private static class ViewHolder
	{
		private ImageView		imageViewAvatar;
		
		private TextView		txtName;
		
		private TextView		txtDescription;
		
		private TextView		txtGroupNum;
		
		private LinearLayout	layoutArrowR;
		
		private Button			btnJoin;
	}
	
}
