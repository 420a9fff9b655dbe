/*
 * Builds the contacts screen. Three fixed rows open the new-group, group and add-friend screens,
 * and the header image opens the personal center. Below them, a list of friends grouped by letter
 * is fetched on every resume. getContactList sends the member id and optional location; for each
 * returned letter group it syncs each member's nickname and avatar into DemoContext and the RongIM
 * user cache, then renderView inflates a section for that group. Each section is a ListView sized
 * to its full content height and appended to the shared container; tapping a row records that
 * member again and opens a private chat.
 */
package com.fenratec.xiangyu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.ContactBean;
import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.bean.NearbyMember;
import com.fenratec.xiangyu.response.GetContactListResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：通讯录
 */
public class ContactActivity extends MyBaseActivity {
	
	private LinearLayout layoutNewGroup;
	private LinearLayout layoutGroup;
	private LinearLayout layoutNewFriend;
	private ImageView imageView;
	private LinearLayout layout;
	private LayoutInflater inflater;
	/**
	 * Letter groups from the last successful response, replaced wholesale on each fetch.
	 */
	private List<ContactBean> list;
	// icon
	private LinearLayout layoutArrowR0, layoutArrowR1, layoutArrowR2;
	
	@Override
	protected int layout() {
		return R.layout.activity_contact;
	}

	@Override
	protected void initView() {
		super.initView();
		initIconFont();
		layout = (LinearLayout) findViewById(R.id.activity_contact_layout);
		setTitle(getResources().getString(R.string.contact));
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutNewGroup = (LinearLayout) findViewById(R.id.layout_new_group);
		layoutGroup = (LinearLayout) findViewById(R.id.layout_group);
		layoutNewFriend = (LinearLayout) findViewById(R.id.layout_new_friend);
		imageView = (ImageView) findViewById(R.id.image_view);
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =  new Intent(ContactActivity.this, PersonalCenterActivity.class);
				ContactActivity.this.startActivity(intent, false);
			}
		});
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		layoutNewGroup.setOnClickListener(this);
		layoutGroup.setOnClickListener(this);
		layoutNewFriend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Lets the base class handle its own clicks before the three contact rows are matched
		// here.
		super.onClick(v);
		switch(v.getId()){
		case R.id.layout_new_group:
			Intent newGroupIntent = new Intent(this, NewGroupActivity.class);
			ContactActivity.this.startActivity(newGroupIntent, false);
			break;
		case R.id.layout_group:
			Intent groupIntent = new Intent(this, GroupActivity.class);
			ContactActivity.this.startActivity(groupIntent, false);
			break;
		case R.id.layout_new_friend:
			Intent newFriendIntent = new Intent(this, AddFriendActivity.class);
			ContactActivity.this.startActivity(newFriendIntent, false);
			break;
		default:break;
		}
	}
	
	/**
	 * The three arrow rows reuse one layout, so each txt_arrow_r is looked up inside its own
	 * parent row before it gets the app's icon font.
	 */
	private void initIconFont(){
		layoutArrowR0 = (LinearLayout) findViewById(R.id.layout_arrow_r_0);
		TextView txtArrowR0 = (TextView) layoutArrowR0.findViewById(R.id.txt_arrow_r);
		txtArrowR0.setTypeface(MyApplication.iconfont);
		layoutArrowR1 = (LinearLayout) findViewById(R.id.layout_arrow_r_1);
		TextView txtArrowR1 = (TextView) layoutArrowR1.findViewById(R.id.txt_arrow_r);
		txtArrowR1.setTypeface(MyApplication.iconfont);
		layoutArrowR2 = (LinearLayout) findViewById(R.id.layout_arrow_r_2);
		TextView txtArrowR2 = (TextView) layoutArrowR2.findViewById(R.id.txt_arrow_r);
		txtArrowR2.setTypeface(MyApplication.iconfont);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Rebuilt on every resume. Each response clears the views again before it renders, so a
		// reply to an earlier resume still pending adds no groups twice.
		list = new ArrayList<ContactBean>();
		layout.removeAllViews();
		getContactList();
	}
	
	/*
	 * 获取好友列表
	 */
	private void getContactList(){
		LocationBean location = FunctionUtils.getLocation();
		Double lng = null; Double lat = null;
		if(location != null){
			lng = location.getLng();
			lat = location.getLat();
		}
		HttpUtils.getContactList(FunctionUtils.getMemberId(), lng, lat, new com.vellanex.http.api.Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if(response.getCode() == Constants.Code.SUCCESS){
					layout.removeAllViews();
					list = ((GetContactListResponse)response).getData();
					// Groups are rendered in response order, one section each, after their members
					// are cached.
					for(ContactBean bean : list){
						List<NearbyMember> memberList = bean.getMemberList();
						// Groups with a null or empty member list skip the cache sync.
						if(memberList != null && memberList.size() > 0){
							for(NearbyMember member : memberList){
								// Members already in DemoContext are updated and others are
								// inserted. Either way the RongIM cache is refreshed next, so chat
								// screens pick up the current nickname and avatar; the avatar is
								// parsed to a Uri only when present.
								if (DemoContext.getInstance() != null) {
                                    if(DemoContext.getInstance().hasUserId("" + member.getMemberId())){
                                        DemoContext.getInstance().updateUserInfos("" + member.getMemberId(), member.getNickname(), member.getAvatar(), "1");
                                    }else{
                                        UserInfo info=new UserInfo(""+member.getMemberId(), member.getNickname(), member.getAvatar() != null ? Uri.parse(member.getAvatar()) : null);
                                        DemoContext.getInstance().insertOrReplaceUserInfo(info, "1");
                                    }
								}
								RongIM.getInstance().refreshUserInfoCache(new UserInfo(""+member.getMemberId(), member.getNickname(), member.getAvatar() != null ? Uri.parse(member.getAvatar()) : null));
							}
						}
						renderView(bean);
					}
				}else{
					ToastUtils.showShort(ContactActivity.this, response.getMessage());
				}
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(ContactActivity.this, response.getMessage());
			}
			
			@Override
			public void onEnd() {
				
			}
		});
	}
	
	private void renderView(ContactBean bean) {
		// Inflated without a parent, so the section gets layout params from the container only
		// when it is added.
		View view = inflater.inflate(R.layout.cell_contact_list, null);
		TextView txtLetter = (TextView) view.findViewById(R.id.cell_contact_list_txt_letter);
		txtLetter.setText(bean.getLetter());
		ListView listView = (ListView) view.findViewById(R.id.cell_contact_list_view);
		final List<NearbyMember> memberList = bean.getMemberList();
		
		ListAdapter<NearbyMember> adapter = new ListAdapter<NearbyMember>(memberList, ContactActivity.this, R.layout.cell_contact_detail);
		listView.setAdapter(adapter);
		// size the inner list to show all rows, since it sits inside a scrolling layout
		int totalHeight = 0;
		int len = adapter.getCount();
		for(int i=0; i<len; i++){
			// Each row is built fresh from the adapter and measured with unspecified size (0, 0)
			// to get its natural height.
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, hence len - 1. For example, 3 rows of 60 px with a 2 px
		// divider give 180 + 2 * 2 = 184 px.
		params.height = totalHeight + (listView.getDividerHeight() * (len - 1));
		listView.setLayoutParams(params);
		// Sections stack in the container in the order renderView is called.
		layout.addView(view);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// This inner list has no leading row, so position indexes memberList directly,
				// unlike the store list's minus-one mapping.
				NearbyMember member = memberList.get(position);
				if (DemoContext.getInstance() != null) {
                    if(DemoContext.getInstance().hasUserId("" + member.getMemberId())){
                        DemoContext.getInstance().updateUserInfos("" + member.getMemberId(), member.getNickname(), member.getAvatar(), "1");
                    }else{
                        UserInfo info=new UserInfo(""+member.getMemberId(), member.getNickname(), member.getAvatar() != null ? Uri.parse(member.getAvatar()) : null);
                        DemoContext.getInstance().insertOrReplaceUserInfo(info, "1");
                    }
				}
				// Opens the chat with the member id as a string and the nickname as its title.
				RongIM.getInstance().startPrivateChat(ContactActivity.this, ""+member.getMemberId(), member.getNickname());
			}
		});
	}
}
