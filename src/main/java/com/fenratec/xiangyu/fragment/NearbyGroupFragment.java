/*
 * Shows groups near the device's location in a pull-to-refresh list, fetched page by page from the
 * server. The instance is retained across configuration changes and reuses its inflated view; each
 * onCreateView resets the list and page number and starts loading from page 1. Every successful
 * response appends its groups, advances pageNumber and at once requests the next page, so loading
 * runs on until a response comes back without the success code. loadData refreshes or creates the
 * adapter after each response.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.entity.Group;
import com.fenratec.xiangyu.response.GetNearbyGroupResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NearbyGroupFragment extends Fragment {

    private Activity activity;
    private View view;
    private PullToRefreshListView listView;
    private ListAdapter<Group> adapter;
    private List<Group> groupList;

    private int pageNumber = 1;
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The retained instance keeps its inflated view, so later calls reuse it instead of
        // inflating again, while the activity it was inflated with lives.
        if(view == null || view.getContext() != inflater.getContext()){ //避免多次加载 fragment
            view = inflater.inflate(R.layout.fragment_nearby_group, container, false);
            // A freshly inflated view holds a new list view, so the adapter is dropped and
            // loadData attaches a new one to it.
            adapter = null;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // A reused view can still be attached to the container it was returned to before, and
        // Android allows only one parent per view, so it is detached first.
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
        // A new list replaces the old one, so groups are not appended twice when the view is
        // rebuilt.
        groupList = new ArrayList<>();
        pageNumber = 1;
        listView = (PullToRefreshListView) view.findViewById(R.id.list_view);
        getNearbyGroup();
    }

    private void getNearbyGroup() {
        // Without a stored location no request is made and only a toast is shown; pageNumber stays
        // as it was.
        LocationBean locationBean = FunctionUtils.getLocation();
        if (locationBean!=null) {
            HttpUtils.getNearbyGroup(FunctionUtils.getMemberId(), locationBean.getLng(), locationBean.getLat(), pageNumber, pageSize, new Callback() {
                @Override
                public <T extends JobnewResponse> void onSuccess(T response) {
                    if (response.getCode()==Constants.Code.SUCCESS) {
                        pageNumber++;
                        groupList.addAll(((GetNearbyGroupResponse)response).getData());
                        getNearbyGroup();
                    }
                    // Runs for any response code, so the list is refreshed even on the response
                    // that ends the chain of page requests.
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
        // setData hands the current groupList to the existing adapter, which matters after
        // initView has replaced the list object.
        if (adapter!=null) {
            adapter.setData(groupList);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter<Group>(groupList, activity, R.layout.cell_nearby_group);
            listView.getRefreshableView().setAdapter(adapter);
        }
    }
}
