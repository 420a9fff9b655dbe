/*
 * Lists the member's gift messages. initView clears the stored unread count and creates the
 * backing list, and initData fetches the messages once. A successful reply is appended to that
 * list and shown through an adapter that is created on first use. The inherited progress dialog is
 * shown before the request and dismissed in onEnd.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.SystemMessageBean;
import com.fenratec.xiangyu.response.GetItemMessageResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.application.BaseFragment;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品消息
 *
 */
public class GiveGiftFragment extends BaseFragment {

    private Activity activity;
    private View view;
    private ListAdapter<SystemMessageBean> adapter;
    private ListView listView;

    /**
     * Backing list handed to the adapter; replies are appended to it, so it must exist before
     * getItemMessage runs.
     */
    private List<SystemMessageBean> data;

    @Override
    protected int layout() {
        return R.layout.fragment_give_gift;
    }

    @Override
    protected void initView() {
        activity = getActivity();
        view = getView();

        data = new ArrayList<>();

        listView = (ListView) view.findViewById(R.id.list_view);
        // 清除记录的未读消息条数
        MyApplication.preferenceUtils.set("item_msg_count", null);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        getItemMessage();
    }

    /**
     * Builds the adapter on the first call and binds it to the list view; later calls rebind the
     * same list and refresh, so the adapter is never recreated.
     */
    private void loadData() {
        if (adapter != null) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter<SystemMessageBean>(data, activity, R.layout.cell_personal_home_item, activity);

            listView.setAdapter(adapter);
        }
    }

    /**
     * 获取礼品消息
     */
    private void getItemMessage() {
        progressDialog.show();

        HttpUtils.getItemMessage(FunctionUtils.getMemberId(), new Callback() {

            @SuppressWarnings("unchecked")
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                if (response.getCode() == Constants.Code.SUCCESS) {
                    data.addAll(((GetItemMessageResponse)response).getData());
                } else {
                    ToastUtils.showShort(activity, response.getMessage());
                }
                // Runs for error codes too, so the adapter gets created even when nothing was
                // added; onFailure skips this and only shows a toast.
                loadData();
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(activity, response.getMessage());
            }

            @Override
            public void onEnd() {
                progressDialog.dismiss();
            }
        });
    }
}
