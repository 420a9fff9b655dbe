/*
 * Lists members near the device's location in a pull-to-refresh list, with two drop-down filters
 * for sex and age whose choices become the sex, minAge and maxAge arguments of each request. Like
 * the group page, the instance is retained and reuses its view, and every onCreateView rebuilds
 * the option lists, wires the listeners and loads page 1. Pulling down clears the list and
 * restarts at page 1, pulling up fetches the next page, and picking a filter option maps its index
 * to request values, clears the list and reloads from page 1. Tapping a member caches their name
 * and avatar in DemoContext and opens PersonalHomeActivity.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.DemoContext;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.PersonalHomeActivity;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.bean.NearbyMember;
import com.fenratec.xiangyu.response.GetNearbyMemberResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class NearbyUserFragment extends Fragment implements View.OnClickListener {

    private Activity activity;
    private View view;
    private LayoutInflater inflater;
    private TextView txtSanjiao1, txtSanjiao2;
    private LinearLayout layoutSex, layoutAge;
    private LinearLayout layoutSexSelect, layoutAgeSelect;
    private List<String> sexList = new ArrayList<>();
    private List<String> ageList = new ArrayList<>();
    /**
     * Indexes into sexList and ageList of the options in effect, starting at the first entry; they
     * survive view rebuilds because the instance is retained.
     */
    private int sexIndex = 0;
    private int ageIndex = 0;
    /**
     * Request filters set by changeSex and changeAge; null, their starting value, is what the
     * first option of each list sends.
     */
    private Integer sex, minAge, maxAge;
    private PullToRefreshListView listView;
    private ListAdapter<NearbyMember> adapter;
    /**
     * Shared by the refresh, item-click and filter listeners, which clear it before reloading from
     * page 1.
     */
    List<NearbyMember> memberList;

    private int pageNumber = 1;
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The retained instance keeps its inflated view, so later calls reuse it instead of
        // inflating again, while the activity it was inflated with lives.
        if(view == null || view.getContext() != inflater.getContext()){ //避免多次加载 fragment
            view = inflater.inflate(R.layout.fragment_nearby_user, container, false);
            // A freshly inflated view holds a new list view, so the adapter is dropped and
            // loadData attaches a new one to it.
            adapter = null;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // A reused view may still sit in its previous container; a view can have only one parent,
        // so it is detached before being returned.
        if (parent != null) {
            parent.removeView(view);
        }
        initView();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //防止横竖屏切换时多次创建
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        activity = getActivity();
        // Kept for building the filter rows in selectSex and selectAge.
        inflater = activity.getLayoutInflater();
        memberList = new ArrayList<>();
        pageNumber = 1;

        // The retained instance keeps both lists, so they are emptied before the options are
        // added again for a rebuilt view.
        sexList.clear();
        ageList.clear();
        sexList.add("性别不限");
        sexList.add("仅限女生");
        sexList.add("仅限男生");

        ageList.add("年龄不限");
        ageList.add("18岁以下");
        ageList.add("18~25岁");
        ageList.add("25~30岁");
        ageList.add("30~45岁");
        ageList.add("45岁以上");

        layoutSex = (LinearLayout) view.findViewById(R.id.layout_sex);
        layoutAge = (LinearLayout) view.findViewById(R.id.layout_age);

        layoutSexSelect = (LinearLayout) view.findViewById(R.id.layout_sex_select);
        layoutAgeSelect = (LinearLayout) view.findViewById(R.id.layout_age_select);
        listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        // BOTH enables pull-down to reload and pull-up to load the next page, handled by the
        // listener below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        initIconFont();

        layoutSexSelect.setOnClickListener(this);
        layoutAgeSelect.setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;
                memberList.clear();
                getNearbyMember();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNumber was already advanced by the last successful response, so this asks
                // for the following page; after a failed response it stays put and the same page
                // is asked for again.
                getNearbyMember();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the header row the pull-to-refresh list places above the items,
                // so position 1 is memberList index 0.
                NearbyMember nearbyMember = memberList.get(position-1);
                // The member's id, nickname and avatar are cached as user info, updated when the
                // id is already known and inserted otherwise; with no DemoContext instance this
                // step is skipped and the profile still opens.
                if (DemoContext.getInstance()!=null) {
                    if (DemoContext.getInstance().hasUserId(nearbyMember.getMemberId()+"")) {
                        DemoContext.getInstance().updateUserInfos(nearbyMember.getMemberId()+"", nearbyMember.getNickname(), nearbyMember.getAvatar(), "1");
                    } else {
                        UserInfo userInfo = new UserInfo(nearbyMember.getMemberId()+"", nearbyMember.getNickname(), Uri.parse(nearbyMember.getAvatar()));
                        DemoContext.getInstance().insertOrReplaceUserInfo(userInfo, "1");
                    }
                }

                Intent intent = new Intent(activity, PersonalHomeActivity.class);
                intent.putExtra("memberId", nearbyMember.getMemberId());
                startActivity(intent);
            }
        });

        getNearbyMember();
    }

    private void getNearbyMember() {
        LocationBean locationBean = FunctionUtils.getLocation();
        if (locationBean!=null) {
            HttpUtils.getNearbyMember(FunctionUtils.getMemberId(), locationBean.getLng(), locationBean.getLat(), sex, minAge, maxAge, pageNumber, pageSize, new Callback() {
                @Override
                public <T extends JobnewResponse> void onSuccess(T response) {
                    // pageNumber advances only on the success code, and loadData runs either way.
                    if (response.getCode() == Constants.Code.SUCCESS) {
                        memberList.addAll(((GetNearbyMemberResponse)response).getData());
                        pageNumber++;
                    }
                    loadData();
                }

                @Override
                public <T extends JobnewResponse> void onFailure(T response) {
                    ToastUtils.showShort(activity, response.getMessage());
                }

                @Override
                public void onEnd() {
                    listView.onRefreshComplete();
                }
            });
        } else {
            ToastUtils.showShort(activity, "没有得到您的地理位置信息，请确认手机已开启GPS");
        }
    }

    private void loadData() {
        if (adapter!=null) {
            // setData hands the current memberList to the existing adapter, which matters after
            // initView has replaced the list object.
            adapter.setData(memberList);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter<NearbyMember>(memberList, activity, R.layout.cell_nearby_user);
            listView.getRefreshableView().setAdapter(adapter);
        }
    }

    private void initIconFont() {
        txtSanjiao1 = (TextView) view.findViewById(R.id.txt_sanjiao1);
        // Applies the application-wide iconfont typeface to the two text views.
        txtSanjiao1.setTypeface(MyApplication.iconfont);
        txtSanjiao2 = (TextView) view.findViewById(R.id.txt_sanjiao2);
        txtSanjiao2.setTypeface(MyApplication.iconfont);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_sex_select:
                selectSex();
                break;
            case R.id.layout_age_select:
                selectAge();
                break;
        }
    }

    private void selectSex() {
        // Rows are rebuilt on every tap so they always leave out the option now in effect.
        layoutSex.removeAllViews();
        // isShown is false while the panel is hidden, so a tap opens it; a tap while it is open
        // only hides it, leaving it empty.
        if (!layoutSex.isShown()) {
            int len = sexList.size();
            // With sexIndex 0 this adds rows for options 1 and 2, each tagged with its index.
            for (int i = 0; i<len; i++) {
                //filter select item
                if (i!=sexIndex) {
                    // This local view shadows the field, so the lookup below searches the row, not
                    // the fragment's view.
                    View view = inflater.inflate(R.layout.layout_nearby_condition, null);
                    TextView txtSex = (TextView) view.findViewById(R.id.txt_sex);
                    txtSex.setText(sexList.get(i));
                    layoutSex.addView(view);
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag holds the option index set when the row was built; it is
                            // read back as a string and parsed.
                            sexIndex = Integer.parseInt(v.getTag().toString());
                            TextView txtSex = (TextView) layoutSexSelect.findViewById(R.id.txt_sex_select);
                            txtSex.setText(sexList.get(sexIndex));
                            layoutSex.setVisibility(View.GONE);

                            // changeSex must run before the request so it carries the new filter;
                            // the list is cleared and paging restarts because the old results were
                            // fetched with the old filter.
                            changeSex();
                            pageNumber = 1;
                            memberList.clear();
                            getNearbyMember();
                        }
                    });
                }
            }
            // Closing the age panel keeps at most one filter panel open at a time.
            layoutAge.setVisibility(View.GONE);
            layoutSex.setVisibility(View.VISIBLE);
        } else {
            layoutSex.setVisibility(View.GONE);
        }
    }

    private void selectAge() {
        layoutAge.removeAllViews();
        if (!layoutAge.isShown()) {
            int len = ageList.size();
            for (int i = 0; i<len; i++) {
                //filter select item
                if (i!=ageIndex) {
                    View view = inflater.inflate(R.layout.layout_nearby_condition, null);
                    // Age rows reuse the same row layout, whose text view has the id txt_sex.
                    TextView txtAge = (TextView) view.findViewById(R.id.txt_sex);
                    txtAge.setText(ageList.get(i));
                    layoutAge.addView(view);
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ageIndex = Integer.parseInt(v.getTag().toString());
                            TextView txtAge = (TextView) layoutAgeSelect.findViewById(R.id.txt_age_select);
                            txtAge.setText(ageList.get(ageIndex));
                            layoutAge.setVisibility(View.GONE);

                            changeAge();
                            pageNumber = 1;
                            memberList.clear();
                            getNearbyMember();
                        }
                    });
                }
            }
            // Closing the sex panel keeps at most one filter panel open at a time.
            layoutSex.setVisibility(View.GONE);
            layoutAge.setVisibility(View.VISIBLE);
        } else {
            layoutAge.setVisibility(View.GONE);
        }
    }

    /**
     * Maps ageIndex to bounds, e.g. 2 gives minAge 18 and maxAge 25; option 1 sets only an upper
     * bound of 18 and option 5 only a lower bound of 45, leaving the other null.
     */
    private void changeAge() {
        switch (ageIndex) {
            case 0:
                minAge = null;
                maxAge = null;
                break;
            case 1:
                minAge = null;
                maxAge = 18;
                break;
            case 2:
                minAge = 18;
                maxAge = 25;
                break;
            case 3:
                minAge = 25;
                maxAge = 30;
                break;
            case 4:
                minAge = 30;
                maxAge = 45;
                break;
            case 5:
                minAge = 45;
                maxAge = null;
                break;
        }
    }

    /**
     * The order is crossed: option 1 sends 2, option 2 sends 1, and option 0 sends null.
     */
    private void changeSex() {
        switch (sexIndex) {
            case 0:
                sex = null;
                break;
            case 1:
                sex = 2;
                break;
            case 2:
                sex = 1;
                break;
        }
    }

}
