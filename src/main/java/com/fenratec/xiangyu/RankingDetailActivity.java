/*
 * Shows one full ranking list, chosen by the RankingType and title passed in the Intent, above a
 * header with the current member's own place. initData starts two independent requests.
 * getMyRanking fills the header, and getRankingDetail loads pages of 20 into the shared data list,
 * renumbers and labels them, and hands the list to the adapter through loadData. Pulling up loads
 * the next page, and pulling down resets to page 1 and clears the list. Tapping an entry opens
 * PersonalHomeActivity for that member.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.bean.RankingDetailBean;
import com.fenratec.xiangyu.enumberation.RankingType;
import com.fenratec.xiangyu.response.GetMyRankingResponse;
import com.fenratec.xiangyu.response.GetRankingDetailResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class RankingDetailActivity extends MyBaseActivity {

    private Intent intent;
    private String title;
    private TextView txtNickname;
    private TextView txtNum;
    private TextView txtSummary;
    private ImageView imageView;
    private PullToRefreshListView listView;
    private RankingType type;
    private LinearLayout layoutTop;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    /**
     * This is the next page to request. It starts at 1, goes up by one after each successful page
     * and is reset to 1 by pull-down refresh.
     */
    private int pageNumber = 1;
    private int pageSize = 20;
    /**
     * These hold the avatar URLs of the first three entries on the total board's first page, or
     * null where that place is missing.
     */
    private String avatar1;
    private String avatar2;
    private String avatar3;

    /**
     * Accumulates every loaded page in order. The adapter is given this same list, so clearing or
     * adding here changes what the list shows once loadData runs.
     */
    List<RankingDetailBean> data = null;
    private ListAdapter<RankingDetailBean> adapter;

    @Override
    protected int layout() {
        return R.layout.activity_ranking_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        intent = getIntent();
        data = new ArrayList<>();
        title = intent.getStringExtra("title");
        setTitle(title);
        txtNum = (TextView) findViewById(R.id.txt_num);
        txtNickname = (TextView) findViewById(R.id.txt_nickname);
        txtSummary = (TextView) findViewById(R.id.txt_summary);
        imageView = (ImageView) findViewById(R.id.image_view);
        // Both requests call methods on type, so the Intent must carry a RankingType under
        // "rankingType".
        type = (RankingType) intent.getSerializableExtra("rankingType");
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        // PULL_FROM_END enables the pull-up gesture at the bottom of the list, which calls
        // onPullUpToRefresh to load the next page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        imageView1 = (ImageView) findViewById(R.id.image_view_1);
        imageView2 = (ImageView) findViewById(R.id.image_view_2);
        imageView3 = (ImageView) findViewById(R.id.image_view_3);
        layoutTop = (LinearLayout) findViewById(R.id.layout_top);

    }

    @Override
    protected void initData() {
        getMyRanking();
        getRankingDetail();
    }

    private void getRankingDetail() {
        progressDialog.show();
        // The list request sorts by type.getSortField(), while getMyRanking passes
        // type.getDbField().
        HttpUtils.getRankingDetail(type.getSortField(), pageNumber, pageSize, new Callback() {

            @Override
            public <T extends JobnewResponse> void onSuccess(T t) {
                int code = t.getCode();
                if (code == Constants.Code.SUCCESS) {
                    GetRankingDetailResponse resp = (GetRankingDetailResponse) t;
                    List<RankingDetailBean> list = resp.getData();
                    // On the first page of the total board, the top three avatars come from the
                    // first three entries. A place with no entry gets no avatar.
                    if (pageNumber == 1 && type == RankingType.TOTAL) {//加载榜单前三位
                        layoutTop.setVisibility(View.VISIBLE);
                        avatar1 = list.size() > 0 ? list.get(0).getAvatar() : null;
                        avatar2 = list.size() > 1 ? list.get(1).getAvatar() : null;
                        avatar3 = list.size() > 2 ? list.get(2).getAvatar() : null;
                        MyApplication.imageLoader.displayImage(avatar1, imageView1);
                        MyApplication.imageLoader.displayImage(avatar2, imageView2);
                        MyApplication.imageLoader.displayImage(avatar3, imageView3);
                    }
                    // The new page is appended, and then every entry in data, old and new, gets
                    // its summary and position again, so numbers run on across pages: after two
                    // full pages of 20 the entries are numbered 1 to 40.
                    data.addAll(list);
                    long ranking = 1;
                    for (RankingDetailBean rankingDetailBean : data) {
                        // The label and value follow the board type, the same choice that
                        // getMyRanking makes for the header.
                        switch (type) {
                            case TOTAL:
                                rankingDetailBean.setSummary("在线时长：" + rankingDetailBean.getOnlineTime());
                                break;
                            case MEILI:
                                rankingDetailBean.setSummary("魅力：" + rankingDetailBean.getMeili());
                                break;
                            case PAY:
                                rankingDetailBean.setSummary("总消费：" + rankingDetailBean.getTotalPay());
                                break;

                            case GOLD:
                                rankingDetailBean.setSummary("金币数量：" + rankingDetailBean.getGold());
                                break;

                        }
                        rankingDetailBean.setRanking(ranking);
                        ranking++;
                    }
                    // This advances only on a success code, so a page that did not load is
                    // requested again by the next pull.
                    pageNumber++;
                }
                // This runs for any response code; when the code is not SUCCESS, data is unchanged
                // and the list redraws as before.
                loadData();
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T t) {
                ToastUtils.showShort(RankingDetailActivity.this, t.getMessage());
            }

            @Override
            public void onEnd() {
                progressDialog.dismiss();
                // Ends the pull indicator whether the request succeeded or failed.
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Fetches the current member's own entry for this board by getMemberId() and shows its rank
     * number, nickname, avatar and type-specific summary in the header. It shows no progress
     * dialog, so onEnd has nothing to dismiss.
     */
    private void getMyRanking() {

        HttpUtils.getMyRanking(getMemberId(), type.getDbField(), new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T t) {
                if (t.getCode() == Constants.Code.SUCCESS) {
                    GetMyRankingResponse resp = (GetMyRankingResponse) t;
                    RankingDetailBean bean = resp.getData();
                    switch (type) {
                        case TOTAL:
                            txtSummary.setText("在线时长：" + bean.getOnlineTime());
                            break;
                        case MEILI:
                            txtSummary.setText("魅力：" + bean.getMeili());
                            break;
                        case PAY:
                            txtSummary.setText("总消费：" + bean.getTotalPay());
                            break;

                        case GOLD:
                            txtSummary.setText("金币数量：" + bean.getGold());
                            break;

                    }
                    MyApplication.imageLoader.displayImage(bean.getAvatar(), imageView);
                    txtNum.setText(bean.getRanking() + "");
                    txtNickname.setText(bean.getNickname());
                } else {
                    ToastUtils.showShort(RankingDetailActivity.this, t.getMessage());
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T t) {
                ToastUtils.showShort(RankingDetailActivity.this, t.getMessage());
            }

            @Override
            public void onEnd() {
            }
        });
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starts over from page 1 with an empty list, so the renumbering loop begins again
                // at 1.
                pageNumber = 1;
                data.clear();
                getRankingDetail();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getRankingDetail();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	if(data!=null) {
            		// Positions count one row ahead of the entries, so position 1 is data index 0.
            		RankingDetailBean bean = data.get(position - 1);
            		Intent intent = new Intent(RankingDetailActivity.this,PersonalHomeActivity.class);
            		intent.putExtra("memberId", bean.getMemberId());
            		startActivity(intent, false);
            	}
            }
        });
    }

    /**
     * Creates the adapter once, on the first load, and sets it on the list. Later calls pass the
     * same data list to it and notify it so the rows redraw.
     */
    private void loadData() {
        if (adapter != null) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter<RankingDetailBean>(data, this, R.layout.cell_ranking_detail);
            listView.setAdapter(adapter);
        }

    }
}
