/*
 * Fills a member's profile summary from a PersonalHomeBean passed in the arguments under
 * "personalHome", with no network call. This covers video count and latest video, VIP badge, level
 * icons, profile texts, gold and thumbnails of collected stores. onCreateView reuses the cached
 * view, then runs initView, bindEvent and initData in that order. initView reads the bean that the
 * other two check for null. Store thumbnails are laid out five per row by initPic and
 * appendLayoutPic. initLevelLogo turns the level into sun, moon and star glyphs drawn with the
 * app's icon font.
 */
package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.CollectStoreActivity;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.MyVideoActivity;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.bean.PersonalHomeBean;
import com.fenratec.xiangyu.entity.MemberVideo;
import com.fenratec.xiangyu.utils.DateUtils;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.StringUtils;

import java.util.List;

public class PersonalHomeFragment extends Fragment implements OnClickListener{

	private View view;

	private Activity activity;

	private LinearLayout layoutArrowR1;
	private LinearLayout layoutArrowR2;

	private LayoutInflater inflater;

	private PersonalHomeBean data;

	/**
	 * vip标志
	 */
	private ImageView imageViewType;

	/**
	 * 级别图标
	 */
	private LinearLayout layoutLevelLogo;

	private TextView txtVideoCount;
	private ImageView imageViewVideo;
	private TextView txtVideoDesc;
	private TextView txtVideoCreated;

	/**
	 * 店铺收藏个数
	 */
	private TextView txtStoreCount;
	/**
	 * 视频
	 * */
	private LinearLayout layoutVideo;
	private TextView txtMeetid;
	/**
	 * 个性签名
	 * */
	private TextView txtSign;
	/**
	 * 情感状态
	 * */
	private TextView txtAffection;
	/**
	 * 外貌形象
	 * */
	private TextView txtAppearance;
	/**
	 * 职业情况
	 * */
	private TextView txtProfession;
	/**
	 * 兴趣爱好
	 * */
	private TextView txtHobby;
	
	/**
	 * 个人拥有金币
	 * */
	private TextView txtGold;

	/**
	 * 店铺收藏图片
	 * */
	private LinearLayout layoutStoreImg;
	/**
	 * 店铺收藏
	 * */
	private LinearLayout layoutCollectStore;



	public String description;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(view == null || view.getContext() != inflater.getContext()){
			// The view is kept across recreations because the instance is retained, so it is
			// inflated once for each activity and does not keep an old one alive.
			view = inflater.inflate(R.layout.fragment_personal_home, container, false);
		}

		// Detach the reused view from any old container before returning it, because a view with a
		// parent cannot be added again.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		// data is assigned in initView, so bindEvent and initData must come after it; both do
		// nothing with a null bean.
		initView();
		bindEvent();
		initData();

		return view;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps data across configuration changes; the cached view is
		// inflated again for the new activity.
		setRetainInstance(true);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initView() {
		activity = getActivity();
		// Runs before inflater is set, because it only needs the already inflated view.
		initIconFont();

		inflater = activity.getLayoutInflater();

		// If the argument is missing or not this type, data is null and the screen keeps its
		// layout defaults with no click handlers.
		data = (PersonalHomeBean) getArguments().getSerializable("personalHome");

		txtVideoCount = (TextView) view.findViewById(R.id.txt_video_count);
		imageViewVideo = (ImageView) view.findViewById(R.id.image_view_video);
		txtVideoDesc = (TextView) view.findViewById(R.id.txt_video_desc);
		txtVideoCreated = (TextView) view.findViewById(R.id.txt_video_created);

		imageViewType = (ImageView) view.findViewById(R.id.image_view_type);
		txtStoreCount = (TextView) view.findViewById(R.id.txt_store_count);
		txtMeetid = (TextView) view.findViewById(R.id.txt_meetid);
		txtSign = (TextView) view.findViewById(R.id.txt_sign);
		txtAffection = (TextView) view.findViewById(R.id.txt_affection);
		txtAppearance = (TextView) view.findViewById(R.id.txt_appearance);
		txtProfession = (TextView) view.findViewById(R.id.txt_profession);
		txtHobby = (TextView) view.findViewById(R.id.txt_hobby);
		
		layoutLevelLogo = (LinearLayout) view.findViewById(R.id.layout_level_logo);
		layoutStoreImg = (LinearLayout) view.findViewById(R.id.layout_store_img);
		layoutCollectStore = (LinearLayout) view.findViewById(R.id.layout_collect_store);
		layoutVideo = (LinearLayout) view.findViewById(R.id.layout_video);
		

		txtGold = (TextView) view.findViewById(R.id.txt_gold);

	}

	private void initData() {
		if(data != null){

			// Appending "" turns the count into a String for setText.
			txtVideoCount.setText(data.getVideoCount()+"");

			MemberVideo video = data.getVideo();
			// Without a video, the thumbnail, title and date views keep whatever the layout
			// provides.
			if(video != null){
				MyApplication.imageLoader.displayImage(video.getPicUrl(), imageViewVideo);
				txtVideoDesc.setText(video.getTitle());
				txtVideoCreated.setText(DateUtils.parseCalendar2String(video.getCreated(),"yyyy-MM-dd"));
			}

			// Type 1 gets the gray VIP badge, and every other type gets the colored one.
			if(data.getType() == 1){
				imageViewType.setImageDrawable(getResources().getDrawable(R.drawable.vip_log_gray));
			}else{
				imageViewType.setImageDrawable(getResources().getDrawable(R.drawable.vip_logo));
			}

			initLevelLogo(data.getLevel());

			txtStoreCount.setText(data.getCollectStoreCount()+"");
			txtMeetid.setText(data.getMeetid()+"");
			txtSign.setText(data.getSign());
			txtAffection.setText(data.getAffection());
			txtAppearance.setText(data.getAppearance());
			txtProfession.setText(data.getProfession());
			txtHobby.setText(data.getHobby());
			txtGold.setText(data.getGold()+"");
			// Thumbnails are rebuilt on every onCreateView, because initPic first clears
			// layoutStoreImg.
			initPic(data.getCollectStorePicUrlList());
		}
	}


	private void initPic(List<String> picUrlList){

		layoutStoreImg.removeAllViews();

		LinearLayout layoutPic = null;

		int shownCount = 0;
		// Example: with CLIENT_WIDTH 1080, width is 880, and 880 / 5 gives 176-pixel square cells.
		int width = MyApplication.CLIENT_WIDTH - 200;
		int imageViewWidth = width / 5;
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(imageViewWidth,imageViewWidth);
		if(picUrlList != null && picUrlList.size() > 0){
			for (String picUrl : picUrlList) {
				// Blank URLs are skipped without using a slot, so shownCount counts only the
				// thumbnails actually shown.
				if(StringUtils.isBlank(picUrl)){
					continue;
				}

				// A new row starts at thumbnails 0, 5, 10 and so on.
				if(shownCount % 5 == 0){
					layoutPic = appendLayoutPic();
				}

				linearLayoutParams = new LinearLayout.LayoutParams(imageViewWidth,imageViewWidth);
				// The fifth cell of a row (shownCount % 5 == 4) gets no right margin, so the row
				// ends flush.
				if(shownCount % 5 != 4){
					linearLayoutParams.rightMargin = 10;
				}

				View view = inflater.inflate(R.layout.layout_image_view_pic,null);
				ImageView imageView = (ImageView) view.findViewById(R.id.image_view);

				imageView.setLayoutParams(linearLayoutParams);

				MyApplication.imageLoader.displayImage(picUrl, imageView);

				// layoutPic is set by the time this runs, because the first shown picture (shownCount 0)
				// creates a row.
				layoutPic.addView(view);
				shownCount++;
			}
		}
	}

	/**
	 * Inflates one row, adds it to the end of layoutStoreImg with full width, 20-pixel side
	 * margins and a 10-pixel bottom gap, and returns it so initPic can fill it with up to five
	 * cells.
	 */
	private LinearLayout appendLayoutPic(){
		LinearLayout layoutPic = (LinearLayout) inflater.inflate(R.layout.layout_circle_pic,null);
		layoutStoreImg.addView(layoutPic);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayoutParams.leftMargin = 20;
		linearLayoutParams.rightMargin = 20;
		linearLayoutParams.bottomMargin = 10;
		layoutPic.setLayoutParams(linearLayoutParams);

		return layoutPic;
	}

	/**
	 * getLevelLogo must return at least three counts: index 0 is five-star icons, 1 is moon icons,
	 * 2 is sun icons. They replace any icons already in layoutLevelLogo, suns first, then moons,
	 * then stars.
	 */
	private void initLevelLogo(int level){
		layoutLevelLogo.removeAllViews();
		List<Integer> levelLogo = FunctionUtils.getLevelLogo(level);
		int starCount = levelLogo.get(0);
		int moonCount = levelLogo.get(1);
		int sunCount = levelLogo.get(2);

		// Each icon is a text glyph drawn with the icon font. Example: if getLevelLogo returns [2,
		// 1, 0], no sun is added, then one moon, then two stars.
		for (int i = 0; i < sunCount; i++) {
			View view = inflater.inflate(R.layout.layout_level_logo,null);
			TextView txtFontLevelLogo = (TextView) view.findViewById(R.id.txt_font_level_logo);
			txtFontLevelLogo.setText(getString(R.string.font_sun));
			txtFontLevelLogo.setTypeface(MyApplication.iconfont);
			layoutLevelLogo.addView(view);
		}

		for (int i = 0; i < moonCount; i++) {
			View view = inflater.inflate(R.layout.layout_level_logo,null);
			TextView txtFontLevelLogo = (TextView) view.findViewById(R.id.txt_font_level_logo);
			txtFontLevelLogo.setText(getString(R.string.font_moon));
			txtFontLevelLogo.setTypeface(MyApplication.iconfont);
			layoutLevelLogo.addView(view);
		}

		for (int i = 0; i < starCount; i++) {
			View view = inflater.inflate(R.layout.layout_level_logo,null);
			TextView txtFontLevelLogo = (TextView) view.findViewById(R.id.txt_font_level_logo);
			txtFontLevelLogo.setText(getString(R.string.font_five_star));
			txtFontLevelLogo.setTypeface(MyApplication.iconfont);
			layoutLevelLogo.addView(view);
		}
	}

	private void bindEvent() {
		// Both entries open a screen for data's member, so without data they stay unbound.
		if(data != null){
			layoutCollectStore.setOnClickListener(this);
			layoutVideo.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The listeners are bound only when data is non-null, so data can be read here. The video
		// screen gets the member id under "targetId", and the store screen gets it under
		// "memberId".
		switch (v.getId()) {
		case R.id.layout_video:
			intent = new Intent(activity,MyVideoActivity.class);
			intent.putExtra("targetId", data.getMemberId());
			activity.startActivity(intent);
			break;
		case R.id.layout_collect_store:
			intent = new Intent(activity,CollectStoreActivity.class);
			intent.putExtra("memberId", data.getMemberId());
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Both arrow rows contain a child with the same id txt_arrow_r, so each is looked up inside
	 * its own row; searching from view would only find the first.
	 */
	private void initIconFont(){
		layoutArrowR1 = (LinearLayout) view.findViewById(R.id.layout_arrow_r_1);
		TextView txtArrowR1 = (TextView) layoutArrowR1.findViewById(R.id.txt_arrow_r);
		txtArrowR1.setTypeface(MyApplication.iconfont);

		layoutArrowR2 = (LinearLayout) view.findViewById(R.id.layout_arrow_r_2);
		TextView txtArrowR2 = (TextView) layoutArrowR2.findViewById(R.id.txt_arrow_r);
		txtArrowR2.setTypeface(MyApplication.iconfont);
	}
}
