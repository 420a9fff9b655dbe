/*
 * Shows the shop items of one category, whose id comes from the arguments, as groups appended to a
 * container, each a paged ScrollLayout whose pages are GridViews. getItem fetches the groups,
 * picks a banner by group type and splits each group's items into pages of two for type 1 or four
 * otherwise. ItemAdapter renders one page slice and opens a purchase dialog for each cell.
 * Confirming checks the balance and the type rule, calls buyItem and refreshes the member
 * afterwards.
 */
package com.fenratec.xiangyu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.ItemBean;
import com.fenratec.xiangyu.entity.Item;
import com.fenratec.xiangyu.response.GetItemResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.view.ItemBuyDialog;
import com.vellanex.application.BaseFragment;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.ScrollLayout;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品
 *
 */
public class ItemFragment extends BaseFragment {

    private Activity activity;
    private View view;

    /**
     * Read from the fragment arguments in initView and sent with the item request; getLong gives 0
     * when the key is absent.
     */
    private Long categoryId;

    private LayoutInflater inflater;
    private LinearLayout layoutContainer;

    @Override
    protected int layout() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();

        activity = getActivity();
        view = getView();

        // The fragment must be created with arguments, otherwise bundle is null here.
        categoryId = bundle.getLong("categoryId");

        inflater = activity.getLayoutInflater();
        layoutContainer = (LinearLayout) view.findViewById(R.id.container);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        getItem();
    }

    /**
     * 获取商品
     */
    private void getItem() {
        progressDialog.show();

        HttpUtils.getItem(categoryId, new Callback() {

            // 获取礼物成功
            @SuppressWarnings("unchecked")
            @SuppressLint("NewApi")
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                final int code = response.getCode();
                if (code == Constants.Code.SUCCESS) {
                    for (ItemBean itemBean : ((GetItemResponse) response).getData()) {
                        int type = itemBean.getType();
                        // VIP商品每页只显示两项，其他商品每页可显示4项
                        int size = (type == 1) ? 2 : 4;

                        View itemView = inflater.inflate(R.layout.layout_item, null);
                        ScrollLayout layout = (ScrollLayout) itemView.findViewById(R.id.scroll_layout);
                        // Each group's pager is a quarter of the stored client height tall.
                        layout.getLayoutParams().height = MyApplication.CLIENT_HEIGHT / 4;
                        List<Item> itemList = itemBean.getItemList();
                        // Pages needed for the group: 5 items at 4 per page give ceil(1.25) = 2
                        // pages, the second holding one item; an empty group gives 0, and no grid
                        // is added.
                        int pageCount = (int) (Math.ceil(itemList.size() / (double) size));
                        ImageView imageView = (ImageView) itemView.findViewById(R.id.image_view);
                        // Types 1 to 4 each get their own banner; any other type leaves the image
                        // view without a background.
                        switch (type) {
                            case 1:
                                imageView.setBackground(getResources().getDrawable(R.drawable.mall_vip));
                                break;
                            case 2:
                                imageView.setBackground(getResources().getDrawable(R.drawable.mall_best));
                                break;
                            case 3:
                                imageView.setBackground(getResources().getDrawable(R.drawable.mall_normal));
                                break;
                            case 4:
                                imageView.setBackground(getResources().getDrawable(R.drawable.mall_eco));
                                break;
                            default:
                                break;
                        }
                        if (pageCount > 0) {
                            // One GridView per page, with as many columns as items per page, so
                            // each page is a single row.
                            for (int i = 0; i < pageCount; i++) {
                                GridView gridView = new GridView(activity);
                                gridView.setAdapter(new ItemAdapter(activity, itemList, i, size));
                                gridView.setNumColumns(size);
                                gridView.setHorizontalSpacing(8);
                                gridView.setVerticalSpacing(8);
                                gridView.setSelector(getResources().getDrawable(R.drawable.trans_bg));
                                layout.addView(gridView);
                            }
                        }

                        // The page listener has an empty body, so page changes trigger nothing
                        // here.
                        layout.setPageListener(new ScrollLayout.PageListener() {

                            @Override
                            public void page(int page) {
                            }
                        });

                        layoutContainer.addView(itemView);
                    }
                } else {
                    // Error codes only show the server message; nothing is added to the container.
                    ToastUtils.showShort(activity, response.getMessage());
                }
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

    /**
     * Caches the three views of a cell so they are looked up once per inflated cell.
     */
    private static class ViewHolder {
        private TextView txtName;
        private TextView txtPrice;
        private ImageView imageView;
    }

    /**
     * Adapts one page of a group; it copies its page's slice from the full list at construction,
     * so later changes to that list are not seen.
     */
    private class ItemAdapter extends BaseAdapter {

        private Context context;
        private List<Item> data;

        public ItemAdapter(Context mContext, List<Item> dataList, int page, int size) {
            context = mContext;
            data = new ArrayList<Item>();

            // 根据page和size当前页面显示的商品
            int i = page * size, end = i + size;

            // Copies indices page*size up to but not including page*size+size, stopping early at
            // the list end: page 1 with size 4 over 5 items copies only index 4.
            while (i < dataList.size() && i < end) {
                data.add(dataList.get(i));
                i++;
            }
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Item item = data.get(position);
            // Recycled views keep their holder in the tag, so only freshly inflated cells run the
            // lookups below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.cell_item, null);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();

                holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
                holder.txtPrice = (TextView) convertView.findViewById(R.id.txt_price);
                holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);

                convertView.setTag(holder);
            }
            holder.txtName.setText(item.getTitle());
            holder.txtPrice.setText(item.getGold() + "金币");

            MyApplication.imageLoader.displayImage(item.getPicUrl(), holder.imageView);

            // The listener is set again on every bind, so a recycled cell always opens the dialog
            // for the item it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                     // The balance is read when the dialog opens and is not read again on confirm.
                     final int balance = FunctionUtils.getMember().getGold();

                    final ItemBuyDialog dialog = new ItemBuyDialog(activity, balance).builder();
                    dialog.setNegativeButton("取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            final int total = dialog.getTotal();

                            // dialog.getTotal is compared with that captured balance; a shortfall
                            // only shows a toast.
                            if (balance >= total) {
                                // VIP礼物只有VIP会员才能购买
                                if (item.getType() == 1
                                        && FunctionUtils.getMember().getType() == 1) {
                                    // The purchase is refused when the item type is 1 and the
                                    // member type is 1, and in that case no request is made.
                                    ToastUtils.showShort(activity, "您还不是VIP，不能购买此礼物！");
                                    return;
                                }

                                progressDialog.show();

                                // Sends the quantity picked in the dialog; the progress dialog
                                // stays up until onEnd.
                                HttpUtils.buyItem(FunctionUtils.getMemberId(), item.getId(), dialog.getNum(), new Callback() {

                                    @Override
                                    public <T extends JobnewResponse> void onSuccess(T response) {
                                        ToastUtils.showShort(activity, response.getMessage());
                                    }

                                    @Override
                                    public <T extends JobnewResponse> void onFailure(T response) {
                                        ToastUtils.showShort(activity, response.getMessage());
                                    }

                                    @Override
                                    public void onEnd() {
                                        progressDialog.dismiss();
                                        // Each purchase attempt that reaches onEnd refreshes the
                                        // member, whether it succeeded or not.
                                        FunctionUtils.refreshMember();
                                    }
                                });
                            } else {
                                ToastUtils.showShort(activity, "余额不足，无法购买！");
                            }
                        }
                    }).setItem(item);
                    dialog.show();
                }
            });
            return convertView;
        }
    }
}
