/*
 * Lists recent visitors to the current member and opens a visitor's home page on tap. initData
 * clears the "nearby_view" preference and sends one request, adding the device's last known
 * location when there is one. The success callback stores the first record's time under
 * "view_record_count", appends the records to data and lets loadData create or refresh the
 * adapter. Pull gestures are disabled, so the list loads only when the screen opens.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.entity.ViewRecord;
import com.fenratec.xiangyu.response.GetNearbyViewMemberResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NearbyViewActivity extends MyBaseActivity {
    private List<ViewRecord> data;
    private PullToRefreshListView listView;
    private ListAdapter<ViewRecord> adapter;

    @Override
    protected int layout() {
        return R.layout.activity_nearby_view;
    }

    @Override
    protected void initView() {
        super.initView();
        data = new ArrayList<>();
        setTitle("最近访客");
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        // DISABLED turns off both pull directions, and no refresh listener is registered.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void initData() {
        // Reset each time the screen opens, before the fetch starts.
        MyApplication.preferenceUtils.set("nearby_view", null);
        getNearbyViewMember();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position minus one gives the data index, treating the first list position as a
                // leading row; srcId is passed on as the visitor's memberId.
                ViewRecord record = data.get(position - 1);
                Intent intent = new Intent(NearbyViewActivity.this, PersonalHomeActivity.class);
                intent.putExtra("memberId", record.getSrcId());
                startActivity(intent, false);
            }
        });
    }

    private void getNearbyViewMember() {
        // Both stay null when no location is known, and are passed to the request as null.
        Double lng = null;
        Double lat = null;
        LocationBean location = FunctionUtils.getLocation();
        if(location != null) {
            lng = location.getLng();
            lat = location.getLat();
        }
        progressDialog.show();
        HttpUtils.getNearbyViewMember(FunctionUtils.getMemberId(), lng, lat, new com.vellanex.http.api.Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                if(response.getCode() == Constants.Code.SUCCESS) {
                    List<ViewRecord> list = ((GetNearbyViewMemberResponse)response).getData();
                    if (!list.isEmpty()) {
                        // Only the first record's time is saved; an empty list saves nothing and
                        // leaves the previous value.
                        MyApplication.preferenceUtils.set("view_record_count", list.get(0).getTime());
                    }
                    data.addAll(list);
                } else {
                    ToastUtils.showShort(NearbyViewActivity.this, response.getMessage());
                }
                // Called for success and non-success codes alike, so the adapter exists after the
                // first response either way.
                loadData();
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(NearbyViewActivity.this, response.getMessage());
            }

            @Override
            public void onEnd() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds the adapter once; later calls give it the same data list and redraw.
     */
    private void loadData() {
        if(adapter != null) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter<>(data, this, R.layout.cell_nearby_view, this);
            listView.setAdapter(adapter);
        }
    }
}
