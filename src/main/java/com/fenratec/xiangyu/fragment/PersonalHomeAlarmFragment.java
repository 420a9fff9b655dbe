/*
 * Shows a member's photos as a grid of four per row. The photo list is fetched over the network
 * every time the view is created. onCreateView reuses the cached view, then calls initView,
 * bindEvent and initData in that order. getPersonalPic's callback rebuilds the grid through
 * initPic, which adds rows with appendLayoutPic. Tapping a photo opens the full list in a pager.
 * When the viewer is the page owner, a long press asks to delete that photo and then fetches the
 * list again.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.RechargeVipActivity;
import com.fenratec.xiangyu.bean.PersonalHomePicBean;
import com.fenratec.xiangyu.image.ImagePagerActivity;
import com.fenratec.xiangyu.response.GetPersonalPicResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.AlertDialog;

import java.util.ArrayList;

public class PersonalHomeAlarmFragment extends Fragment implements OnClickListener{

	private View view;

	private Activity activity;

	/**
	 * Id of the member whose photos are shown. It is read from the arguments and compared with the
	 * viewer's id to decide whether deleting is allowed.
	 */
	private Long memberId;

	/**
	 * Payload of the last successful fetch; its canViewAll flag decides whether the VIP prompt is
	 * shown.
	 */
	private PersonalHomePicBean data;

	private TextView txtVip;

	private LayoutInflater inflater;

	private LinearLayout layoutImg;
	
	private LinearLayout layoutVip;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The retained instance keeps its view only while the activity it was inflated with lives.
		if(view == null || view.getContext() != inflater.getContext()){
			view = inflater.inflate(R.layout.fragment_personal_home_alarm, container, false);
		}

		// The retained view may still be attached to the previous container, and Android refuses
		// to add a view that already has a parent.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		// initView must run first, because bindEvent uses txtVip, and initData's callback uses
		// layoutImg, inflater and memberId.
		initView();
		bindEvent();
		initData();

		return view;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initView() {
		activity = getActivity();
		// Bundle.getLong returns 0 when the key is absent, so a missing argument becomes member id
		// 0 rather than null.
		memberId = getArguments().getLong("memberId");
		layoutImg = (LinearLayout) view.findViewById(R.id.layout_img);
		inflater = activity.getLayoutInflater();
		
		layoutVip = (LinearLayout) view.findViewById(R.id.layout_vip);

		txtVip = (TextView) view.findViewById(R.id.txt_vip);
		txtVip.setText(Html.fromHtml("<u>开通VIP</u>"));
	}

	private void bindEvent() {
		txtVip.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_vip:
			Intent intent = new Intent(activity,RechargeVipActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void initData() {
		getPersonalPic();
	}

	private void getPersonalPic(){
		// The first id is the viewer's and the second is the page owner's.
		HttpUtils.getPersonalPic(FunctionUtils.getMemberId(),memberId,new Callback(){

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if(response.getCode() == Constants.Code.SUCCESS){
					data = ((GetPersonalPicResponse)response).getData();
					ArrayList<String> picUrlList = data.getPicUrlList();
					// initPic clears the old pictures and handles an empty list itself
					initPic(picUrlList);
					// When the viewer may see every photo, the VIP prompt is hidden; otherwise it
					// is shown again, because the same layout is reused across fetches.
					if(data.isCanViewAll()){
						layoutVip.setVisibility(View.GONE);
					}else{
						layoutVip.setVisibility(View.VISIBLE);
					}
				}else{
					ToastUtils.showShort(activity, response.getMessage());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(activity, response.getMessage());
			}

			@Override
			public void onEnd() {

			}

		});
	}

	private void initPic(final ArrayList<String> picUrlList){

		layoutImg.removeAllViews();

		LinearLayout layoutPic = null;

		int shownCount = 0;
		// The position in picUrlList, blanks included, as the pager gets the whole list.
		int index = -1;
		// Example: with CLIENT_WIDTH 1080, width is 980, and 980 >> 2 (that is, 980 / 4) gives
		// 245-pixel square cells.
		int width = MyApplication.CLIENT_WIDTH - 100;
		int imageViewWidth = width >> 2;
		// Each image view gets params of its own below, so only the last cell of a row has no
		// right margin.
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(imageViewWidth,imageViewWidth);
		if(picUrlList != null && picUrlList.size() > 0){
			for (final String picUrl : picUrlList) {
				index++;
				// Blank URLs take no grid slot, so shownCount counts only the pictures actually shown.
				if(StringUtils.isBlank(picUrl)){
					continue;
				}

				// shownCount & 3 is shownCount % 4 for non-negative shownCount, so a new row starts
				// at pictures 0, 4, 8 and so on.
				if((shownCount & 3) == 0){
					layoutPic = appendLayoutPic();
				}

				linearLayoutParams = new LinearLayout.LayoutParams(imageViewWidth,imageViewWidth);
				if((shownCount & 3) != 3){
					linearLayoutParams.rightMargin = 10;
				}

				View view = inflater.inflate(R.layout.layout_image_view_pic,null);
				ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
				// The tag holds the position in the full list. For [a, "", b], picture b gets tag
				// 2, which still points at b in the list the pager receives.
				imageView.setTag(index);
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity,ImagePagerActivity.class);
						// The pager receives the unfiltered list, blank entries included, so the
						// tag index lines up with it.
						intent.putExtra("image_urls", picUrlList);
						int currentItem = Integer.parseInt(v.getTag().toString());
						intent.putExtra("image_index", currentItem);
						startActivity(intent);
					}
				});
				// only the owner of the page may delete pictures
				if(FunctionUtils.getMemberId().longValue() == memberId.longValue()){
					imageView.setOnLongClickListener(new OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							new AlertDialog(activity).builder().setMsg("确定要删除该相片吗？")
							.setTitle("温馨提示")
							.setNegativeButton("取消",
									new OnClickListener() {
								@Override
								public void onClick(View v) {

								}
							}).setPositiveButton("确定",
									new OnClickListener() {
								@Override
								public void onClick(View v) {
									// The picture is identified by the owner's id and its URL as
									// shown in the grid.
									HttpUtils.deleteMemberPic(memberId, picUrl, new Callback(){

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
											// Runs after both success and failure, so the grid is
											// rebuilt from the server's current list either way.
											getPersonalPic();
										}

									});
								}
							}).show();
							return true;
						}
					});
				}
				imageView.setLayoutParams(linearLayoutParams);

				MyApplication.imageLoader.displayImage(picUrl, imageView);

				// layoutPic is non-null here because the first shown picture has shownCount 0, which
				// creates a row.
				layoutPic.addView(view);
				shownCount++;
			}
		}
	}

	/**
	 * Inflates one row, adds it to the end of layoutImg and gives it full width, with 20-pixel
	 * side margins and a 10-pixel gap below. The caller adds up to four image cells to the row it
	 * returns.
	 */
	private LinearLayout appendLayoutPic(){
		LinearLayout layoutPic = (LinearLayout) inflater.inflate(R.layout.layout_circle_pic,null);
		layoutImg.addView(layoutPic);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayoutParams.leftMargin = 20;
		linearLayoutParams.rightMargin = 20;
		linearLayoutParams.bottomMargin = 10;
		layoutPic.setLayoutParams(linearLayoutParams);

		return layoutPic;
	}
}
