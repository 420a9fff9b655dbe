/*
 * Shows four ranking boards (TOTAL, MEILI, PAY, GOLD) on one screen, each with a title, a grid of
 * pictures and a "more" link to its full list. initView looks up the four board containers, and
 * initData starts a single network request. Its success callback stores four URL lists from the
 * response and renders each board through initRanking, which builds the grid with initPic and
 * appendLayoutPic. Tapping a board's "more" link opens RankingDetailActivity for that board.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.RankingBean;
import com.fenratec.xiangyu.enumberation.RankingType;
import com.fenratec.xiangyu.response.GetRankingResponse;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class RankingActivity extends MyBaseActivity {

    private LayoutInflater inflater;

    /**
     * initRanking looks up a title view, a "more" link and a grid inside each of these by id, so
     * every board container must include those three children.
     */
    private LinearLayout layoutTotal;
    private LinearLayout layoutMeili;
    private LinearLayout layoutPay;
    private LinearLayout layoutGold;

    /**
     * These start empty and are replaced by the response lists on success; the boards are only
     * filled after a successful response.
     */
    private List<String> totalList;
    private List<String> meiliList;
    private List<String> payList;
    private List<String> goldList;

    @Override
    protected int layout() {
        return R.layout.activity_ranking;
    }

	@Override
    protected void initView() {
        super.initView();
        setTitle("排行榜");
        inflater = getLayoutInflater();
        layoutTotal = (LinearLayout) findViewById(R.id.layout_total);
        layoutMeili = (LinearLayout) findViewById(R.id.layout_meili);
        layoutPay = (LinearLayout) findViewById(R.id.layout_pay);
        layoutGold = (LinearLayout) findViewById(R.id.layout_gold);
    }

    @Override
    protected void initData() {
        totalList = new ArrayList<>();
        meiliList = new ArrayList<>();
        payList = new ArrayList<>();
        goldList = new ArrayList<>();
        getRanking();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
    }

    private void renderTotal() {
        initRanking(RankingType.TOTAL, "全球总排行榜", totalList, layoutTotal);
    }

    private void renderMeili() {
        initRanking(RankingType.MEILI, "全球魅力排行榜", meiliList, layoutMeili);
    }

    private void renderPay() {
        initRanking(RankingType.PAY, "全球总消费排行榜", payList, layoutPay);
    }

    private void renderGold() {
        initRanking(RankingType.GOLD, "全球财富排行榜", goldList, layoutGold);
    }

    /**
     * Fills one board with the list's pictures, its title text and a click handler; the handler
     * captures type and title, which is why both are final.
     */
    private void initRanking(final RankingType type, final String title, List<String> list, LinearLayout layout) {
        LinearLayout layoutGrid = (LinearLayout) layout.findViewById(R.id.layout_grid);
        TextView textView = (TextView) layout.findViewById(R.id.txt_title);
        TextView txtMore = (TextView) layout.findViewById(R.id.txt_more);
        initPic(list, layoutGrid);
        textView.setText(title);
        txtMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RankingActivity.this, RankingDetailActivity.class);
                // RankingDetailActivity reads these two extras back under the same keys, the type
                // through getSerializableExtra, so the key strings must match on both sides.
                intent.putExtra("rankingType", type);
                intent.putExtra("title", title);
                startActivity(intent, false);
            }
        });
    }

    /**
     * Lays the URLs out four per row, with each row a new container appended to the grid. The grid
     * is cleared first, so a second call replaces the rows rather than adding to them; a null or
     * empty list leaves the grid empty.
     */
    private void initPic(List<String> picUrlList, LinearLayout layoutGrid) {
        layoutGrid.removeAllViews();
        int count = 0;
        LinearLayout layoutPic = null;
        // Each square image is a quarter of the client width less 100 pixels; for a width of 1080
        // that is (1080 - 100) >> 2 = 245.
        int width = (MyApplication.CLIENT_WIDTH - 100) >> 2;
        View view;
        ImageView imageView;
        // Each image view gets params of its own, so a margin applies to its column only.
        LinearLayout.LayoutParams params;
        if (picUrlList == null || picUrlList.size() <= 0) return;

        for (String picUrl : picUrlList) {
            // count & 3 is the column, so a new row starts at counts 0, 4, 8 and so on.
            if ((count & 0x03) == 0) {
                layoutPic = appendLayoutPic(layoutGrid);
            }
            params = new LinearLayout.LayoutParams(width, width);
            // Columns 0 to 2 get a 10-pixel gap on their right; column 3 ends the row with none.
            if ((count & 0x03) != 0x03) {
                params.rightMargin = 10;
            }

            view = inflater.inflate(R.layout.layout_image_view_pic, null);
            imageView = (ImageView) view.findViewById(R.id.image_view);
            imageView.setLayoutParams(params);
            MyApplication.imageLoader.displayImage(picUrl, imageView);
            layoutPic.addView(view);
            count++;
        }
    }

    /**
     * Inflates an empty row, adds it to the grid and gives it 20-pixel side margins and a 10-pixel
     * bottom gap; initPic then fills it with up to four images.
     */
    private LinearLayout appendLayoutPic(LinearLayout layoutGrid) {
        LinearLayout layoutPic = (LinearLayout) inflater.inflate(R.layout.layout_circle_pic, null);
        layoutGrid.addView(layoutPic);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 20;
        params.rightMargin = 20;
        params.bottomMargin = 10;
        layoutPic.setLayoutParams(params);
        return layoutPic;
    }

    /**
     * On a success code all four lists are swapped in and every board is redrawn. Any other code,
     * or a failure, only shows the message as a toast. onEnd dismisses the dialog shown here.
     */
    private void getRanking() {
        progressDialog.show();
        HttpUtils.getRanking(new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T t) {
                if (t.getCode() == Constants.Code.SUCCESS) {
                    GetRankingResponse resp = (GetRankingResponse) t;
                    RankingBean rank = resp.getData();
                    totalList = rank.getTotalList();
                    meiliList = rank.getMeiliList();
                    payList = rank.getPayList();
                    goldList = rank.getGoldList();
                    renderTotal();
                    renderMeili();
                    renderPay();
                    renderGold();
                } else {
                    ToastUtils.showShort(RankingActivity.this, t.getMessage());
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T t) {
                ToastUtils.showShort(RankingActivity.this, t.getMessage());
            }

            @Override
            public void onEnd() {
                progressDialog.dismiss();
            }

        });
    }

}
