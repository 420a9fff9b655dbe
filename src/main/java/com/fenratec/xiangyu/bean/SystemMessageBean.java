package com.fenratec.xiangyu.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.SysMsgActivity;
import com.fenratec.xiangyu.enumberation.ValidType;
import com.fenratec.xiangyu.fragment.FriendValidFragment;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.view.adapter.listener.OnDrawViewListener;
import com.vellanex.view.utils.ToastUtils;

import java.io.Serializable;

public class SystemMessageBean extends OnDrawViewListener implements Serializable {

	private static final long serialVersionUID = 3063736293608564388L;
	
	private Long id;
	
	private Long groupId;
	
	private Long itemId;
	
	private Long appyId;
	
	private String avatar;
	
	private String nickname;
	
	private String content;
	
	private String created;
	
	private Long giveId;
	
	private Integer gold;
	
	
	
	public Integer getGold() {
		return gold;
	}

	public void setGold(Integer gold) {
		this.gold = gold;
	}

	public Long getGiveId() {
		return giveId;
	}

	public void setGiveId(Long giveId) {
		this.giveId = giveId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getGroupId() {
		return groupId;
	}
	
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAppyId() {
		return appyId;
	}

	public void setAppyId(Long appyId) {
		this.appyId = appyId;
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
	 * 消息类别：1-好友验证信息；其他-入群验证信息
	 */
	private Integer type;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}

	@Override
	public void onDrawView(View convertView) {};

	@Override
	public void onDrawView(View convertView, Context context, Activity activity) {
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
			viewHolder.txtNickname = (TextView) convertView.findViewById(R.id.txt_nickname);
			viewHolder.txtValidContent = (TextView) convertView.findViewById(R.id.txt_valid_content);
			viewHolder.txtDescription = (TextView) convertView.findViewById(R.id.txt_description);
			viewHolder.txtCreated = (TextView) convertView.findViewById(R.id.txt_created);
			viewHolder.btnAgree = (Button) convertView.findViewById(R.id.btn_agree);
			viewHolder.btnBlack = (Button) convertView.findViewById(R.id.btn_black);
			viewHolder.btnRefuse = (Button) convertView.findViewById(R.id.btn_refuse);
			viewHolder.txtGold =  (TextView) convertView.findViewById(R.id.txt_gold);
			viewHolder.txtSummary =  (TextView) convertView.findViewById(R.id.txt_summary);
			convertView.setTag(viewHolder);
		}
		MyApplication.imageLoader.displayImage(avatar, viewHolder.imageView);
		viewHolder.txtNickname.setText(nickname);
		if (viewHolder.txtDescription != null) {
		    if (type == ValidType.FRIEND.getType()) {
		        viewHolder.txtDescription.setText("请求加您为好友");
		    } else {
		        viewHolder.txtDescription.setText("请求入群");
		    }
		    if (viewHolder.txtValidContent != null) {
	            viewHolder.txtValidContent.setText(content);
	        }
		}
		viewHolder.txtCreated.setText(created);
		if (viewHolder.btnAgree != null) {
			viewHolder.btnAgree.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				    if (type == ValidType.FRIEND.getType()) {
    				    HttpUtils.agreeFriendValid(FunctionUtils.getMemberId(), appyId, id, new Callback() {
    
                            @Override
                            public <T extends JobnewResponse> void onSuccess(T response) {
                                ToastUtils.showShort(context, response.getMessage());
                            }
    
                            @Override
                            public <T extends JobnewResponse> void onFailure(T response) {
                                ToastUtils.showShort(context, response.getMessage());
                            }
    
                            @Override
                            public void onEnd() {
                                if (activity instanceof SysMsgActivity) {
                                    SysMsgActivity activitySysMsg = (SysMsgActivity) activity;
                                    FriendValidFragment fragment = (FriendValidFragment)activitySysMsg.fragmentList.get(0);
                                    fragment.getFriendValid();
                                }
                            }
                        });
				    } else {
				        HttpUtils.agreeGroupValid(groupId, appyId, id, new Callback() {
                            
                            @Override
                            public <T extends JobnewResponse> void onSuccess(T response) {
                                ToastUtils.showShort(context, response.getMessage());
                            }
                            
                            @Override
                            public <T extends JobnewResponse> void onFailure(T response) {
                                ToastUtils.showShort(context, response.getMessage());
                            }
                            
                            @Override
                            public void onEnd() {
                                if (activity instanceof SysMsgActivity) {
                                    SysMsgActivity activitySysMsg = (SysMsgActivity) activity;
                                    FriendValidFragment fragment = (FriendValidFragment)activitySysMsg.fragmentList.get(0);
                                    fragment.getFriendValid();
                                }
                            }
                        });
				    }
				}
			});
		}
		if (viewHolder.btnBlack != null) {
			viewHolder.btnBlack.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					HttpUtils.addBlack(FunctionUtils.getMemberId(), appyId, id, new Callback() {

                        @Override
                        public <T extends JobnewResponse> void onSuccess(T response) {
                            ToastUtils.showShort(context, response.getMessage());
                        }

                        @Override
                        public <T extends JobnewResponse> void onFailure(T response) {
                            ToastUtils.showShort(context, response.getMessage());
                        }

                        @Override
                        public void onEnd() {
                            if (activity instanceof SysMsgActivity) {
                                SysMsgActivity activitySysMsg = (SysMsgActivity) activity;
                                FriendValidFragment fragment = (FriendValidFragment)activitySysMsg.fragmentList.get(0);
                                fragment.getFriendValid();
                            }
                        }
                    });				
				}
			});
		}
		
		if (viewHolder.btnRefuse != null) {
			viewHolder.btnRefuse.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				    if (type == ValidType.FRIEND.getType()) {
    					HttpUtils.refuseFriendValid(FunctionUtils.getMemberId(), appyId, id, new Callback() {
                            
                            @Override
                            public <T extends JobnewResponse> void onSuccess(T response) {
                                ToastUtils.showShort(context, response.getMessage());
                            }
                            
                            @Override
                            public <T extends JobnewResponse> void onFailure(T response) {
                                ToastUtils.showShort(context, response.getMessage());
                            }
                            
                            @Override
                            public void onEnd() {
                                if (activity instanceof SysMsgActivity) {
                                    SysMsgActivity activitySysMsg = (SysMsgActivity) activity;
                                    FriendValidFragment fragment = (FriendValidFragment)activitySysMsg.fragmentList.get(0);
                                    fragment.getFriendValid();
                                }
                            }
                        });
				    } else {
				        HttpUtils.refuseGroupValid(id, new Callback() {

					          @Override
					          public <T extends JobnewResponse> void onSuccess(T response) {
					              ToastUtils.showShort(context, response.getMessage());
					          }
					          
					          @Override
					          public <T extends JobnewResponse> void onFailure(T response) {
					              ToastUtils.showShort(context, response.getMessage());
					          }
					          
					          @Override
					          public void onEnd() {
					              if (activity instanceof SysMsgActivity) {
					                  SysMsgActivity activitySysMsg = (SysMsgActivity) activity;
					                  FriendValidFragment fragment = (FriendValidFragment)activitySysMsg.fragmentList.get(0);
					                  fragment.getFriendValid();
					              }
					          }
					      });
				    }
				}
			});
		}
		if (viewHolder.txtSummary != null) {
			viewHolder.txtSummary.setText(content);
		}
		if (viewHolder.txtGold != null) {
			viewHolder.txtGold.setText("价值："+gold+"金币");
		}
	};
	
	private static class ViewHolder {
		private ImageView imageView;
		private TextView txtNickname;
		private TextView txtValidContent;
		private TextView txtDescription;
		private TextView txtCreated;
		private Button btnAgree;
		private Button btnBlack;
		private Button btnRefuse;
		private TextView txtSummary;
		private TextView txtGold;
	}
}
