/*
 * Hosts the app's five-tab main screen. initView reads stored settings, starts location updates,
 * builds the fragments in a fixed order (hall, nearby, video, find, xiangyu) and shows the one
 * chosen by the "position" extra; initData then connects RongIM and fires requests that fill
 * stored preferences and the shared group and user caches. Tab clicks swap fragments through index
 * and currentIndex, which must stay valid positions in fragmentList. onStart and onResume
 * recompute both badges from stored counters and call fragments 3 and 4 by position, so those
 * positions must keep those fragment types. Location fixes are saved and uploaded through
 * HttpUtils.
 */
package com.fenratec.xiangyu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.fenratec.xiangyu.bean.AreaBean;
import com.fenratec.xiangyu.bean.ContactBean;
import com.fenratec.xiangyu.bean.GroupBean;
import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.bean.NearbyMember;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.entity.Version;
import com.fenratec.xiangyu.fragment.FindFragment;
import com.fenratec.xiangyu.fragment.HallFragment;
import com.fenratec.xiangyu.fragment.NearbyFragment;
import com.fenratec.xiangyu.fragment.VideoFragment;
import com.fenratec.xiangyu.fragment.XiangyuFragment;
import com.fenratec.xiangyu.response.CheckVersionResponse;
import com.fenratec.xiangyu.response.GetAreaResponse;
import com.fenratec.xiangyu.response.GetContactListResponse;
import com.fenratec.xiangyu.response.GetMemberByIdResponse;
import com.fenratec.xiangyu.response.GetMyAddGroupResponse;
import com.fenratec.xiangyu.response.GetMyJoinGroupResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.jobnew.encryption.SessionKey;
import com.vellanex.application.BaseFragmentActivity;
import com.vellanex.application.LynnApplication;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.version.OnCheckVersionListener;
import com.vellanex.version.ViewUtils;
import com.vellanex.view.BadgeView;
import com.vellanex.view.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener,AMapLocationListener,Runnable {
	
	/**
	 * Badge over the message tab icon, created at the end of initView; showMsgCount dereferences
	 * it.
	 */
	private BadgeView badgeView;
	
	/**
	 * Badge over the find tab icon, driven by showFindCount.
	 */
	private BadgeView findBadgeView;

	/**
	 * Tab just chosen: 0 hall, 1 nearby, 2 video, 3 find, 4 xiangyu, the same order in which
	 * fragmentList is filled.
	 */
	private int index;
	
	/**
	 * Tab whose fragment is shown now; onClick hides this one before showing index.
	 */
	private int currentIndex;
	
	private int tab_normal_color;
	
	private int tab_selected_color;
	
	private FrameLayout layoutTabHall;

	private FrameLayout layoutTabStore;
	
	private FrameLayout layoutTabFind;
	
	private FrameLayout layoutTabXiangyu;
	
	private TextView txtFontHome;
	
	private TextView txtHall;
	
	private TextView txtFontNearby;
	
	private TextView txtStore;
	
	private TextView txtFontDistance2;
	
	private TextView txtFind;
	
	private TextView txtFontMsg;
	
	private TextView txtMsg;
	
	private TextView txtFontGoVideo;

	private List<Fragment> fragmentList;
	
	/**
	 * Read from the "shoushi" intent extra in initView and passed on only when true.
	 */
	boolean shoushi = false;
	
    /**
     * Location client; stopLocation sets it to null, and nothing in this class creates it again
     * after initView.
     */
    private LocationManagerProxy aMapLocManager = null;
    
    /**
     * Last fix received; run() checks it for null to decide whether to stop locating.
     */
    private AMapLocation aMapLocation = null;
    
    /**
     * Posts this activity's run() once, 12 seconds after initView.
     */
    private Handler handler = new Handler();
	
	@Override
	protected int layout() {
		return R.layout.activity_main;
	}

	@Override
	protected void initView() {
		
		// decrypted token has the form "session|serverTime"; keep the session and the clock offset
		try {
			String token = FunctionUtils.getMember().getToken();
			if(StringUtils.isNotBlank(token)) {
			    String str = SessionKey.decrypt(token);
			    // A token without a "|" leaves strs with one element, so strs[1] throws and the
			    // catch skips both stored values.
			    String []strs = str.split("\\|");
			    String session = strs[0];
			    long serverTime = Long.parseLong(strs[1]);
			    // diff is the server clock minus the device clock: if the server reads 5,000 ms
			    // later than the device, diff is 5000.
			    long diff = serverTime - System.currentTimeMillis();
			    MyApplication.preferenceUtils.set("token", session);
			    MyApplication.preferenceUtils.set("diff", diff);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Registers the member's mobile number as the JPush alias; the result callback ignores the
		// outcome.
		JPushInterface.setAlias(MainActivity.this, FunctionUtils.getMember().getMobile(), new TagAliasCallback() {
			@Override
			public void gotResult(int arg0, String arg1, Set<String> arg2) {
				
			}
		});
		
		aMapLocManager = LocationManagerProxy.getInstance(MainActivity.this);
        // Requests fixes from the "lbs" provider with 2000 and 10 as the time and distance
        // thresholds; fixes are handled in onLocationChanged(AMapLocation).
        aMapLocManager.requestLocationData(
                "lbs", 2000, 10, this);
        // After 12 seconds run() stops locating if no fix has come.
        handler.postDelayed(this, 12000);
		
		// Each of these four settings is written only when blank, so a first launch gets defaults
		// and values set later elsewhere are kept.
		String new_msg = MyApplication.preferenceUtils.getString("new_msg");
		if(StringUtils.isBlank(new_msg)) {
			MyApplication.preferenceUtils.set("new_msg", "true");
		}
		String msg_detail = MyApplication.preferenceUtils.getString("msg_detail");
		if(StringUtils.isBlank(msg_detail)) {
			MyApplication.preferenceUtils.set("msg_detail", "true");
		}
		
		String no_tip = MyApplication.preferenceUtils.getString("no_tip");
		if(StringUtils.isBlank(no_tip)) {
			MyApplication.preferenceUtils.set("no_tip", "false");
		}
		
		String only_night = MyApplication.preferenceUtils.getString("only_night");
		if(StringUtils.isBlank(only_night)) {
			MyApplication.preferenceUtils.set("only_night", "false");
		}
		
		Intent intent = getIntent();
		shoushi = intent.getBooleanExtra("shoushi", false);
		if(shoushi) {
			com.vellanex.utils.FunctionUtils.shoushi(this, shoushi);
		}
		tab_normal_color = this.getResources().getColor(R.color.tab_normal);
		tab_selected_color = this.getResources().getColor(R.color.tab_selected);
		
		txtFontGoVideo = (TextView) findViewById(R.id.txt_font_go_video);
		layoutTabHall = (FrameLayout) findViewById(R.id.layout_tab_hall);
		layoutTabStore = (FrameLayout) findViewById(R.id.layout_tab_store);
		layoutTabFind = (FrameLayout) findViewById(R.id.layout_tab_find);
		layoutTabXiangyu = (FrameLayout) findViewById(R.id.layout_tab_xiangyu);
		
		txtFontHome = (TextView) layoutTabHall.findViewById(R.id.txt_font_home);
		txtFontNearby = (TextView) layoutTabStore.findViewById(R.id.txt_font_nearby);
		txtFontDistance2 = (TextView) layoutTabFind.findViewById(R.id.txt_font_distance2);
		txtFontMsg = (TextView) layoutTabXiangyu.findViewById(R.id.txt_font_msg);
		
		txtHall = (TextView) layoutTabHall.findViewById(R.id.txt_hall);
		txtStore = (TextView) layoutTabStore.findViewById(R.id.txt_store);
		txtFind = (TextView) layoutTabFind.findViewById(R.id.txt_find);
		txtMsg = (TextView) layoutTabXiangyu.findViewById(R.id.txt_msg);
		
		// The icon text views use the iconfont typeface, so their text renders as glyphs.
		txtFontHome.setTypeface(MyApplication.iconfont);
		txtFontNearby.setTypeface(MyApplication.iconfont);
		txtFontDistance2.setTypeface(MyApplication.iconfont);
		txtFontMsg.setTypeface(MyApplication.iconfont);
		txtFontGoVideo.setTypeface(MyApplication.iconfont);
		
		// The order here fixes each tab's position; onClick, showMsgCount (4) and showFindCount
		// (3) index into this list by number.
		fragmentList = new ArrayList<Fragment>();
		Fragment hallFragment = new HallFragment();
		Fragment nearbyFragment = new NearbyFragment();
		Fragment videoFragment = new VideoFragment();
		Fragment findFragment = new FindFragment();
		Fragment xiangyuFragment = new XiangyuFragment();

		fragmentList.add(hallFragment);
		fragmentList.add(nearbyFragment);
		fragmentList.add(videoFragment);
		fragmentList.add(findFragment);
		fragmentList.add(xiangyuFragment);
		
		// The "position" extra picks the starting tab, defaulting to 0; a value outside 0 to 4
		// makes get throw.
		index = intent.getIntExtra("position", 0);
		currentIndex = index;
		showFragment(fragmentList.get(currentIndex), R.id.container);
		
		// Position 2, the video tab, has no label pair to highlight and falls to default.
		switch(index) {
			case 0:
				txtFontHome.setTextColor(tab_selected_color);
				txtHall.setTextColor(tab_selected_color);
				break;
			case 1:
				txtFontNearby.setTextColor(tab_selected_color);
				txtStore.setTextColor(tab_selected_color);
				break;
			case 3:
				txtFontDistance2.setTextColor(tab_selected_color);
				txtFind.setTextColor(tab_selected_color);
				break;
			case 4:
				txtFontMsg.setTextColor(tab_selected_color);
				txtMsg.setTextColor(tab_selected_color);
				break;
			default:break;
				
		}
		
		badgeView = new BadgeView(this, txtFontMsg);
		findBadgeView = new BadgeView(this, txtFontDistance2);
	}

	/**
	 * Sums RongIM's unread total with the stored friend and item counters, shows the sum capped as
	 * "99+" (60 + 30 + 15 = 105 shows "99+"), hides the badge at 0, then asks the xiangyu fragment
	 * to refresh its own count.
	 */
	public void showMsgCount() {
		int count = 0;
		count+=RongIM.getInstance().getRongIMClient().getTotalUnreadCount();
		count +=MyApplication.preferenceUtils.getLong("friend_msg_count");
		count +=MyApplication.preferenceUtils.getLong("item_msg_count");
		if(count > 99)
			badgeView.setText("99+");
		else
			badgeView.setText(count + "");
		if(count == 0) {
			badgeView.hide();
		}
		else {
			badgeView.show();
		}
		XiangyuFragment fragment = (XiangyuFragment) fragmentList.get(4);
		fragment.getMsgCount();
	}
	
	@Override
	protected void bindEvent() {
		layoutTabHall.setOnClickListener(this);
		layoutTabStore.setOnClickListener(this);
		// The video entry is the txtFontGoVideo icon itself rather than a FrameLayout tab.
		txtFontGoVideo.setOnClickListener(this);
		layoutTabFind.setOnClickListener(this);
		layoutTabXiangyu.setOnClickListener(this);
		
	}

	/**
	 * Starts independent asynchronous requests; their callbacks may finish in any order, and each
	 * writes its own stored key or cache.
	 */
	@Override
	protected void initData() {
		
		connectRong();
		
		getArea();
		
		getMyAddGroup();
		getMyJoinGroup();
		getContactList();
		
		String name = ViewUtils.getVersion(MainActivity.this);
		// On success builds a version object from the server's data and hands it to the version
		// checker, which decides whether to prompt; failures are ignored.
		HttpUtils.checkVersion(name, new Callback() {
			public void onSuccess(JobnewResponse response) {
				if(response.getCode() == Constants.Code.SUCCESS) {
					com.vellanex.version.ViewUtils viewUtils = new com.vellanex.version.ViewUtils(
					        MainActivity.this);
					final Version newVersion = ((CheckVersionResponse)response).getData();
					viewUtils.checkVersion(new OnCheckVersionListener() {
				        @Override
				        public com.vellanex.version.Version onCheckVersion(String version) {
				        	com.vellanex.version.Version latest = new com.vellanex.version.Version();
				        	latest.setUrl(newVersion.getUrl());
				        	latest.setDesc(newVersion.getDescription());
				        	latest.setName(newVersion.getName());
				            return latest;
				        }
				    });
				}
			}
			public void onFailure(JobnewResponse response) {
				
			}
			public void onEnd() {
				
			}
		});
		
		// Refreshes the stored "member" object that getMember and getMemberId in this class read
		// back.
		HttpUtils.getMemberById(FunctionUtils.getMemberId(), new Callback() {
			public void onSuccess(JobnewResponse response) {
				if(response.getCode() == Constants.Code.SUCCESS) {
					Member member = ((GetMemberByIdResponse)response).getData();
					MyApplication.preferenceUtils.set("member", member);
				}
			}
			public void onFailure(JobnewResponse response) {
				
			}
			public void onEnd() {
				
			}
		});
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back sends the whole task to the background instead of finishing it, and records "home"
		// as true. Other keys go on to the views and the key handlers as usual.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);
			LynnApplication.preferenceUtils.set("home", true);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disconnects the RongIM session opened by connectRong and drops cached images from
		// memory.
		RongIM.getInstance().disconnect();
		MyApplication.imageLoader.clearMemoryCache();
		System.gc();
	}
	/**
	 * Stores the area list under "area"; unlike the other requests here, a failure shows the
	 * server message as a toast.
	 */
	private void getArea() {
		HttpUtils.getArea(new Callback() {
			public void onSuccess(JobnewResponse response) {
				if(response.getCode() == Constants.Code.SUCCESS) {
					List<AreaBean> areaList = ((GetAreaResponse)response).getData();
					MyApplication.preferenceUtils.set("area", areaList);
				}
			}
			public void onFailure(JobnewResponse response) {
				ToastUtils.showShort(MainActivity.this, response.getMessage());
			}
			public void onEnd() {
				
			}
			
		});
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// clearSelect resets all eight labels first, so only the clicked tab ends highlighted; the
		// video icon gets no color.
		clearSelect();
		switch (v.getId()) {
		case R.id.layout_tab_hall:
			txtFontHome.setTextColor(tab_selected_color);
			txtHall.setTextColor(tab_selected_color);
			index = 0;
			break;
		case R.id.layout_tab_store:
			txtFontNearby.setTextColor(tab_selected_color);
			txtStore.setTextColor(tab_selected_color);
			index = 1;
			break;
		case R.id.txt_font_go_video:
			index = 2;
			break;
		case R.id.layout_tab_find:
			txtFontDistance2.setTextColor(tab_selected_color);
			txtFind.setTextColor(tab_selected_color);
			index = 3;
			break;
		case R.id.layout_tab_xiangyu:
			txtFontMsg.setTextColor(tab_selected_color);
			txtMsg.setTextColor(tab_selected_color);
			index = 4;
			break;
		default:break;
		}
		// Clicking the tab already shown, or an unknown view, leaves index equal to currentIndex
		// and swaps nothing.
		if (currentIndex != index) {
			hideFragment(fragmentList.get(currentIndex));
			showFragment(fragmentList.get(index), R.id.container);
			currentIndex = index;
		}
	}

	@SuppressLint("NewApi") private void clearSelect() {
		txtFontHome.setTextColor(tab_normal_color);
		txtHall.setTextColor(tab_normal_color);
		txtFontNearby.setTextColor(tab_normal_color);
		txtStore.setTextColor(tab_normal_color);
		txtFontDistance2.setTextColor(tab_normal_color);
		txtFind.setTextColor(tab_normal_color);
		txtFontMsg.setTextColor(tab_normal_color);
		txtMsg.setTextColor(tab_normal_color);
	}
	
	/**
	 * Connects RongIM with the member's stored token; only onSuccess acts, installing the other
	 * listeners on RongCloudEvent, while the other outcomes are only logged.
	 */
	private void connectRong() {
		String token = FunctionUtils.getMember().getRongToken();
		RongIM.connect(token, new RongIMClient.ConnectCallback() {
			@Override
			public void onTokenIncorrect() {
				Log.e("LoginActivity", "---------onTokenIncorrect userId----------:");
			}
			@Override
			public void onSuccess(String userId) {
				Log.e("LoginActivity", "---------onSuccess userId----------:" + userId);
				RongCloudEvent.getInstance().setOtherListener();
			}
			@Override
			public void onError(RongIMClient.ErrorCode e) {
				Log.e("LoginActivity", "---------onError ----------:" + e);
			}
		});
	}
	
	/**
	 * Reads the member stored under "member", which the getMemberById response in initData
	 * overwrites.
	 */
	private Member getMember() {
		return (Member)MyApplication.preferenceUtils.getObject("member");
	}
	
	/**
	 * Falls back to 0 when no member is stored, so callers get 0 rather than null in that case.
	 */
	private Long getMemberId() {
		Member member = getMember();
		return member != null ? member.getId() : Long.valueOf(0L);
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStop");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onStart and onResume both refresh the badges; exceptions from either refresh are printed
		// and swallowed.
		try {
			showMsgCount();
			showFindCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sums the stored nearby_view and circle_comment counters for the find badge with the same
	 * "99+" cap; for example 3 + 2 shows "5".
	 */
	public void showFindCount() {
		long count = 0;
		count+=MyApplication.preferenceUtils.getLong("nearby_view");
		count +=MyApplication.preferenceUtils.getLong("circle_comment");
		
		// Padding and text size are set again on every call because the dot branch below shrinks
		// them.
		int padding = FunctionUtils.dp2px(this, 5);
		findBadgeView.setPadding(padding, 0, padding, 0);
		findBadgeView.setTextSize(12);
		
		if(count > 99)
			findBadgeView.setText("99+");
		else
			findBadgeView.setText(count + "");
		
		if(count == 0) {
			// no count, but a pushed member: show a small empty dot
			Member bean = (Member)MyApplication.preferenceUtils.getObject("push_member");
			if(bean != null) {
				padding = FunctionUtils.dp2px(this, 4);
				findBadgeView.setPadding(padding, 0, padding, 0);
				// 4dp padding, tiny text and empty text make the badge draw as a small dot.
				findBadgeView.setTextSize(FunctionUtils.dp2px(this, 2));
				findBadgeView.setText("");
				findBadgeView.show();
			}
			else {
				findBadgeView.hide();
			}
		}
		else {
			findBadgeView.show();
		}
		
		// Then asks the find fragment to reload its nearby-view count and friend-circle image.
		FindFragment fragment = (FindFragment) fragmentList.get(3);
		fragment.getCountNearbyViewMember();
		fragment.initFriendCircleImg();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		try {
			showMsgCount();
			showFindCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getMyAddGroup() {
		// Both group requests add their groups to the stored map, so whichever response arrives
		// last keeps the other's groups too.
		HttpUtils.getMyAddGroup(FunctionUtils.getMemberId(), new Callback() {
			@Override
			public void onSuccess(JobnewResponse response) {
				if(response.getCode() == Constants.Code.SUCCESS) {
					List<GroupBean> list = ((GetMyAddGroupResponse)response).getData();
					
					// Reuses the shared map when one exists; keys are group ids as strings, so a
					// group in both lists is kept once with the values of the later response.
					HashMap<String, Group> groupMap = DemoContext.getInstance().getGroupMap() != null
							? DemoContext.getInstance().getGroupMap() : new HashMap<String, Group>();
					
					 for(GroupBean groupBean : list) {
						 Group group = new Group("" + groupBean.getGroupId(), groupBean.getName(), Uri.parse(groupBean.getPicUrl()));
						 groupMap.put("" + groupBean.getGroupId(), group);
					 }
					 DemoContext.getInstance().setGroupMap(groupMap);
					 
				}
				
			}
			@Override
			public void onFailure(JobnewResponse response) {
				
			}
			@Override
			public void onEnd() {
				
			}
		});
	}
	
	/**
	 * Collects the groups nested in each contact entry; entries with null or empty group lists add
	 * nothing.
	 */
	private void getMyJoinGroup() {
		HttpUtils.getMyJoinGroup(FunctionUtils.getMemberId(), new Callback() {
			@Override
			public void onSuccess(JobnewResponse response) {
				 if(response.getCode() == Constants.Code.SUCCESS) {
					List<ContactBean> list = ((GetMyJoinGroupResponse)response).getData();
					
					HashMap<String, Group> groupMap = DemoContext.getInstance().getGroupMap() != null
							? DemoContext.getInstance().getGroupMap() : new HashMap<String, Group>();
					
					List<GroupBean> groupList = null;
					
					for(ContactBean bean : list) {
						groupList = bean.getGroupList();
						if(groupList != null && groupList.size() > 0) {
							 for(GroupBean groupBean : groupList) {
								 Group group = new Group("" + groupBean.getGroupId(), groupBean.getName(), Uri.parse(groupBean.getPicUrl()));
								 groupMap.put("" + groupBean.getGroupId(), group);
							 }
						}
					}
					
					DemoContext.getInstance().setGroupMap(groupMap);
					
				 }
				
			}
			@Override
			public void onFailure(JobnewResponse response) {
				
			}
			@Override
			public void onEnd() {
				
			}
		});
	}
	
	private void getContactList() {
		LocationBean location = FunctionUtils.getLocation();
		// With no stored location yet, null coordinates are sent.
		Double lng = null;
		Double lat = null;
		if(location != null) {
			lng = location.getLng();
			lat = location.getLat();
		}
		HttpUtils.getContactList(FunctionUtils.getMemberId(), lng, lat, new Callback() {
			@Override
			public void onSuccess(JobnewResponse response) {
				if(response.getCode() == Constants.Code.SUCCESS) {
					List<ContactBean> list = ((GetContactListResponse)response).getData();
					for(ContactBean bean : list) {
						List<NearbyMember> memberList = bean.getMemberList();
						if(memberList != null && memberList.size() > 0) {
							 for(NearbyMember member : memberList) {
								 UserInfo info = null;
								 // Each member is written to the local user store, updated if the
								 // id is known and inserted otherwise, with "1" as the last
								 // argument either way, and then pushed into RongIM's user-info
								 // cache even when that store is null.
								 if(DemoContext.getInstance() !=null) {
									if(DemoContext.getInstance().hasUserId("" + member.getMemberId())) {
										DemoContext.getInstance().updateUserInfos("" + member.getMemberId(), member.getNickname(), member.getAvatar(), "1");
									}
									else {
										// A null avatar gives a null Uri instead of parsing null.
										info = new UserInfo("" + member.getMemberId(), member.getNickname(), member.getAvatar() != null ? Uri.parse(member.getAvatar()) : null);
										DemoContext.getInstance().insertOrReplaceUserInfo(info, "1");
									}
								 }
								 info = new UserInfo("" + member.getMemberId(), member.getNickname(), member.getAvatar() != null ? Uri.parse(member.getAvatar()) : null);
								 RongIM.getInstance().refreshUserInfoCache(info);
							 }
						}
					}
				}
			}
			@Override
			public void onFailure(JobnewResponse response) {
				
			}
			@Override
			public void onEnd() {
				
			}
		});
	}
	
	/**
	 * Back on key up finishes every activity tracked by MyApplication; other keys go to the
	 * superclass key handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		  if (keyCode == KeyEvent.KEYCODE_BACK) {
			  MyApplication.finishAllActivity();
		      return true;
		  } else {
		      return super.onKeyDown(keyCode, event);
		  }
	}

	/**
	 * Provider status callbacks are required by the listener interface and do nothing here.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	// stop locating if no fix has arrived by the delayed check
	@Override
	public void run() {
		// Runs once from the delayed post; stopLocation also nulls aMapLocManager.
		if(this.aMapLocation == null) {
			this.stopLocation();
		}
	}

	/**
	 * Builds a LocationBean from each fix; with no stored location it stores and uploads at once,
	 * otherwise only when getDistance between stored and new points is 10 or more.
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
            this.aMapLocation = location;
            LocationBean lastLocation = (LocationBean)MyApplication.preferenceUtils.getObject("location");
			LocationBean newLocation = new LocationBean();
			newLocation.setLat(location.getLatitude());
			newLocation.setLng(location.getLongitude());
			newLocation.setAddress(location.getAddress());
			newLocation.setCity(location.getCity());
			newLocation.setRadius(location.getAccuracy());
			newLocation.setProvince(location.getProvince());
            if(lastLocation != null) {
				double distance = com.vellanex.utils.FunctionUtils.getDistance(lastLocation.getLng(), lastLocation.getLat(), newLocation.getLng(), newLocation.getLat());
				// The stored point moves only when this passes, so distance is measured from the
				// last saved point: fixes drifting 4, then 8, then 12 from it save on the third.
				if(distance >=10) {
					MyApplication.preferenceUtils.set("location", newLocation);
					// Upload results are ignored; the local store is already updated before the
					// request is sent.
					HttpUtils.changeLocation(getMemberId(), newLocation.getLng(), newLocation.getLat(), new Callback() {
						@Override
						public void onSuccess(JobnewResponse response) {
							
						}
						@Override
						public void onFailure(JobnewResponse response) {
							
						}
						@Override
						public void onEnd() {
							
						}
					});
				}
			}
			else {
				MyApplication.preferenceUtils.set("location", newLocation);
				HttpUtils.changeLocation(getMemberId(), newLocation.getLng(), newLocation.getLat(), new Callback() {
					@Override
					public void onSuccess(JobnewResponse response) {
						
					}
					@Override
					public void onFailure(JobnewResponse response) {
						
					}
					@Override
					public void onEnd() {
						
					}
				});
			}
        }
	}

	/**
	 * The platform Location overload is part of the listener interface; only the AMapLocation
	 * overload acts on fixes.
	 */
	@Override
	public void onLocationChanged(Location location) {
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Location stops whenever the screen pauses.
		stopLocation();
	}
	
	/**
	 * Removes updates and destroys the client; setting the field to null makes a second call do
	 * nothing.
	 */
	private void stopLocation() {
		if (aMapLocManager != null) {
			aMapLocManager.removeUpdates(this);
			aMapLocManager.destroy();
        }
        aMapLocManager = null;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the newest intent; nothing here reapplies its
		// position or shoushi extras.
		setIntent(intent);	
	}
}
