/*
 * Shows one video, identified by the "videoId" extra: the author's avatar, nickname, charm value
 * and stars, the title, a gift grid, the player, and a paged comment list inside a pull-up scroll
 * view. initData starts getVideoDetail and the first getVideoComment page together. The detail
 * callback fills bean and targetId, decides whether the viewer is the author, and configures the
 * gift and share dialogs. The comment callbacks append pages to commentList, advance pageNumber
 * and stretch the list view to its full height. Posting a comment resets the list to page 1 and
 * reloads it.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenratec.xiangyu.bean.CommentBean;
import com.fenratec.xiangyu.bean.ItemGiveBean;
import com.fenratec.xiangyu.bean.VideoDetailBean;
import com.fenratec.xiangyu.enumberation.ItemGiveType;
import com.fenratec.xiangyu.fragment.VideoViewFragment;
import com.fenratec.xiangyu.response.GetVideoCommentResponse;
import com.fenratec.xiangyu.response.GetVideoDetailResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.fenratec.xiangyu.view.ItemGiveDialog;
import com.fenratec.xiangyu.view.ShareDialog;
import com.jobnew.encryption.SessionKey;
import com.vellanex.application.BaseFragmentActivity;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailActivity extends BaseFragmentActivity implements View.OnClickListener{

	private PullToRefreshScrollView scrollView;
	private ImageView imageViewAvatar;
	private TextView txtNickname,txtMeili,txtMore;
	private LinearLayout layoutStar,layoutShare;
	private TextView txtFontItem,txtTitle;
	private LinearLayout layoutVideoContainer;
	private RelativeLayout layoutItem;
	private ShareDialog shareDialog;
	private LayoutInflater inflater;
	/**
	 * Read from the intent with 0 as the default; passed unchanged to every request and to
	 * GiveItemActivity.
	 */
	private Long videoId = null;
	private TextView txtHeaderTitle,txtLeft,txtRight;
	private GridView gridView;
	private ListAdapter<ItemGiveBean> gridViewAdapter;
	/**
	 * Next page to request; it advances only after a page comes back with a success code.
	 */
	private int pageNumber = 1;
	private int pageSize = 10;
	private ListView listView;
	/**
	 * Accumulates every loaded page in order; addVideoComment replaces it with a fresh list before
	 * reloading.
	 */
	private List<CommentBean> commentList;
	private ListAdapter<CommentBean> listViewAdapter;
	private LinearLayout layoutAddComment;
	private EditText editContent;
	private TextView txtSend;
	
	/**
	 * memberId is the signed-in viewer; targetId is the video id from the detail response and is
	 * handed to the gift dialog.
	 */
	private Long memberId,targetId;
	/**
	 * An empty bean until getVideoDetail succeeds, after which it holds the server data used by
	 * the avatar click, follow and share.
	 */
	private VideoDetailBean bean = null;
	private ItemGiveDialog itemDialog;
	
	@Override
	protected int layout() {
		return R.layout.activity_video_detail;
	}

	@Override
	protected void initView() {
		inflater = getLayoutInflater();
		memberId = FunctionUtils.getMemberId();
		txtRight = (TextView) findViewById(R.id.header_txt_right);
		txtRight.setText(R.string.font_guanzhu);
		txtRight.setTypeface(MyApplication.iconfont);
		txtHeaderTitle = (TextView) findViewById(R.id.header_txt_title);
		txtHeaderTitle.setText("视频详情");
		txtLeft = (TextView) findViewById(R.id.header_txt_left);
		txtLeft.setTypeface(MyApplication.iconfont);
		initIconFont();
		txtTitle = (TextView)findViewById(R.id.txt_title);
		layoutItem = (RelativeLayout)findViewById(R.id.layout_item);
		bean = new VideoDetailBean();
		layoutVideoContainer = (LinearLayout) findViewById(R.id.layout_video_container);
		// Makes the player area a square whose side is the client width, e.g. 1080 × 1080 on a
		// 1080-wide screen.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MyApplication.CLIENT_WIDTH, MyApplication.CLIENT_WIDTH);
		layoutVideoContainer.setLayoutParams(params);
		layoutStar = (LinearLayout) findViewById(R.id.layout_star);
		imageViewAvatar = (ImageView) findViewById(R.id.image_view);
		txtNickname = (TextView) findViewById(R.id.txt_nickname);
		txtMeili = (TextView) findViewById(R.id.txt_meili);
		txtMore = (TextView) findViewById(R.id.txt_more);
		layoutShare = (LinearLayout) findViewById(R.id.layout_share);
		gridView = (GridView)findViewById(R.id.grid_view);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		// Only pulling from the bottom is allowed; that gesture loads the next comment page.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The labels and icon of the start-side loading layout are blanked so no refresh text or
		// icon shows there.
		ILoadingLayout startLabels = scrollView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel(""); // 刚下拉时，显示的提示
		startLabels.setRefreshingLabel(""); // 刷新时
		startLabels.setReleaseLabel(""); // 下来达到一定距离时，显示的提示
		startLabels.setLoadingDrawable(null); //刷新图标
		listView = (ListView)findViewById(R.id.list_view);
		videoId = getIntent().getLongExtra("videoId", 0L);
		// Follow stays hidden until the detail shows that the viewer is not the author.
		txtRight.setVisibility(View.GONE);
		layoutAddComment = (LinearLayout)findViewById(R.id.layout_add_comment);
		txtSend = (TextView)findViewById(R.id.txt_send);
		editContent = (EditText)findViewById(R.id.edit_content);
		txtRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				applyFriend();
			}
		});
		txtLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Built now so a tap on the gift row always has a dialog; its target and type are filled
		// in only after the detail loads.
		itemDialog = new ItemGiveDialog(this).builder();
	}

	@Override
	protected void initData() {
		// Must exist before getVideoComment, whose success callback appends to it.
		commentList = new ArrayList<CommentBean>();
		getVideoDetail();
		getVideoComment();
	}
	
	@Override
	protected void bindEvent() {
		txtSend.setOnClickListener(this);
		txtMore.setOnClickListener(this);
		layoutItem.setOnClickListener(this);
		imageViewAvatar.setOnClickListener(this);
		layoutShare.setOnClickListener(this);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Each pull-up requests pageNumber, which the previous success already advanced.
				getVideoComment();
			}
		});
	}
	
	/**
	 * 设置星级
	 * @param star
	 */
	private void initStar(int star){
		layoutStar.removeAllViews();
		// Adds one star view per point, so 3 gives three stars and 0 or a negative value leaves
		// the row empty.
		for(int i=0;i<star;i++){
			View view = inflater.inflate(R.layout.layout_star, null);
			TextView txtFontFiveStar = (TextView)view.findViewById(R.id.txt_font_five_star);
			txtFontFiveStar.setTextColor(getResources().getColor(R.color.meili_yellow));
			txtFontFiveStar.setTypeface(MyApplication.iconfont);
			layoutStar.addView(view);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.image_view:
			Intent intent = new Intent(this,PersonalHomeActivity.class);
			// Uses the author id from bean, which is only filled after the detail request
			// succeeds.
			intent.putExtra("memberId", bean.getMemberId());
			startActivity(intent, false);
			break;
		case R.id.layout_share:
			// shareDialog is created in the detail callback, so a share tap before that does
			// nothing.
			if(shareDialog!=null){
				shareDialog.show();
			}
			break;
		case R.id.txt_more:
			Intent intent1 = new Intent(this,GiveItemActivity.class);
			intent1.putExtra("videoId", videoId);
			startActivity(intent1, false);
			break;
		case R.id.layout_item:
			itemDialog.show();
			break;
		case R.id.txt_send:
			addVideoComment();
			break;
		}
	}
	
	private void getVideoDetail(){
		HttpUtils.getVideoDetail(videoId, new com.vellanex.http.api.Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if(response.getCode()==Constants.Code.SUCCESS){
					bean = ((GetVideoDetailResponse)response).getData();
					targetId = bean.getVideoId();
					// Compared via longValue() because == on two Long objects compares references;
					// the author does not see follow, comment or gift controls.
					if(bean.getMemberId().longValue()!=memberId.longValue()){
						txtRight.setVisibility(View.VISIBLE);
						layoutAddComment.setVisibility(View.VISIBLE);
						layoutItem.setVisibility(View.VISIBLE);
					}
					MyApplication.imageLoader.displayImage(bean.getAvatar(), imageViewAvatar);
					txtNickname.setText(bean.getNickname());
					txtMeili.setText("魅力值："+bean.getMeili());
					initStar(bean.getStar());
					txtTitle.setText(bean.getTitle());
					initItemView(bean.getItemList());
					// The player can only be created here, once the video and picture URLs are
					// known.
					VideoViewFragment fragment = VideoViewFragment.newInstance(bean.getVideoUrl(), bean.getPicUrl());
					showFragment(fragment, R.id.layout_video_container);
					itemDialog.targetId = targetId;
					itemDialog.type = ItemGiveType.Video;
					// The share text falls back to a fixed message when the title is blank; both
					// media URLs go into the link through SessionKey.encrypt.
					shareDialog = new ShareDialog(VideoDetailActivity.this)
					.imageUrl(bean.getPicUrl())
					.content(StringUtils.isBlank(bean.getTitle())?"女神与你相遇，我在相遇等着你，喜欢我的就赶紧猛戳播放吧！":bean.getTitle())
					.shareUrl("http://share.example/app/video.jsp?video="+SessionKey.encrypt(bean.getVideoUrl())+"&pic="+SessionKey.encrypt(bean.getPicUrl()))
					.builder();
				}else{
					ToastUtils.showShort(VideoDetailActivity.this, response.getMessage());
				}
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(VideoDetailActivity.this, response.getMessage());
			}
			
			@Override
			public void onEnd() {

			}
		});
	}
	
	private void getVideoComment(){
		HttpUtils.getVideoComment(videoId, pageNumber, pageSize, new com.vellanex.http.api.Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if(response.getCode()==Constants.Code.SUCCESS){
					// A non-success code leaves the page number and list untouched and shows
					// nothing.
					pageNumber++;
					commentList.addAll(((GetVideoCommentResponse)response).getData());
					loadCommentData();
				}
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(VideoDetailActivity.this, response.getMessage());
			}
			
			@Override
			public void onEnd() {
				// Runs on success and failure alike, so the pull-up indicator always stops.
				scrollView.onRefreshComplete();
			}
		});
	}
	
	/**
	 * 初始化礼物
	 * @param gridItems
	 */
	private void initItemView(List<ItemGiveBean> gridItems){ 
		// A null or empty gift list leaves the grid without a new adapter.
		if(gridItems!=null&&gridItems.size()>0){
			gridViewAdapter = new ListAdapter<ItemGiveBean>(gridItems, this, R.layout.cell_video_detail_item);
			gridView.setAdapter(gridViewAdapter);
		}
    }
	
	/**
	 * 加载评论数据
	 */
	private void loadCommentData(){
		// The adapter is reused after the first page; setData also points it at a replaced
		// commentList after a new comment.
		if(listViewAdapter!=null){
			listViewAdapter.setData(commentList);
			listViewAdapter.notifyDataSetChanged();
		}else{
			listViewAdapter = new ListAdapter<CommentBean>(commentList, this, R.layout.cell_comment);
			listView.setAdapter(listViewAdapter);
		}
		// A ListView inside a ScrollView would not size itself, so its height is set to fit every
		// row, e.g. 3 rows of 100px with a 2px divider give 300 + 2·2 + 20 = 324.
		int totalHeight = 0;
		int len = listViewAdapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = listViewAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
			listItem.measure(0, 0); // 计算子项View的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (len - 1))+20;
		listView.setLayoutParams(params);
	}
	
	/**
	 * 添加评论
	 */
	private void addVideoComment(){
		String content = editContent.getText().toString();
		if(StringUtils.isBlank(content)){
			ToastUtils.showShort(this, "请输入评论内容！");
		}else{
			progressDialog.show();
			HttpUtils.addVideoComment(memberId, videoId, content, new com.vellanex.http.api.Callback() {
				
				@Override
				public <T extends JobnewResponse> void onSuccess(T response) {
					ToastUtils.showShort(VideoDetailActivity.this, response.getMessage());
					// A new list and page 1 make the reload start from the first page, so the new
					// comment appears without duplicating rows already loaded.
					commentList = new ArrayList<CommentBean>();
					pageNumber = 1;
					getVideoComment();
				}
				
				@Override
				public <T extends JobnewResponse> void onFailure(T response) {
					ToastUtils.showShort(VideoDetailActivity.this, response.getMessage());
				}
				
				@Override
				public void onEnd() {
					progressDialog.dismiss();
					// Cleared in onEnd, so the input is emptied whether posting succeeded or
					// failed.
					editContent.setText("");
				}
			});
		}
	}
	
	/**
	 * 添加好友
	 */
	private void applyFriend(){
		progressDialog.show();
		// Sends a friend request to the video's author with an empty message.
		HttpUtils.applyFriend(memberId, bean.getMemberId(), "", new com.vellanex.http.api.Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				ToastUtils.showShort(VideoDetailActivity.this, response.getMessage());
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(VideoDetailActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * 初始化按钮的图标字体
	 */
	private void initIconFont(){
		txtFontItem = (TextView)findViewById(R.id.txt_font_item);
		txtFontItem.setTypeface(MyApplication.iconfont);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
