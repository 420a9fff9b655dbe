/*
 * Shows a paged list of posts in a pull-to-refresh list, opening the poster's profile on tap and
 * offering a publish action in the title bar. Pages are fetched by getYuebaPage with pageNumber
 * and a page size of 10. Each successful response is appended to the shared data list and advances
 * pageNumber, so pulling up loads the next page and pulling down restarts from page 1. loadData
 * creates the adapter on its first call and afterwards refreshes the same list. Each request's
 * onEnd stops the refresh animation and dismisses the progress dialog.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.bean.YuebaBean;
import com.fenratec.xiangyu.response.GetYuebaPageResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 约吧.
 */
public class YuebaActivity extends MyBaseActivity
{
    private PullToRefreshListView listView;

    private ListAdapter<YuebaBean> adapter;

    /**
     * The list is shared with the adapter. Items accumulate across pages and are cleared only on
     * pull-down.
     */
    private List<YuebaBean> data;

    /**
     * The next page to request, starting at 1. It advances only after a success code, so a failed
     * request retries the same page on the next pull up.
     */
    private int pageNumber = 1;

    private int pageSize = 10;

    @Override
    protected int layout()
    {
        return R.layout.activity_yueba;
    }

    @Override
    protected void initView()
    {
        super.initView();
        data = new ArrayList<>();
        setTitle("约吧");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setText("发布");
        txtRight.setTextSize(16);
        listView = (PullToRefreshListView)findViewById(R.id.list_view);
        // Mode BOTH enables pull-down reload and pull-up paging, both handled by the
        // OnRefreshListener2 set up in bindEvent.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initData()
    {
        progressDialog.show();
        getYuebaPage();
    }

    @Override
    protected void bindEvent()
    {
        super.bindEvent();
        txtRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                publishYueba();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The clicked position is one past the data index because the refresh header sits
                // at position 0. Tapping the first post gives position 1, which maps to
                // data.get(0).
                YuebaBean yuebaBean = data.get(position - 1);
                Intent intent = new Intent(YuebaActivity.this, PersonalHomeActivity.class);
                intent.putExtra("memberId", yuebaBean.getMemberId());
                startActivity(intent, false);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Reset the page and clear the list before fetching, so the reload replaces the
                // old items instead of appending to them; the adapter is told of the cleared list.
                pageNumber = 1;
                data.clear();
                loadData();
                getYuebaPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Pull-up reuses pageNumber, which already points at the first unread page after
                // the last success.
                getYuebaPage();
            }
        });
    }

    private void publishYueba()
    {
        progressDialog.show();
        // Only the current member id is sent. The server message is toasted for both outcomes, and
        // the list is not reloaded afterwards.
        HttpUtils.publishYueba(FunctionUtils.getMemberId(), new Callback()
        {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response)
            {
                ToastUtils.showShort(YuebaActivity.this, response.getMessage());
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response)
            {
                ToastUtils.showShort(YuebaActivity.this, response.getMessage());
            }

            @Override
            public void onEnd()
            {
                progressDialog.dismiss();
            }
        });
    }

    private void getYuebaPage()
    {
        HttpUtils.getYuebaPage(pageNumber, pageSize, FunctionUtils.getMemberId(), new Callback()
        {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response)
            {
                if (response.getCode() == Constants.Code.SUCCESS)
                {
                    GetYuebaPageResponse getYuebaPageResponse = (GetYuebaPageResponse)response;
                    List<YuebaBean> list = getYuebaPageResponse.getData();
                    // The new page is appended to what data already holds, which is why pull-down
                    // clears the list first. An empty page still advances pageNumber, so after
                    // pages 1 and 2 succeed it is 3.
                    data.addAll(list);
                    pageNumber++;
                } else
                {
                    ToastUtils.showShort(YuebaActivity.this, response.getMessage());
                }
                // loadData runs for success and error codes alike, so the adapter exists after the
                // first response either way.
                loadData();
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response)
            {
                // A transport failure leaves data and pageNumber unchanged and only toasts the
                // message.
                ToastUtils.showShort(YuebaActivity.this, response.getMessage());
            }

            @Override
            public void onEnd()
            {
                listView.onRefreshComplete();
                progressDialog.dismiss();
            }
        });
    }

    private void loadData()
    {
        // After the first call, the adapter is handed the same data list again and notified,
        // instead of being rebuilt.
        if (adapter != null)
        {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        } else
        {
            adapter = new ListAdapter<YuebaBean>(data, this, R.layout.cell_yueba, this);
            listView.setAdapter(adapter);
        }
    }
}
