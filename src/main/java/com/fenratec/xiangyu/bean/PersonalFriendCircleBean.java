/*
 * Holds one time group of friend-circle posts, a time label plus its posts, and draws it into a
 * list cell. For each post the draw inflates a content view with a delete button for the viewer's
 * own posts, a comment icon, either a picture preview or text with an optional video, and the
 * post's existing comments. New comments are typed in the activity's comment dialog and sent
 * through the activity. Each one is appended to the cell at once; only when the server reports
 * success is it given the returned id and saved to the local database. Deleting asks for
 * confirmation, issues the request, drops the post from `result` (and this group from the
 * activity's list once it is empty), then asks the activity to reload.
 */
package com.fenratec.xiangyu.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.PersonalFriendCircleActivity;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.VideoPreviewActivity;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.fragment.VideoViewFragment;
import com.fenratec.xiangyu.image.ImagePagerActivity;
import com.fenratec.xiangyu.response.AddCircleCommentResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.listener.OnDrawViewListener;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so a whole group, including its post list, can be passed around; the list adapter
 * calls the three-argument onDrawView to bind it to a row.
 */
public class PersonalFriendCircleBean extends OnDrawViewListener implements Serializable {

	private static final long serialVersionUID = -3868209486051960019L;
	
	/**
	 * Shown unchanged in the txt_time view at the top of the cell.
	 */
	private String time;
	/**
	 * Starts empty rather than null; deleteCircle removes entries from this same list, so a redraw
	 * reflects the removal.
	 */
	private List<FriendCircleBean> result = new ArrayList<FriendCircleBean>();

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<FriendCircleBean> getResult() {
		return result;
	}

	public void setResult(List<FriendCircleBean> result) {
		this.result = result;
	}
	
	/**
	 * Left empty; all drawing is done in the overload that also receives the context and activity.
	 */
	@Override
	public void onDrawView(View v) {

	}
	/**
	 * 显示fragment
	 */
	protected void showFragment(FragmentActivity activity,Fragment fragment, int layoutID){
		// The container id passed in is a view id that onDrawView set to the post's circle id.
		FragmentTransaction transaction = activity.getSupportFragmentManager()
				.beginTransaction();
		// Adding a fragment that is already added throws, so it is only added the first time;
		// show() runs either way. It replaces the fragment an earlier draw put in that container.
		if (!fragment.isAdded()) {
			transaction.replace(layoutID,fragment);
		}

		transaction.show(fragment).commit();
	}
	
	/**
	 * The cancel button does nothing, so only the confirm button changes any state.
	 */
	private void deleteCircle(Context context,final Activity activity, final Long circleId, final Long memberId) {
		new AlertDialog(context).builder().setMsg("确定删除吗？").setTitle("温馨提示")
				.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		}).setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callbacks are empty: the result of the request is not checked, and the local
				// removal below runs right after the request is issued.
				HttpUtils.deleteCircle(circleId, memberId, new Callback() {
					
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
				// Requires the activity to be a PersonalFriendCircleActivity; any other activity
				// makes this cast throw.
				PersonalFriendCircleActivity friendCircleActivity =(PersonalFriendCircleActivity) activity;
				// Only this post leaves the time group; the group goes when it has no post left.
				for (FriendCircleBean b : new ArrayList<FriendCircleBean>(result)) if (circleId.equals(b.getCircleId())) result.remove(b);
				// The group is removed by identity, using this bean itself rather than a copy.
				if (result.isEmpty()) friendCircleActivity.list.remove(PersonalFriendCircleBean.this);
				// Reload after the local edit so the list no longer shows the deleted post.
				friendCircleActivity.loadData();
			}
		}).show();
	}
	
	/**
	 * Caches the time label and post container, so repeated draws of a recycled row skip the
	 * findViewById lookups.
	 */
	private static class ViewHolder{
		private TextView txtTime;
		private LinearLayout layoutContent;
	}

	@Override
	public void onDrawView(View v, final Context context, final Activity activity) {
		// A recycled row already carries its holder in the tag; only a fresh row does the lookups.
		ViewHolder holder = (ViewHolder) v.getTag();
		if (holder==null) {
			holder = new ViewHolder();
			holder.txtTime = (TextView) v.findViewById(R.id.txt_time);
			holder.layoutContent = (LinearLayout) v.findViewById(R.id.layout_content);
			v.setTag(holder);
		}
		holder.txtTime.setText(this.time);
		// Existing post views are cleared first, so redrawing a recycled row does not stack posts
		// from an earlier binding; a null or empty list skips the whole block.
		if (result!=null && result.size()>0) {
			holder.layoutContent.removeAllViews();
			for (final FriendCircleBean bean:result) {
				LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated without a parent; it is attached to layoutContent at the end of the
				// loop.
				final View view = infalInflater.inflate(R.layout.cell_friend_circle_content, null);
				TextView txtDelete = (TextView) view.findViewById(R.id.txt_delete);
				// Both ids are unboxed with longValue, so both must be non-null; the delete button
				// appears only when the post's author is the current member.
				if (FunctionUtils.getMemberId().longValue()==bean.getMemberId().longValue()) {
					txtDelete.setVisibility(View.VISIBLE);
					txtDelete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							deleteCircle(context,activity, bean.getCircleId(), bean.getMemberId());
						}
					});
				}else{
					txtDelete.setVisibility(View.GONE);
				}
				TextView txtFontComment = (TextView) view.findViewById(R.id.txt_font_comment);
				txtFontComment.setTypeface(MyApplication.iconfont);
				txtFontComment.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Member parentMember = new Member();
						// Id 0 marks a top-level comment; addComment treats only ids above 0 as a
						// reply to someone.
						parentMember.setId(Long.valueOf(0));
						addComment(view, context, activity, parentMember, bean.getCircleId());
					}
				});
				final String videoUrl = bean.getVideoUrl();
				final ArrayList<String> picUrlList = bean.getPicUrlList();
				// Pictures take precedence: a post with at least one picture uses the picture
				// layout, and its video, if any, is not shown.
				if (picUrlList != null && picUrlList.size()>0) {
					LinearLayout layoutPicText = (LinearLayout) view.findViewById(R.id.layout_pic_text);
					if (StringUtils.isNotBlank(bean.getContent())) {
						TextView txtContent = (TextView) layoutPicText.findViewById(R.id.txt_text1);
						txtContent.setText(bean.getContent());
						txtContent.setVisibility(View.VISIBLE);
					}
					((TextView) layoutPicText.findViewById(R.id.txt_pic_size)).setText("共"+picUrlList.size()+"张");
					ImageView imageView = (ImageView) layoutPicText.findViewById(R.id.image_view_pic);
					MyApplication.imageLoader.displayImage(picUrlList.get(0), imageView);
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity, ImagePagerActivity.class);
							intent.putExtra("image_urls", picUrlList);
							// The pager always opens at the first picture, whichever one the user
							// meant.
							intent.putExtra("image_index", 0);
							activity.startActivity(intent);
						}
					});
					layoutPicText.setVisibility(View.VISIBLE);
				}else{
					LinearLayout layoutText = (LinearLayout) view.findViewById(R.id.layout_text);
					if (StringUtils.isNotBlank(bean.getContent())) {
						TextView txtContent = (TextView) layoutText.findViewById(R.id.txt_text2);
						txtContent.setText(bean.getContent());
					}
					if (StringUtils.isNotBlank(videoUrl)) {
						LinearLayout layoutVideo = (LinearLayout) layoutText.findViewById(R.id.layout_video);
						// The circle id becomes the container's view id, giving each post's video
						// its own target for the fragment transaction in showFragment.
						layoutVideo.setId(bean.getCircleId().intValue());
						layoutVideo.setVisibility(View.VISIBLE);
						// A new fragment is built on each draw; showFragment decides whether it is
						// added to the container.
						VideoViewFragment videoViewFragment = VideoViewFragment.newInstance(videoUrl, null, false, true, false);
						showFragment((FragmentActivity) activity,videoViewFragment,layoutVideo.getId());
						layoutVideo.setOnClickListener(new View.OnClickListener() {
	
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(activity, VideoPreviewActivity.class);
								intent.putExtra("path", videoUrl);
								activity.startActivity(intent);
							}
						});
					}
					layoutText.setVisibility(View.VISIBLE);
				}
				
				// Comments already stored on the post are appended in list order under this post's
				// view.
				List<CircleCommentBean> commentList = bean.getCommentList();
				if (commentList != null && commentList.size()>0) {
					for (CircleCommentBean circleCommentBean:commentList) {
						appendCommentLayout(view, context, activity, circleCommentBean, bean.getCircleId());
						
					}
				}
				holder.layoutContent.addView(view);
			}
			
		}
	}
	/**
	 * 添加评论
	 */
	public void addComment(final View view, final Context context,final Activity activity, final Member parentMember, final Long circleId){
		// Only a PersonalFriendCircleActivity supplies the shared comment dialog; for any other
		// activity the call does nothing.
		if (activity instanceof PersonalFriendCircleActivity) {
			final PersonalFriendCircleActivity friendCircleActivity = (PersonalFriendCircleActivity) activity;
			friendCircleActivity.commentDialog.show();
			// A reply shows "回复：" plus the nickname of the member being answered; a top-level
			// comment clears the hint.
			if (parentMember.getId()>0) {
				friendCircleActivity.commentDialog.editCommentContent.setHint("回复："+parentMember.getNickname());
			}else{
				friendCircleActivity.commentDialog.editCommentContent.setHint("");
			}
			
			// The listener is replaced on every call, so Send uses the post and parent member from
			// the latest tap.
			friendCircleActivity.commentDialog.txtSend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String content = friendCircleActivity.commentDialog.editCommentContent.getText().toString();
					if (StringUtils.isBlank(content)) {
						ToastUtils.showShort(activity, "请输入评论内容！");
					}else {
						// The comment bean is built locally from the typed text and the current
						// member before any server response arrives.
						Long memberId = FunctionUtils.getMemberId();
						Long parentMemberId = parentMember.getId();
						final CircleCommentBean circleCommentBean =new CircleCommentBean();
						circleCommentBean.setContent(content);
						circleCommentBean.setCircleId(circleId);
						circleCommentBean.setMemberId(memberId);
						circleCommentBean.setNickname(FunctionUtils.getMember().getNickname());
						// Parent fields are filled only for a reply (id above 0); a top-level
						// comment leaves them unset.
						if (parentMemberId>0) {
							circleCommentBean.setParentMemberId(parentMemberId);
							circleCommentBean.setParentNickname(parentMember.getNickname());
						}
						friendCircleActivity.addComment(circleId, parentMemberId, content, memberId, new Callback() {
							
							@Override
							public <T extends JobnewResponse> void onSuccess(T response) {
								// The server's returned id is stored on the bean and the bean
								// saved locally, but only on a success code; failure is ignored.
								if (response.getCode() == Constants.Code.SUCCESS) {
									AddCircleCommentResponse addCircleCommentResponse = (AddCircleCommentResponse) response;
									circleCommentBean.setCommentId(addCircleCommentResponse.getData());
									MyApplication.db.save(circleCommentBean);
								}
							}
							
							@Override
							public <T extends JobnewResponse> void onFailure(T response) {
							}
							
							@Override
							public void onEnd() {
							}
						});
						// Appended at once, before the request finishes, so the comment shows up
						// whatever the server answers.
						appendCommentLayout(view, context, activity, circleCommentBean, circleId);
						// Clear the text and hint so the next comment starts empty, then close the
						// dialog.
						friendCircleActivity.commentDialog.editCommentContent.setText("");
						friendCircleActivity.commentDialog.editCommentContent.setHint("");
						friendCircleActivity.commentDialog.dismiss();
					}
				}
			});
		}
	}
	/**
	 * Adds one comment row under the given post view and makes the comment area visible.
	 */
	private void appendCommentLayout(final View view, final Context context,final Activity activity, final CircleCommentBean circleCommentBean,final Long circleId){
		LinearLayout layoutComment = (LinearLayout) view.findViewById(R.id.layout_comment);
		LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View commentView = infalInflater.inflate(R.layout.layout_circle_comment, null);
		((TextView) commentView.findViewById(R.id.txt_nickname)).setText(circleCommentBean.getNickname());
		// The literal text "null" is treated like a blank parent nickname, so neither shows a
		// reply line.
		if (StringUtils.isNotBlank(circleCommentBean.getParentNickname()) && !"null".equals(circleCommentBean.getParentNickname())) {
			((TextView) commentView.findViewById(R.id.txt_parent_nickname)).setText(circleCommentBean.getParentNickname());
			((TextView) commentView.findViewById(R.id.txt_replay)).setVisibility(View.VISIBLE);
		}
		((TextView) commentView.findViewById(R.id.txt_comment)).setText(circleCommentBean.getContent());
		layoutComment.addView(commentView);
		layoutComment.setVisibility(View.VISIBLE);
		// Tapping a comment starts a reply to its author, carried over as the parent member with
		// that author's id and nickname.
		commentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Member parentMember =new Member();
				parentMember.setId(circleCommentBean.getMemberId());
				parentMember.setNickname(circleCommentBean.getNickname());
				addComment(view, context, activity, parentMember, circleId);
			}
		});
	}

	
}
