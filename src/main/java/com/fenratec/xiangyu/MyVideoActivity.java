/*
 * Shows a member's videos in a pull-to-refresh list that loads pages from the server. Tapping a
 * video opens its detail screen, and a member viewing their own videos can delete one with a long
 * press. initView reads the target member id, which bindEvent and every request use, and initData
 * loads the first page. Each successful fetch appends to data and advances pageNumber, and
 * loadData then pushes data into the adapter. Pull-down and a successful delete both reset to page
 * 1 with a fresh list before fetching again.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.entity.MemberVideo;
import com.fenratec.xiangyu.response.GetVideoByMemberIdResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MyVideoActivity extends MyBaseActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private PullToRefreshListView listView;
    /**
     * Next page to request, starting at 1; it advances only after a successful response, so a
     * failed load retries the same page.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Holds every page loaded so far; it is replaced with a new list on refresh or delete, which
     * is why loadData hands it to the adapter each time.
     */
    private List<MemberVideo> data;
    private ListAdapter<MemberVideo> adapter;
    private AlertDialog deleteDialog;
    /**
     * Member whose videos are shown; 0 when the launching intent carries no "targetId".
     */
    private Long targetId;

    @Override
    protected int layout() {
        return R.layout.activity_collect_store;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("视频列表");
        data = new ArrayList<>();
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        // BOTH lets pull-down reload from page 1 and pull-up fetch the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        targetId = getIntent().getLongExtra("targetId", 0L);
    }

    @Override
    protected void initData() {
        getVideoByMemberId();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNumber = 1;
                // A new list rather than clear(); loadData later gives it to the adapter through
                // setData.
                data = new ArrayList<>();
                getVideoByMemberId();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getVideoByMemberId();
            }
        });
        listView.getRefreshableView().setOnItemClickListener(this);
        // If getMemberId() returns null, longValue() throws here and the exception is caught, so
        // no long-click handler is set and deletion stays unavailable.
        try {
            // only the owner of the videos may delete them
            if(targetId.longValue() == FunctionUtils.getMemberId().longValue()) listView.getRefreshableView().setOnItemLongClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getVideoByMemberId() {
        // Sends the viewer's id, the target id and the current page; onEnd stops the refresh
        // indicator whether the call succeeded or failed.
        HttpUtils.getVideoByMemberId(FunctionUtils.getMemberId(), targetId, pageNumber, pageSize, new com.vellanex.http.api.Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                if (response.getCode() == Constants.Code.SUCCESS) {
                    // For example, after pages 1 and 2 load with 10 items each, pageNumber is 3
                    // and data holds 20 items.
                    pageNumber++;
                    data.addAll(((GetVideoByMemberIdResponse)response).getData());
                } else {
                    ToastUtils.showShort(MyVideoActivity.this, response.getMessage());
                }
                // Also runs on non-success codes, so the adapter is created even when the first
                // page returns a server message instead of data.
                loadData();
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(MyVideoActivity.this, response.getMessage());
            }

            @Override
            public void onEnd() {
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Creates the adapter on the first call and binds it to the inner ListView; later calls swap
     * in the current data list and redraw.
     */
    private void loadData() {
        if(adapter != null) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter<>(data, this, R.layout.cell_my_video);
            listView.getRefreshableView().setAdapter(adapter);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        deleteDialog = new AlertDialog(this).builder().setTitle("温馨提示").setMsg("确实要删除该视频吗？")
            .setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressDialog.show();
                        // Subtracts one from the list position to get the data index, treating the
                        // first list position as a leading row.
                        HttpUtils.deleteVideo(data.get(position - 1).getId(), FunctionUtils.getMemberId(), new com.vellanex.http.api.Callback() {
                            @Override
                            public <T extends JobnewResponse> void onSuccess(T response) {
                                ToastUtils.showShort(MyVideoActivity.this, response.getMessage());
                                // After a delete the list reloads from page 1, so the remaining
                                // videos are fetched again without the deleted one.
                                data = new ArrayList<>();
                                pageNumber = 1;
                                getVideoByMemberId();
                            }

                            @Override
                            public <T extends JobnewResponse> void onFailure(T response) {
                                ToastUtils.showShort(MyVideoActivity.this, response.getMessage());
                            }

                            @Override
                            public void onEnd() {
                                progressDialog.dismiss();
                            }
                        });
                    }
                });
        deleteDialog.show();
        // Returning true consumes the long press, so it does not also fire as a tap.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(this, VideoDetailActivity.class);
            // Uses the same one-row offset; an out-of-range index throws, and the catch below
            // shows a toast.
            intent.putExtra("videoId", data.get(position - 1).getId());
            startActivity(intent, false);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(this, "获取数据失败！");
        }
    }
}
