/*
 * Shows one store's details. initData reads the store id from the launching intent and requests
 * the detail. The success callback fills the header views, star row, group row and chat contact
 * from the returned bean, and the request's end callback then builds three tabs (info, comments,
 * gifts) over a ViewPager. Tab headers and the fragment list stay in step by index, so a tapped
 * header or a swiped page is highlighted through clearSelected and selectedItem. Header-right taps
 * favourite the store, and the other buttons dial, open the image pager, open a gift dialog, start
 * a private chat or apply to the store's first group.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.StoreDetailBean;
import com.fenratec.xiangyu.entity.Group;
import com.fenratec.xiangyu.enumberation.ItemGiveType;
import com.fenratec.xiangyu.fragment.StoreCommentFragment;
import com.fenratec.xiangyu.fragment.StoreInfoFragment;
import com.fenratec.xiangyu.fragment.StoreItemFragment;
import com.fenratec.xiangyu.image.ImagePagerActivity;
import com.fenratec.xiangyu.response.CollectStoreResponse;
import com.fenratec.xiangyu.response.GetStoreDetailResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.view.ItemGiveDialog;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.SmsUtils;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.AlertDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailActivity extends MyBaseActivity {

    /**
     * Each of the three tab headers gets a third of the screen width by integer division, e.g.
     * 1080 / 3 = 360 pixels, so the three fill one row. The value is fixed once, when the activity
     * object is created.
     */
    private int width = MyApplication.CLIENT_WIDTH / 3;
    private TextView txtFontItem;
    private TextView txtFontDistance;

    private ViewPager viewPager;
    private LayoutInflater inflater;
    private LinearLayout layout;
    private List<Fragment> fragmentList;         // Fragment集合
    private FragmentAdapter adapter;
    /**
     * Holds the tab header views in the same order as fragmentList; clearSelected and selectedItem
     * index into it with pager positions.
     */
    private List<View> viewList;
    private AlertDialog alertDialog;

    private Button btnCall;

    private LinearLayout layoutGiveItem;
    private ItemGiveDialog itemDialog;

    private LinearLayout layoutMeetid;
    /**
     * Holds the store owner's member id, copied only when the detail carries a non-null one; it
     * becomes the private chat target id.
     */
    private Long memberId;
    private String avatar;
    private String nickname;

    private Button btnContact;

    private Long storeId;
    /**
     * Stays null until a successful detail response; the dial action and the tab builders check it
     * before use.
     */
    private StoreDetailBean store;
    private ImageView imageView;
    /**
     * Starts empty and is replaced by the list from the detail response; the image pager receives
     * this field.
     */
    private ArrayList<String> picUrlList = new ArrayList<>();

    private TextView txtMore;

    private TextView txtTitle;
    private TextView txtMeili;
    private TextView txtPrice;
    private TextView txtDistance;
    private TextView txtAddress;
    private TextView txtPhone;

    private LinearLayout layoutStar;

    private TextView txtGroupName;

    /**
     * Holds the store's first group, or null when it lists none; applyGroup does nothing while it
     * is null.
     */
    private Group group = null;

    private Button btnApply;

    @Override
    protected int layout() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("商家详情");

        inflater = getLayoutInflater();
        layout = (LinearLayout) findViewById(R.id.fragment_store_layout_category);
        viewPager = (ViewPager) findViewById(R.id.activity_store_detail_view_pager);

        // The header's right text is an icon-font glyph. Because this activity is passed as its
        // listener, a tap reaches onClick as header_txt_right.
        setHeaderRight(getResources().getString(R.string.font_collect), this);

        txtFontItem = (TextView) findViewById(R.id.txt_font_item);
        txtFontItem.setTypeface(MyApplication.iconfont);

        txtFontDistance = (TextView) findViewById(R.id.txt_font_distance);
        txtFontDistance.setTypeface(MyApplication.iconfont);

        // Both dialogs are built once here and reused on every click.
        alertDialog = new AlertDialog(this).builder();
        btnCall = (Button) findViewById(R.id.btn_call);

        layoutGiveItem = (LinearLayout) findViewById(R.id.layout_give_item);

        layoutMeetid = (LinearLayout) findViewById(R.id.layout_meetid);
        btnContact = (Button) findViewById(R.id.btn_contact);

        imageView = (ImageView) findViewById(R.id.image_view);
        txtMore = (TextView) findViewById(R.id.txt_more);

        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtMeili = (TextView) findViewById(R.id.txt_meili);
        txtPrice = (TextView) findViewById(R.id.txt_price);
        txtDistance = (TextView) findViewById(R.id.txt_distance);
        txtAddress = (TextView) findViewById(R.id.txt_address);
        txtPhone = (TextView) findViewById(R.id.txt_phone);

        layoutStar = (LinearLayout) findViewById(R.id.layout_star);

        txtGroupName = (TextView) findViewById(R.id.txt_group_name);
        btnApply = (Button) findViewById(R.id.btn_apply);

        itemDialog = new ItemGiveDialog(this).builder();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        btnCall.setOnClickListener(this);
        imageView.setOnClickListener(this);
        btnApply.setOnClickListener(this);
        layoutGiveItem.setOnClickListener(this);
        btnContact.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_contact:
                // memberId is prefixed with an empty string to form the chat target id, e.g. 42
                // becomes "42". memberId and nickname come from the last successful detail load.
                RongIM.getInstance().startPrivateChat(this, "" + memberId, nickname);
                break;
            case R.id.image_view:
                // Opens the pager on the first image. Taps arrive here only while the view is
                // clickable, and the detail load turns that off when there are no pictures.
                Intent intent = new Intent(this, ImagePagerActivity.class);
                intent.putExtra("image_urls", picUrlList);
                intent.putExtra("image_index", 0);
                startActivity(intent);
                break;
            case R.id.header_txt_right:
                collectStore();
                break;
            case R.id.layout_give_item:
                itemDialog.show();
                break;
            case R.id.btn_call:
                // Uses the dialog built in initView, so its message, title and buttons are set
                // again on each tap before it is shown.
                alertDialog.setMsg("确定拨打电话吗？")
                        .setTitle("温馨提示")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dials only after the user confirms and once the detail has
                                // loaded; the negative button just closes the dialog.
                                if (store != null) {
                                    SmsUtils.callPhone(StoreDetailActivity.this, store.getPhone());
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setCancelable(true).show();
                break;
            case R.id.btn_apply:
                applyGroup();
                break;
        }
    }

    private void applyGroup() {
        // Skipped entirely when the store has no group, so no progress dialog appears either.
        if (group != null) {
            progressDialog.show();
            // The server's message is toasted on both outcomes, and onEnd closes the progress
            // dialog whichever branch ran.
            HttpUtils.applyGroup(getMemberId(), group.getId(), "", new Callback() {
                @Override
                public <T extends JobnewResponse> void onSuccess(T response) {
                    ToastUtils.showShort(StoreDetailActivity.this, response.getMessage());
                }

                @Override
                public <T extends JobnewResponse> void onFailure(T response) {
                    ToastUtils.showShort(StoreDetailActivity.this, response.getMessage());
                }

                @Override
                public void onEnd() {
                    progressDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void initData() {

        // Falls back to 0 when the launching intent carries no storeId.
        storeId = getIntent().getLongExtra("storeId", 0);

        // Both lists must exist before getStoreById, because its end callback builds the tabs into
        // them.
        fragmentList = new ArrayList<>();
        viewList = new ArrayList<>();

        getStoreById();
    }

    private void getStoreById() {
        progressDialog.show();
        HttpUtils.getStoreDetail(storeId, getLng(), getLat(), getMemberId(), new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                int code = response.getCode();
                if (code == Constants.Code.SUCCESS) {
                    // The detail also fixes the gift dialog's target as this store.
                    store = ((GetStoreDetailResponse) response).getData();
                    itemDialog.targetId = store.getStoreId();
                    itemDialog.type = ItemGiveType.Store;

                    // A store already favourited gets a gray, unclickable header button so it
                    // cannot be collected twice; otherwise the button takes the selected colour
                    // and stays clickable.
                    if (store.getIsCollect()) {
                        txtRight.setTextColor(getResources().getColor(R.color.text_gray));
                        txtRight.setClickable(false);
                    } else {
                        txtRight.setTextColor(getResources().getColor(R.color.tab_selected));
                        txtRight.setClickable(true);
                    }

                    picUrlList = store.getPicUrlList();
                    // Only the first picture is shown inline. With none, the more label shows a
                    // no-pictures text and the image stops reacting to taps.
                    if (picUrlList != null && picUrlList.size() > 0) {
                        MyApplication.imageLoader.displayImage(picUrlList.get(0), imageView);
                    } else {
                        txtMore.setText("暂无图片");
                        imageView.setClickable(false);
                    }

                    // A null owner hides the contact row and leaves memberId, avatar and nickname
                    // as they were.
                    if (store.getMemberId() != null) {
                        memberId = store.getMemberId();
                        avatar = store.getAvatar();
                        nickname = store.getNickname();
                        layoutMeetid.setVisibility(View.VISIBLE);

                        // The avatar URL is parsed only when present, so a missing avatar gives a
                        // null portrait URI.
                        UserInfo userInfo = new UserInfo(String.valueOf(memberId), nickname, avatar != null ? Uri.parse(avatar) : null);

                        if (DemoContext.getInstance() != null) {
                            // Keeps one local record per member id: an existing entry is updated
                            // in place, otherwise the UserInfo built above is inserted.
                            if (DemoContext.getInstance().hasUserId(String.valueOf(memberId))) {
                                DemoContext.getInstance().updateUserInfos(String.valueOf(memberId), nickname, avatar, "1");
                            } else {
                                DemoContext.getInstance().insertOrReplaceUserInfo(userInfo, "1");
                            }
                        }

                    } else {
                        layoutMeetid.setVisibility(View.GONE);
                    }

                    txtTitle.setText(store.getTitle());
                    // Concatenating with an empty string turns the number into text, since an int
                    // passed to setText would be read as a resource id.
                    txtMeili.setText("" + store.getMeili());
                    txtPrice.setText("人均：￥" + store.getPrice());
                    txtDistance.setText(store.getDistance());
                    txtAddress.setText(store.getAddress());
                    txtPhone.setText(store.getPhone());

                    // One icon-font star view is inflated and appended per star, e.g. 4 gives four
                    // yellow stars; a null count adds none.
                    Integer star = store.getStar();
                    if (star != null) {
                        for (int i = 0; i < star; i++) {
                            View view = inflater.inflate(R.layout.layout_star, null);
                            TextView txtFontFiveStar = (TextView) view.findViewById(R.id.txt_font_five_star);
                            txtFontFiveStar.setTextColor(getResources().getColor(R.color.meili_yellow));
                            txtFontFiveStar.setTypeface(MyApplication.iconfont);
                            layoutStar.addView(view);
                        }
                    }

                    List<Group> groupList = store.getGroupList();
                    if (groupList != null && groupList.size() > 0) {
                        // Only the first group is offered, so its name is shown and the apply
                        // button appears. An empty or null list hides the button.
                        group = groupList.get(0);
                        txtGroupName.setText(group.getName());
                        btnApply.setVisibility(View.VISIBLE);
                    } else {
                        btnApply.setVisibility(View.GONE);
                    }

                } else {
                    // A non-success code still arrives in onSuccess; the server message is toasted
                    // and store keeps its earlier value.
                    ToastUtils.showShort(StoreDetailActivity.this, response.getMessage());
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(StoreDetailActivity.this, response.getMessage());
            }

            @Override
            public void onEnd() {
                // Tabs are built here, not in onSuccess, so they appear after a failure too. With
                // store still null, the tabs get plain titles and no store id.
                progressDialog.dismiss();
                initFragment();
            }
        });
    }

    private void collectStore() {
        progressDialog.show();
        HttpUtils.collectStore(getMemberId(), storeId, new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                if (response.getCode() == Constants.Code.SUCCESS) {
                    // The response data is a count. A positive one means the favourite took
                    // effect, so the header button is disabled as for an already-favourited store.
                    int count = ((CollectStoreResponse) response).getData();
                    if (count > 0) {
                        txtRight.setTextColor(getResources().getColor(R.color.text_gray));
                        txtRight.setClickable(false);
                    }
                }
                // The message is toasted whatever the code was.
                ToastUtils.showShort(StoreDetailActivity.this, response.getMessage());
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(StoreDetailActivity.this, response.getMessage());
            }

            @Override
            public void onEnd() {
                progressDialog.dismiss();
            }
        });
    }

    private void initFragment() {
        // Clearing first limits fragmentList to the three tabs added below.
        fragmentList.clear();
        // Order matters: each builder passes its own index, and that index must match the order
        // the fragments are appended, because a header's tag is used directly as a pager position.
        initStoreInfoFragment();
        initStoreCommentFragment();
        initStoreItemFragment();
        initViewPager();
        // Highlights the first tab to match the pager's starting page.
        selectedItem(0);
    }

    private void initStoreInfoFragment() {
        StoreInfoFragment fragment = new StoreInfoFragment();

        if (store != null) {
            // Only the description is handed to the info tab.
            fragment.description = store.getDescription();
        }

        addFragment(fragment, "商家信息", 0);
    }

    private void initStoreCommentFragment() {
        StoreCommentFragment fragment = new StoreCommentFragment();

        if (store != null) {
            fragment.storeId = store.getStoreId();
            // The tab title carries the comment count, e.g. 12 comments gives the label followed
            // by " 12"; the gift tab below does the same with the item value.
            addFragment(fragment, "评论 " + store.getCommentNum(), 1);
        } else {
            addFragment(fragment, "评论", 1);
        }

    }

    private void initStoreItemFragment() {
        StoreItemFragment fragment = new StoreItemFragment();

        if (store != null) {
            fragment.storeId = store.getStoreId();
            addFragment(fragment, "礼物 " + store.getItemValue(), 2);
        } else {
            addFragment(fragment, "礼物", 2);
        }

    }

    private void addFragment(Fragment fragment, String title, int index) {
        fragmentList.add(fragment);
        // Each header is inflated and appended to the category row, so headers appear left to
        // right in call order.
        View view = inflater.inflate(R.layout.layout_store_category, null);
        TextView txtName = (TextView) view.findViewById(R.id.store_category_txt_name);
        txtName.setText(title);
        layout.addView(view);

        // The index is stored as the tag and read back on click to choose the page.
        view.setTag(index);

        viewList.add(view);

        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.store_category_layout);
        // The header keeps its layout height but takes the fixed third-of-screen width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, relativeLayout.getLayoutParams().height);

        relativeLayout.setLayoutParams(params);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is an Integer read back through its string form, e.g. 2 becomes "2" and
                // then 2.
                int pos = Integer.parseInt(v.getTag().toString());
                // Clears every header before highlighting the tapped one and then moves the pager;
                // the page-change listener applies the same highlight again.
                clearSelected();
                selectedItem(pos);
                viewPager.setCurrentItem(pos);
            }
        });
    }

    private void clearSelected() {
        // With a null or empty list there is nothing to reset.
        if (viewList != null && viewList.size() > 0) {
            for (View view : viewList) {
                view.findViewById(R.id.store_category_line).setVisibility(View.GONE);
                TextView textView = (TextView) view.findViewById(R.id.store_category_txt_name);
                textView.setTextColor(getResources().getColor(R.color.tab_normal));
            }
        }
    }

    private void selectedItem(int position) {
        // position must be a valid index into viewList. It is called with 0 after the tabs are
        // built and with pager positions, which stay within the three headers.
        View view = viewList.get(position);
        view.findViewById(R.id.store_category_line).setVisibility(View.VISIBLE);
        TextView textView = (TextView) view.findViewById(R.id.store_category_txt_name);
        textView.setTextColor(getResources().getColor(R.color.tab_selected));
    }

    private void initViewPager() {
        // Looks the pager up again and attaches a fresh adapter over fragmentList.
        viewPager = (ViewPager) findViewById(R.id.activity_store_detail_view_pager);
        adapter = new FragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the header highlight in step with the visible page.
                clearSelected();
                selectedItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves pages straight from fragmentList, so that list's order and size define the pages.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
