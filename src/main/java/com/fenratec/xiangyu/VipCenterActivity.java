/*
 * Shows the member center for the logged-in member, switching between a VIP layout and a
 * regular-user layout depending on whether the member's type equals 2. initView reads the member
 * once into a field. initData, the click handler and the store request all read that field, so
 * initView must run before them. initData fills a grid with six fixed privilege cells, builds a
 * row of level icons from counts returned by FunctionUtils.getLevelLogo, and then asks the server
 * for the member's store. The renew and become-member links open the VIP recharge screen. The
 * store link either opens store management or starts a private chat with user id "1".
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.VipAuthBean;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.GetMyStoreResponse;
import com.fenratec.xiangyu.utils.DateUtils;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心
 */
public class VipCenterActivity extends MyBaseActivity
{

    private TextView txtApplyVip;

    private ImageView imageViewVip;

    private TextView txtVip;

    private TextView txtLevel;

    private TextView txtExpire;

    private TextView txtXufei;

    private LinearLayout layoutExpire;

    private View viewExpire;

    private LinearLayout layoutLevelLogo;

    private TextView txtApplyStore;

    private LinearLayout layoutStore;

    private GridView gridView;

    private TextView txtStore;

    /**
     * Used in initData to inflate one separate view per level icon.
     */
    private LayoutInflater inflater;

    /**
     * Set in initView from getMember() and read without a null check by initData, onClick, vipView
     * and getMyStore, so it must be non-null before any of them run.
     */
    private Member member = null;

    /**
     * Built once in initData over a fixed six-item list and never refilled.
     */
    private ListAdapter<VipAuthBean> adapter;

    @Override
    protected int layout()
    {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void initView()
    {
        super.initView();
        setTitle("会员中心");
        gridView = (GridView)findViewById(R.id.grid_view);
        txtXufei = (TextView)findViewById(R.id.txt_go_xufei);
        txtXufei.setText(Html.fromHtml("<u>去续费</u>"));
        txtApplyStore = (TextView)findViewById(R.id.txt_apply_store);
        txtApplyVip = (TextView)findViewById(R.id.txt_apply_vip);
        txtApplyVip.setText(Html.fromHtml("<u>成为会员</u>"));
        imageViewVip = (ImageView)findViewById(R.id.image_view_vip);
        txtVip = (TextView)findViewById(R.id.txt_vip);
        txtLevel = (TextView)findViewById(R.id.txt_level);
        txtExpire = (TextView)findViewById(R.id.txt_expire);
        layoutExpire = (LinearLayout)findViewById(R.id.layout_expire);
        layoutStore = (LinearLayout)findViewById(R.id.layout_store);
        viewExpire = findViewById(R.id.view_expire);
        layoutLevelLogo = (LinearLayout)findViewById(R.id.layout_level_logo);
        txtStore = (TextView)findViewById(R.id.txt_store);
        inflater = getLayoutInflater();
        member = getMember();
        // The level text is set before the VIP branch, so both layouts show it.
        txtLevel.setText(member.getLevel() + "级");
        // The null check must come first because getType() returns a reference type, and comparing
        // a null value with == 2 would unbox it and throw.
        if (member.getType() != null && member.getType() == 2)
        {
            vipView();
        } else
        {
            notVipView();
        }
    }

    @Override
    protected void initData()
    {
        List<VipAuthBean> list = new ArrayList<VipAuthBean>();
        list.add(new VipAuthBean(R.string.font_alarm, "相册特权", R.color.auth_yellow));
        list.add(new VipAuthBean(R.string.font_vip, "精美标志", R.color.btn_green_border));
        list.add(new VipAuthBean(R.string.font_store, "视频无需审核", R.color.font_blue));
        list.add(new VipAuthBean(R.string.font_user, "好友不限", R.color.auth_red));
        list.add(new VipAuthBean(R.string.font_gold, "金币领取", R.color.auth_yellow));
        list.add(new VipAuthBean(R.string.font_last_view, "最近访客", R.color.btn_green_border));
        // Each VipAuthBean pairs a string resource, a label and a color resource, and the adapter
        // binds each one into a cell_vip_auth view in the grid.
        adapter = new ListAdapter<>(list, this, R.layout.cell_vip_auth);
        gridView.setAdapter(adapter);
        // Index 0 is used as the star count, 1 as the moon count and 2 as the sun count. Icons are
        // appended suns first, then moons, then stars, so counts of 1 star, 2 moons and 0 suns
        // show moon, moon, star.
        List<Integer> levelList = FunctionUtils.getLevelLogo(member.getLevel());
        int starCount = levelList.get(0);
        int moonCount = levelList.get(1);
        int sunCount = levelList.get(2);
        for (int i = 0; i < sunCount; i++)
        {
            // Inflating with a null parent drops the root's layout_ attributes, and addView then
            // gives the view default layout params.
            View view = inflater.inflate(R.layout.layout_level_logo, null);
            TextView txtFontLevelLogo = (TextView)view.findViewById(R.id.txt_font_level_logo);
            txtFontLevelLogo.setText(getString(R.string.font_sun));
            txtFontLevelLogo.setTypeface(MyApplication.iconfont);
            layoutLevelLogo.addView(view);
        }
        for (int i = 0; i < moonCount; i++)
        {
            View view = inflater.inflate(R.layout.layout_level_logo, null);
            TextView txtFontLevelLogo = (TextView)view.findViewById(R.id.txt_font_level_logo);
            txtFontLevelLogo.setText(getString(R.string.font_moon));
            txtFontLevelLogo.setTypeface(MyApplication.iconfont);
            layoutLevelLogo.addView(view);
        }
        for (int i = 0; i < starCount; i++)
        {
            View view = inflater.inflate(R.layout.layout_level_logo, null);
            TextView txtFontLevelLogo = (TextView)view.findViewById(R.id.txt_font_level_logo);
            txtFontLevelLogo.setText(getString(R.string.font_five_star));
            txtFontLevelLogo.setTypeface(MyApplication.iconfont);
            layoutLevelLogo.addView(view);
        }
        // The store request runs last, after the static grid and icons are built. Its callback
        // only touches txtStore and txtApplyStore.
        getMyStore();
    }

    @Override
    protected void bindEvent()
    {
        // All three links use the activity as their listener, so their clicks reach the switch in
        // onClick.
        super.bindEvent();
        txtXufei.setOnClickListener(this);
        txtApplyStore.setOnClickListener(this);
        txtApplyVip.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // The base handler runs for every click, and the switch then handles only the three ids
        // registered in bindEvent.
        super.onClick(v);
        Intent intent;
        switch (v.getId())
        {
            case R.id.txt_go_xufei:
                intent = new Intent(this, RechargeVipActivity.class);
                startActivity(intent, false);
                break;
            case R.id.txt_apply_store:
                // Store owners go straight to store management. Everyone else sees a toast and is
                // sent to a private chat with user id "1".
                if (member.getIsStore())
                {
                    intent = new Intent(this, StoreManagerActivity.class);
                    startActivity(intent, false);
                } else
                {
                    ToastUtils.showShort(this, "您不是商家，请联系客服开通商铺！");
                    // The contact cache step is skipped when DemoContext has no instance, but the
                    // chat below still opens.
                    if (DemoContext.getInstance() != null)
                    {
                        // An existing cached entry for id "1" is updated in place. Otherwise a new
                        // UserInfo with the same id, name and avatar is built and stored.
                        if (DemoContext.getInstance().hasUserId("1"))
                        {
                            DemoContext.getInstance().updateUserInfos("1", "相遇小秘书", "http://203.0.113.10/group1/M00/00/06/eSj531XtRo6AYkDGAABkDg8maR4074.png", "1");
                        } else
                        {// 1.创建用户对象
                            UserInfo info = new UserInfo("1", "相遇小秘书", Uri.parse("http://203.0.113.10/group1/M00/00/06/eSj531XtRo6AYkDGAABkDg8maR4074.png"));
                            // 2.缓存用户信息
                            DemoContext.getInstance().insertOrReplaceUserInfo(info, "1");
                        }
                    }
                    // The Rong IM private conversation opens with target id "1" and the given
                    // title.
                    RongIM.getInstance().startPrivateChat(this, "1", "相遇小秘书");
                }
                break;
            case R.id.txt_apply_vip:
                intent = new Intent(this, RechargeVipActivity.class);
                startActivity(intent, false);
                break;
            default:
                break;
        }
    }

    /**
     * The VIP state hides the become-member link and shows the expiry row formatted as yyyy-MM-dd
     * with its renew link. It also reveals the store section, whose link text depends on whether
     * the member already has a store.
     */
    private void vipView()
    {
        txtApplyVip.setVisibility(View.GONE);
        imageViewVip.setImageDrawable(getResources().getDrawable(R.drawable.vip_logo));
        txtVip.setText("VIP会员");
        layoutExpire.setVisibility(View.VISIBLE);
        viewExpire.setVisibility(View.VISIBLE);
        txtExpire.setText(DateUtils.parseCalendar2String(member.getExpired(), "yyyy-MM-dd"));
        txtXufei.setVisibility(View.VISIBLE);
        layoutStore.setVisibility(View.VISIBLE);
        if (member.getIsStore())
        {
            txtApplyStore.setText(Html.fromHtml("<u>商家管理</u>"));
        } else
        {
            txtApplyStore.setText(Html.fromHtml("<u>申请成为商家</u>"));
        }


    }

    /**
     * The regular-user state changes only the logo, title and become-member link. The expiry,
     * renew and store views keep the visibility set in the layout file.
     */
    private void notVipView()
    {
        imageViewVip.setImageDrawable(getResources().getDrawable(R.drawable.vip_log_gray));
        txtVip.setText("普通用户");
        txtApplyVip.setVisibility(View.VISIBLE);
    }

    private void getMyStore()
    {
        // The store is requested by member id. A success code fills txtStore with the store title,
        // any other code shows the apply link with a placeholder, and a transport failure only
        // toasts the server message.
        HttpUtils.getMyStore(member.getId(), new Callback()
        {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response)
            {
                if (response.getCode() == Constants.Code.SUCCESS)
                {
                    // The cast relies on the getMyStore request delivering a GetMyStoreResponse
                    // whenever onSuccess is called.
                    txtStore.setText(((GetMyStoreResponse)response).getData().getTitle());
                } else
                {
                    txtApplyStore.setVisibility(View.VISIBLE);
                    txtStore.setText("暂无商家");
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response)
            {
                ToastUtils.showShort(VipCenterActivity.this, response.getMessage());
            }

            @Override
            public void onEnd()
            {

            }
        });
    }


}
