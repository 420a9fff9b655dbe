/*
 * Shows the member's friend-circle feed in a pull-to-refresh list under a header with a cover
 * image, avatar and nickname, and opens the screens for posting a video, photos or plain text.
 * getFriendCircle appends one page to circleList and advances pageNumber, and loadData then hands
 * circleList to a single WeChatAdapter. A cover change comes back from FriendCirclePicActivity
 * under request 3 as a local path, which is stored per member id, shown at once, uploaded, and
 * then sent to the server as the returned URL. member is set in getheadView and read by every
 * later request, so getheadView has to run first.
 */
package com.fenratec.xiangyu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenratec.xiangyu.bean.FriendCircleBean;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.GetFriendCircleResponse;
import com.fenratec.xiangyu.response.UploadResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.fenratec.xiangyu.utils.Tools;
import com.fenratec.xiangyu.view.CommentSendDialog;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;
import com.elvinex.adapter.WeChatAdapter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.ActionSheetDialog.OnSheetItemClickListener;
import com.zf.iosdialog.widget.ActionSheetDialog.SheetItemColor;
import com.zf.iosdialog.widget.OnDialogClickListener;

import io.rong.app.photo.ChoosePictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 好友圈Activity
 */
public class FriendCircleActivity extends MyBaseActivity {
	
	private PullToRefreshListView listView;
	private WeChatAdapter adapter;
	private View headerView;
	private ImageView imageViewAvatar;
	private TextView txtNickname;
	private ImageView imageView;
	
	private Member member;
	
	private ActionSheetDialog editDialog;
	private ActionSheetDialog imageDialog;
	/**
	 * Camera shots are written under this directory on external storage, which is the same path
	 * FriendCirclePicActivity uses.
	 */
	private String localTempImgDir = Environment.getExternalStorageDirectory() + "/mytup";
	/**
	 * Static, so all instances share it; it is set just before the camera is launched and read
	 * back for request 2 in onActivityResult.
	 */
	private static File cameraFile;// 照片的名字
	public ScrollView scrollView;
	/**
	 * Holds every page loaded so far; only a pull-down refresh clears it.
	 */
	public List<FriendCircleBean> circleList;
	/**
	 * The next page to request, starting at 1; it advances only after a successful response, so a
	 * failed page is asked for again on the next pull-up.
	 */
	private int pageNumber = 1;
	private int pageSize = 10;
	
	/**
	 * Rebuilt on every onResume, so it always belongs to the current window.
	 */
	public CommentSendDialog commentDialog;// 评论的输入框
	
	@SuppressLint("HandlerLeak")
	@Override
	protected int layout() {
		return R.layout.activity_friend_circle;
	}
	
	@Override
	protected void initView() {
		super.initView();
		setTitle("好友圈");
		initIconFont();
		circleList = new ArrayList<FriendCircleBean>();
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		// BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
		// page.
		listView.setMode(Mode.BOTH);
		editDialog = new ActionSheetDialog(this).builder()
						
						.addSheetItem("小视频", SheetItemColor.Blue, new OnSheetItemClickListener() {
							
							@Override
							public void onClick(int which) {
								Intent intent = new Intent(FriendCircleActivity.this, CustomVideoActivity.class);
								intent.putExtra("max_time", 15000);
								intent.putExtra("source", "friend_circle");// 好友圈小视频
								startActivity(intent, false);
							}
						}).addSheetItem("拍照", SheetItemColor.Blue, new OnSheetItemClickListener() {
							
							@Override
							public void onClick(int which) {
								// With no SD card the item does nothing and shows no message.
								if (Tools.hasSdcard()) {
									File file = new File(localTempImgDir);
									if (!file.exists()) {
										file.mkdir();
									}
									// The name comes from the current time to the second, giving a
									// new file for each shot taken in a different second.
									cameraFile =
										new File(file.getAbsolutePath(), DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
											+ ".jpg");
									cameraFile.getParentFile().mkdirs();
									// EXTRA_OUTPUT makes the camera write to cameraFile, so the
									// request-2 branch judges success by whether that file exists.
									startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(cameraFile)), 2);
								}
							}
						})
						.addSheetItem("从手机相册选择", SheetItemColor.Blue, new OnSheetItemClickListener() {
							
							@Override
							public void onClick(int which) {
								Intent intent = new Intent(FriendCircleActivity.this, ChoosePictureActivity.class);
								// Up to 9 pictures can be chosen; the list of paths comes back
								// under request 86.
								intent.putExtra("max", 9);
								startActivityForResult(intent, 86);
							}
						}).setBtnText("取消", new OnDialogClickListener() {
							
							@Override
							public void onClick(View v) {
								
							}
						});
		
		imageDialog = new ActionSheetDialog(this).builder().addSheetItem("更换相册封面", SheetItemColor.Blue, new OnSheetItemClickListener() {
			
			@Override
			public void onClick(int which) {
				Intent intent = new Intent(FriendCircleActivity.this, FriendCirclePicActivity.class);
				// FriendCirclePicActivity returns the chosen local path in the "pic" extra, which
				// the request-3 branch reads.
				startActivityForResult(intent, 3);
				overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			}
		}).setBtnText("取消", new OnDialogClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		// Inflated without a parent here and attached to the list in initData.
		headerView = LayoutInflater.from(this).inflate(R.layout.friends_circle_head, null);
		imageViewAvatar = (ImageView) headerView.findViewById(R.id.image_view_avatar);
		txtNickname = (TextView) headerView.findViewById(R.id.txt_nickname);
		imageView = (ImageView) headerView.findViewById(R.id.image_view);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handled outside the switch; if the picker returns no data, the exception is caught and
		// no send screen opens.
		if (requestCode == 86) {
			try {
				ArrayList<String> imageList = data.getStringArrayListExtra("data");
				ArrayList<String> picList = new ArrayList<String>();
				// The chosen paths are copied into a new list, which is handed to
				// SendFriendCircleActivity.
				for (String path : imageList) {
					picList.add(path);
				}
				
				Intent intent = new Intent(this, SendFriendCircleActivity.class);
				intent.putStringArrayListExtra("pic", picList);
				startActivity(intent, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		switch (requestCode) {
		
			case 2:// 拍照
				// Success is judged by the file existing; a cancelled capture leaves no file and
				// shows nothing.
				if (Tools.hasSdcard() && cameraFile != null && cameraFile.exists()) {// 照片已保存在本地目录中
					ArrayList<String> picList = new ArrayList<String>();
					picList.add(cameraFile.getAbsolutePath());
					Intent intent = new Intent(this, SendFriendCircleActivity.class);
					intent.putStringArrayListExtra("pic", picList);
					startActivity(intent, false);
				} else if (resultCode != RESULT_CANCELED) {
					Toast.makeText(FriendCircleActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
				}
				break;
			case 3:// 更换相册封面
				try {
					// resultCode is not checked; a cancelled pick leaves data null, and the catch
					// below absorbs that.
					String pic = data.getStringExtra("pic");
					if (StringUtils.isNotBlank(pic)) {
						// The key includes the member id, so each account on the device keeps its
						// own cover, and getheadView gives this stored path priority over the
						// server's cover.
						MyApplication.preferenceUtils.set("friend_circle_pic" + member.getId(), pic);
						MyApplication.imageLoader.displayImage("file://" + pic, imageView);
						// Cover saving takes two requests: first the file is uploaded, then
						// changeCirclePic sends the returned URL.
						uploadPic(pic);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void uploadPic(String pic) {
		HttpUtils.upload(pic, new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == Constants.Code.SUCCESS) {
					// Only the first URL in the upload response is used, and a failed upload is
					// ignored without a message.
					changeCirclePic(((UploadResponse)response).getData().get(0));
				}
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				
			}
			
			@Override
			public void onEnd() {
				
			}
		});
	}
	
	private void changeCirclePic(String picUrl) {
		// No response is handled, because the local preference already holds the new cover.
		HttpUtils.changeCirclePic(member.getId(), picUrl, new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				
			}
			
			@Override
			public void onEnd() {
				
			}
		});
	}
	
	@Override
	protected void initData() {
		
		try {
			// Added here, before loadData's setAdapter can run, because older ListView versions
			// accept header views only before an adapter is set.
			listView.getRefreshableView().addHeaderView(headerView);
			// Must run before getFriendCircle, because it sets the member whose id the feed
			// request uses.
			getheadView();
			getFriendCircle();
			MyApplication.preferenceUtils.set("push_member", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getheadView() {
		member = FunctionUtils.getMember();
		// The cover is chosen in order: the locally stored path, then the member's circlePic, then
		// the built-in circle drawable.
		String pic = MyApplication.preferenceUtils.getString("friend_circle_pic" + member.getId());
		if (StringUtils.isBlank(pic)) {
			pic = member.getCirclePic();
			if (StringUtils.isBlank(pic)) {
				imageView.setImageResource(R.drawable.circle);
			} else {
				MyApplication.imageLoader.displayImage(pic, imageView);
			}
		} else {
			if (!pic.startsWith("http://")) {
				pic = "file://" + pic;
			}
			MyApplication.imageLoader.displayImage(pic, imageView);
		}
		MyApplication.imageLoader.displayImage(member.getAvatar(), imageViewAvatar);
		txtNickname.setText(member.getNickname());
	}
	
	/**
	 * 获取好友圈
	 */
	private void getFriendCircle() {
		
		// Requests page pageNumber with pageSize 10 rows.
		HttpUtils.getFriendCircle(member.getId(), pageNumber, pageSize, new Callback() {
			
			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == Constants.Code.SUCCESS) {
					List<FriendCircleBean> list = ((GetFriendCircleResponse)response).getData();
					// The page is appended to the list; a pull-down has already cleared
					// circleList, so on a refresh the first page replaces the old rows.
					circleList.addAll(list);
					pageNumber++;
				}
				// loadData runs even when the code is not SUCCESS, which leaves the list showing
				// what it already held.
				loadData();
			}
			
			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(FriendCircleActivity.this, response.getMessage());
			}
			
			@Override
			public void onEnd() {
				// The refresh indicator is stopped here, so it stops on every response.
				listView.onRefreshComplete();
			}
		});
	}
	
	/**
	 * 加载分页列表数据
	 */
	public void loadData() {
		// The adapter is created only on the first load; later loads pass it the same list and
		// notify it of the change.
		if (adapter != null) {
			adapter.setData(circleList);
			adapter.notifyDataSetChanged();
		} else {
			adapter = new WeChatAdapter(this);
			adapter.setData(circleList);
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			Activity activity = this;
			// When this activity is embedded in a parent, the comment dialog is built on the
			// parent activity instead.
			if (this.getParent() != null) {
				activity = this.getParent();
			}
			commentDialog = new CommentSendDialog(activity).builder();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void bindEvent() {
		super.bindEvent();
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is reset and the list cleared before the request, so the response
				// replaces the feed instead of adding to it.
				pageNumber = 1;
				circleList.clear();
				getFriendCircle();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// No reset happens here, so this loads pageNumber, which the last success already
				// advanced.
				getFriendCircle();
			}
			
		});
		// Image loading pauses during scrolling and flinging, which keeps the list smooth.
		listView.setOnScrollListener(new PauseOnScrollListener(MyApplication.imageLoader, true, true));
		imageView.setOnClickListener(this);
		imageViewAvatar.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.image_view:// 相册封面
				imageDialog.show();
				break;
			case R.id.image_view_avatar:// 个人好友圈
				Intent intent = new Intent(this, PersonalFriendCircleActivity.class);
				// The member's own id goes in as targetId, so the avatar opens the member's own
				// circle.
				intent.putExtra("targetId", FunctionUtils.getMemberId());
				startActivity(intent, false);
				break;
			default:
				break;
		}
	}
	
	/**
	 * 对某个好友圈进行评论
	 * 
	 * @param circleId 好友圈Id
	 * @param parentMemberId 被回复用户的Id，回复别人的评论时填写这个参数
	 * @param content 内容
	 * @param memberId 用户id
	 */
	
	public void addComment(Long circleId, Long parentMemberId, String content, Long memberId, Callback callback) {
		// The arguments are passed on in a different order from this method's parameters: circle,
		// member, content, parent member.
		HttpUtils.addCircleComment(circleId, memberId, content, parentMemberId, callback);
	}
	
	/**
	 * 初始化Font字体
	 */
	private void initIconFont() {
		// header_txt_right is looked up on the activity, so it must be part of this screen's
		// layout; it shows an icon-font glyph.
		TextView txtRight = (TextView) findViewById(R.id.header_txt_right);
		txtRight.setTypeface(MyApplication.iconfont);
		txtRight.setText(R.string.font_edit);
		txtRight.setVisibility(View.VISIBLE);
		
		txtRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				editDialog.show();
			}
		});
		// 长按发布纯文字好友圈
		txtRight.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				Intent intent = new Intent(FriendCircleActivity.this, SendFriendCircleActivity.class);
				// An empty picture list opens the send screen for a text-only post.
				intent.putStringArrayListExtra("pic", new ArrayList<String>());
				startActivity(intent, false);
				// Returning true consumes the long press, so the click listener that opens
				// editDialog does not also run on release.
				return true;
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
