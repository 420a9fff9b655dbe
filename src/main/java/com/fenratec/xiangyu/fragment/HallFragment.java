/*
 * Shows a grid of videos filtered by category and sort order, loaded page by page from the server.
 * initData loads the categories, builds one radio button per category and then requests the first
 * page. The category group, the sort group and the pull-to-refresh view all feed getVideoList,
 * which reads the shared fields categoryId, sortField and pageNumber. Each successful page
 * advances pageNumber and appends to data, and loadData then rebinds the adapter and sets the grid
 * to its full height inside the scroll view. A normal member who picks a VIP-only category has
 * that choice reverted and is offered the recharge screen.
 */
package com.fenratec.xiangyu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.RechargeVipActivity;
import com.fenratec.xiangyu.VideoDetailActivity;
import com.fenratec.xiangyu.bean.VideoBean;
import com.fenratec.xiangyu.entity.VideoCategory;
import com.fenratec.xiangyu.enumberation.UserType;
import com.fenratec.xiangyu.response.GetVideoCategoryListResponse;
import com.fenratec.xiangyu.response.GetVideoListByCategoryIdResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.application.BaseFragment;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频大厅
 *
 */
@SuppressWarnings("ResourceType")
public class HallFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private FragmentActivity activity;
    private View view;
    private GridView gridView;
    private RadioGroup radioGroup;
    private RadioGroup radioGroupCategory;
    private PullToRefreshScrollView scrollView;
    private ListAdapter<VideoBean> adapter;

    // 默认按照新晋排序
    private String sortField = "created";
    // 页数
    private int pageNumber = 1;
    // 每页数量
    private int pageSize = 10;

    /**
     * Zero until the category list arrives, and it stays zero when that list is empty; it is sent
     * as is with every video request.
     */
    private Long categoryId = 0l;

    /**
     * 当前选中的视频分类，以便保存选中状态
     */
    private int current = 0;

    /**
     * Videos shown so far across all loaded pages; a reset replaces it with a new list rather than
     * clearing it, and loadData hands the new list to the adapter.
     */
    private List<VideoBean> data;

    @Override
    protected int layout() {
        return R.layout.fragment_hall;
    }

    @Override
    protected void initView() {

        activity = getActivity();
        view = getView();

        data = new ArrayList<>();

        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        radioGroupCategory = (RadioGroup) view.findViewById(R.id.radio_group_category);
        gridView = (GridView) view.findViewById(R.id.grid_view);
        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Builds one radio button per category, selects the first, then loads its first page of
     * videos. An empty list leaves categoryId at 0.
     */
    private void getVideoCategoryList() {
        HttpUtils.getVideoCategoryList(new Callback() {

            @SuppressLint("NewApi")
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                int code = response.getCode();
                if (code == Constants.Code.SUCCESS) {
                    final ArrayList<VideoCategory> categoryList = ((GetVideoCategoryListResponse) response).getData();

                    // 将分类信息保存起来
                    MyApplication.preferenceUtils.set("categoryList", categoryList);

                    // 默认选中第一个视频分类
                    if (!categoryList.isEmpty()) {
                        categoryId = categoryList.get(0).getId();
                    }

                    int i = 0;
                    int size = categoryList.size();

                    // Each button is 80 by 30 dp, converted to pixels for the current screen.
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(FunctionUtils.dp2px(activity, 80), FunctionUtils.dp2px(
                            activity, 30));

                    final ArrayList<RadioButton> btnList = new ArrayList<>();
                    for (VideoCategory videoCategory : categoryList) {
                        RadioButton radio = new RadioButton(activity);
                        radio.setGravity(Gravity.CENTER);
                        radio.setLayoutParams(params);
                        radio.setText(videoCategory.getName());
                        radio.setTextSize(14);
                        radio.setButtonDrawable(R.color.transparent);
                        // Ids start at 100 so the listener can recover the list index; the third
                        // category gets id 102 and maps back to position 2.
                        radio.setId(i + 100);

                        // 第一个选中
                        if (i == 0) {
                            radio.setChecked(true);
                        } else {
                            radio.setChecked(false);
                        }
                        // The first button gets the left-end background, the last gets the
                        // right-end one, and the rest get the middle one; with a single category
                        // it takes the left background, since i == 0 is tested first.
                        if (i == 0) {
                            radio.setBackground(activity.getResources().getDrawable(R.drawable.left_selector));
                        } else if (i == size - 1) {
                            radio.setBackground(activity.getResources().getDrawable(R.drawable.right_selector));
                        } else {
                            radio.setBackground(activity.getResources().getDrawable(R.drawable.center_selector));
                        }

                        radioGroupCategory.addView(radio);
                        btnList.add(radio);
                        i++;
                    }

                    // Registered after the first button was checked, so that initial check fires
                    // no callback and the first page is requested explicitly below.
                    radioGroupCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            final int position = checkedId - 100;

                            final VideoCategory category = categoryList.get(position);
                            // 这里要判断是会员才行
                            if (category.getIsVip() && FunctionUtils.getMember().getType() == UserType.NORMAL.getType()) {
                                // Rechecking the previously selected button makes the RadioGroup
                                // report that id again, so this listener runs once more for the
                                // earlier category and, if it passes the check, reloads its first
                                // page.
                                btnList.get(current).setChecked(true);

                                new AlertDialog(activity).builder()
                                        .setMsg("您不是VIP会员，无法查看(" + category.getName() + ")下的视频，开通VIP即可看到更多私密视频哦，现在就开通？")
                                        .setTitle("温馨提示")
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .setPositiveButton("确定",
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // 跳转到充值VIP界面
                                                        Intent intent = new Intent(activity, RechargeVipActivity.class);
                                                        startActivity(intent, false);
                                                    }
                                                }).show();
                            } else {
                                // Switching category starts over at page 1 with an empty list, and
                                // current records the index so that a later refused choice can
                                // revert to it.
                                current = position;
                                categoryId = category.getId();
                                data = new ArrayList<VideoBean>();
                                pageNumber = 1;
                                getVideoList();
                            }
                        }
                    });

                    // Loads the first page for the default category; when categoryList is empty
                    // this still runs with categoryId 0.
                    getVideoList();
                }
            }

            // A failed category request leaves the radio group empty and requests no videos.
            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
            }

            @Override
            public void onEnd() {
            }
        });
    }

    @Override
    protected void bindEvent() {

        // Both handlers call getVideoList; pull-down first resets to page 1 with a new list, while
        // pull-up reuses pageNumber, which the last successful page already advanced.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                data = new ArrayList<VideoBean>();
                pageNumber = 1;
                getVideoList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getVideoList();
            }
        });

        gridView.setOnItemClickListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two sort buttons keep the current sortField but still reload
                // from page 1.
                switch (checkedId) {
                    case R.id.rb_hot:
                        sortField = "viewCount";
                        break;
                    case R.id.rb_new:
                        sortField = "created";
                        break;
                    default:
                        break;
                }
                pageNumber = 1;
                data = new ArrayList<VideoBean>();
                getVideoList();
            }
        });
    }

    @Override
    protected void initData() {
        getVideoCategoryList();
    }

    /**
     * Sends the current page, page size, sort field and category with the member id. Only a
     * success advances pageNumber and appends; code 5 shows the server message, any other code is
     * ignored, and loadData runs in every onSuccess case. onEnd stops the pull-to-refresh
     * indicator.
     */
    private void getVideoList() {
        HttpUtils.getVideoListByCategoryId(pageNumber, pageSize, sortField, categoryId, FunctionUtils.getMemberId(),
                new Callback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public <T extends JobnewResponse> void onSuccess(T response) {
                        final int code = response.getCode();
                        if (code == Constants.Code.SUCCESS) {
                            pageNumber++;
                            GetVideoListByCategoryIdResponse resp = (GetVideoListByCategoryIdResponse) response;
                            data.addAll(resp.getData());
                        } else if (code == 5) {
                            ToastUtils.showShort(activity, response.getMessage());
                        }
                        loadData();
                    }

                    @Override
                    public <T extends JobnewResponse> void onFailure(T response) {
                        ToastUtils.showShort(activity, response.getMessage());
                    }

                    @Override
                    public void onEnd() {
                        scrollView.onRefreshComplete();
                    }
                });
    }

    /**
     * Rebinds or creates the adapter, then sets the grid's height to the sum of its row heights so
     * the whole grid is laid out at once; with no videos the previous height is kept.
     */
    private void loadData() {
        if (adapter != null) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter<VideoBean>(data, activity, R.layout.cell_hall);

            gridView.setAdapter(adapter);
        }

        // 计算高度
        int size = data.size();
        if (size > 0) {
            int fullHeight = 0;

            // 循环次数
            int count = adapter.getCount() / 2 + ((size & 0x1) == 0 ? 0 : 1);
            // Row count at two items per row: 7 videos give 7 / 2 = 3 plus 1 for the odd one, so 4
            // rows, while 6 give exactly 3.
            for (int j = 0; j < count; j++) {
                // Item j stands in for row j: it is built without a recycled view and measured
                // unconstrained, since measure(0, 0) passes UNSPECIFIED for both sides.
                View listview_Item = adapter.getView(j, null, gridView);
                // 测量这个view
                listview_Item.measure(0, 0);
                // 将所有子项高度加起来
                fullHeight += listview_Item.getMeasuredHeight();
            }

            final ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = fullHeight;
            gridView.setLayoutParams(params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks the video up in data by grid position; any exception while building or starting
        // the intent ends in a toast instead of a crash.
        try {
            Intent intent = new Intent(activity, VideoDetailActivity.class);
            intent.putExtra("videoId", data.get(position).getVideoId());
            startActivity(intent, false);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(activity, "获取数据失败！");
        }
    }
}
