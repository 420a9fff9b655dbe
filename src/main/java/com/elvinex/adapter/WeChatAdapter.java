/*
 * Binds a list of friend-circle posts to list rows, each showing an avatar, text, an optional
 * embedded video fragment, an image grid, its comments and, for the user's own posts, a delete
 * link. getView reuses a ViewHolder kept as the row's tag, fills the row from the post at that
 * position, and calls appendCommentLayout once per comment. Tapping the comment icon or another
 * member's comment goes through addComment, which reuses the activity's single comment dialog.
 * Adding or deleting a comment or a post edits the activity's circleList at the row position and
 * then calls its loadData to redraw. setData must be given a list before the list view asks for
 * the count.
 */
package com.elvinex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.FriendCircleActivity;
import com.fenratec.xiangyu.MyApplication;
import com.fenratec.xiangyu.PersonalHomeActivity;
import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.VideoPreviewActivity;
import com.fenratec.xiangyu.bean.CircleCommentBean;
import com.fenratec.xiangyu.bean.FriendCircleBean;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.fragment.VideoViewFragment;
import com.fenratec.xiangyu.image.ImagePagerActivity;
import com.fenratec.xiangyu.response.AddCircleCommentResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.fenratec.xiangyu.view.MoreTextView;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;
import com.elvinex.widget.NoScrollGridView;
import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.AlertDialog;
import com.zf.iosdialog.widget.OnDialogClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no copy of the posts: mList is the list passed to setData, and the row positions taken
 * from it are also used to index the activity's circleList.
 */
public class WeChatAdapter extends BaseAdapter {

    /**
     * Typed as FriendCircleActivity so getView can add video fragments through its support
     * fragment manager.
     */
    private FriendCircleActivity activity;
    private LayoutInflater inflater;

    private List<FriendCircleBean> mList;

    /**
     * Stores only the reference and does not call notifyDataSetChanged, so the caller has to
     * trigger the redraw.
     */
    public void setData(List<FriendCircleBean> _list) {
        mList = _list;
    }

    public WeChatAdapter(FriendCircleActivity _activity) {
        activity = _activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // Requires setData to have been called with a non-null list first.
        return mList.size();
    }

    @Override
    public FriendCircleBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever posts are inserted or removed.
        return position;
    }

    /**
     * Adds the fragment into the container with id layoutID only when it is not yet added, then
     * shows it; commit is asynchronous, so the fragment attaches after this returns.
     */
    protected void showFragment(FragmentActivity activity, Fragment fragment, int layoutID) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            ft.add(layoutID, fragment);
        }
        ft.show(fragment).commit();
    }

    /**
     * commitAllowingStateLoss lets the hide run even after the activity has saved its state; any
     * exception is printed and ignored.
     */
    protected void hideFragment(FragmentActivity activity, Fragment fragment) {
        try {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.hide(fragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // First use of this row: inflating with the parent and false gives the view the parent's
        // layout params without attaching it, as ListView requires.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.friends_circle_item, parent, false);

            holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridView);

            holder.layoutVideo = (LinearLayout) convertView.findViewById(R.id.layout_video);
            holder.layoutComment = (LinearLayout) convertView.findViewById(R.id.layout_comment);

            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);

            holder.txtContent = (MoreTextView) convertView.findViewById(R.id.txt_content);
            holder.txtCreated = (TextView) convertView.findViewById(R.id.txt_time);
            holder.txtFontComment = (TextView) convertView.findViewById(R.id.txt_font_comment);
            holder.txtNickname = (TextView) convertView.findViewById(R.id.txt_nickname);
            holder.txtDelete = (TextView) convertView.findViewById(R.id.txt_delete);

            convertView.setTag(holder);
        } else {
            // A recycled row already holds its views, and possibly a video fragment, in the tag.
            holder = (ViewHolder) convertView.getTag();
        }

        // With an empty list the row is returned without binding anything.
        if (mList != null && mList.size() > 0) {
            final FriendCircleBean bean = getItem(position);

            MyApplication.imageLoader.displayImage(bean.getAvatar(), holder.imageView);

            // Listeners are set again on every bind so that they capture the post now shown, not
            // the one the recycled row held before.
            holder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent personalIntent = new Intent(activity, PersonalHomeActivity.class);
                    personalIntent.putExtra("memberId", bean.getMemberId());
                    activity.startActivity(personalIntent);
                    activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            });

            // A blank text hides the view entirely instead of leaving an empty line.
            if (StringUtils.isNotBlank(bean.getContent())) {
                holder.txtContent.setVisibility(View.VISIBLE);
                holder.txtContent.setText(bean.getContent());
            } else {
                holder.txtContent.setVisibility(View.GONE);
            }

            final String videoUrl = bean.getVideoUrl();
            if (StringUtils.isNotBlank(videoUrl)) {
                holder.layoutVideo.setVisibility(View.VISIBLE);
                // The container takes the post's circleId, truncated to int, as its view id, so
                // that showFragment can add the video fragment into this row's layout by id. The
                // row keeps its fragment while it shows the same post; a row recycled for another
                // post removes the old fragment before a new one is added.
                if (holder.videoFragment != null && holder.layoutVideo.getId() != bean.getCircleId().intValue()) {
                    activity.getSupportFragmentManager().beginTransaction().remove(holder.videoFragment).commit();
                    holder.videoFragment = null;
                }
                holder.layoutVideo.setId(bean.getCircleId().intValue());
                if (holder.videoFragment == null) {
                    holder.videoFragment = VideoViewFragment.newInstance(videoUrl, null, false, true, false);
                    showFragment(activity, holder.videoFragment, holder.layoutVideo.getId());
                }

                holder.layoutVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, VideoPreviewActivity.class);
                        intent.putExtra("path", videoUrl);
                        activity.startActivity(intent);
                    }
                });
            } else {
                // With no video the container is hidden; a fragment already kept in the holder
                // stays attached inside the hidden container.
                holder.layoutVideo.setVisibility(View.GONE);
            }

            // Comparing longValue avoids comparing two Long objects by identity, which would fail
            // for ids outside the cached range.
            if (FunctionUtils.getMemberId().longValue() == bean.getMemberId().longValue()) {
                holder.txtDelete.setVisibility(View.VISIBLE);
                holder.txtDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured so deleteCircle can remove the same index from
                        // the activity's list.
                        deleteCircle(activity, bean, position);

                    }
                });
            } else {
                holder.txtDelete.setVisibility(View.GONE);
            }

            holder.txtCreated.setText(bean.getCreated());

            // The comment icon is a glyph of the app's icon font, so the typeface must be set for
            // it to render.
            holder.txtFontComment.setTypeface(MyApplication.iconfont);
            holder.txtFontComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A parent id of 0 marks a comment on the post itself; addComment treats only
                    // ids above 0 as a reply.
                    Member parentMember = new Member();
                    parentMember.setId(0L);
                    addComment(holder, activity, parentMember, bean.getCircleId(), position);
                }
            });
            holder.txtNickname.setText(bean.getNickname());

            // The grid is always shown, and a new adapter is set on each bind, so a post with no
            // pictures gets an adapter over a null or empty list.
            holder.gridView.setVisibility(View.VISIBLE);

            final ArrayList<String> picUrlList = bean.getPicUrlList();
            holder.gridView.setAdapter(new MyGridAdapter(picUrlList, activity));
            //  Gridview 事件监听
            if (picUrlList != null && picUrlList.size() > 0) {
                // Inside this listener position is the tapped image's index in the grid, not the
                // row position, and is sent as image_index with the full URL list.
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        intent.putExtra("image_urls", picUrlList);
                        intent.putExtra("image_index", position);
                        activity.startActivity(intent);
                    }
                });
            }

            List<CircleCommentBean> commentList = bean.getCommentList();
            // The comment area is hidden and emptied before it is rebuilt, so a recycled row never
            // shows the previous post's comments; appendCommentLayout makes it visible again once
            // a comment is added.
            holder.layoutComment.setVisibility(View.GONE);
            holder.layoutComment.removeAllViews();
            if (commentList != null && commentList.size() > 0) {
                for (CircleCommentBean circleCommentBean : commentList) {

                    appendCommentLayout(holder, activity, circleCommentBean, bean.getCircleId(), position);
                }
            }
        }

        return convertView;
    }

    /**
     * Inflates one comment view, appends it to the row's comment area and wires its taps: the
     * nickname opens that member's page, a parent nickname marks a reply, and the text either
     * starts a reply or offers to delete the user's own comment.
     */
    private void appendCommentLayout(final ViewHolder holder, final Activity activity, final CircleCommentBean circleCommentBean, final Long circleId, final int position) {
        // With a null root the inflated view's own layout params are dropped; addView then gives
        // it the LinearLayout's default params.
        View view = inflater.inflate(R.layout.layout_circle_comment, null);
        holder.layoutComment.addView(view);

        holder.layoutComment.setVisibility(View.VISIBLE);

        TextView txtNickname = (TextView) view.findViewById(R.id.txt_nickname);
        txtNickname.setText(circleCommentBean.getNickname());
        txtNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent personalIntent = new Intent(activity, PersonalHomeActivity.class);
                personalIntent.putExtra("memberId", circleCommentBean.getMemberId());
                activity.startActivity(personalIntent);
                activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });

        // The literal text "null" is treated like a missing parent name, so such comments show no
        // reply line.
        if (StringUtils.isNotBlank(circleCommentBean.getParentNickname()) && !"null".equals(circleCommentBean.getParentNickname())) {
            TextView txtParentNickname = (TextView) view.findViewById(R.id.txt_parent_nickname);
            txtParentNickname.setText(circleCommentBean.getParentNickname());
            txtParentNickname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent personalIntent = new Intent(activity, PersonalHomeActivity.class);
                    personalIntent.putExtra("memberId", circleCommentBean.getParentMemberId());
                    activity.startActivity(personalIntent);
                    activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            });
            // No reset branch is needed because each comment view is freshly inflated with the
            // reply marker in its default state.
            TextView txtReplay = (TextView) view.findViewById(R.id.txt_replay);
            txtReplay.setVisibility(View.VISIBLE);
        }
        TextView txtContent = (TextView) view.findViewById(R.id.txt_comment);
        txtContent.setText(circleCommentBean.getContent());
        txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping someone else's comment starts a reply to that member; tapping the user's
                // own comment opens the delete sheet instead.
                if (FunctionUtils.getMemberId().longValue() != circleCommentBean.getMemberId().longValue()) {
                    Member parentMember = new Member();
                    parentMember.setId(circleCommentBean.getMemberId());
                    parentMember.setNickname(circleCommentBean.getNickname());

                    addComment(holder, activity, parentMember, circleId, position);
                } else {
                    new ActionSheetDialog(activity).builder()
                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        //删除
                                        public void onClick(int which) {
                                            // Deletion is by comment id, so comments added in this
                                            // session need the id that addComment stores from the
                                            // server's reply.
                                            HttpUtils.deleteCircleComment(circleCommentBean.getCommentId(), FunctionUtils.getMemberId(), new Callback() {
                                                @Override
                                                public <T extends JobnewResponse> void onSuccess(T response) {
                                                    // A reply other than SUCCESS is handed to onFailure
                                                    // so the server's message is shown.
                                                    if (response.getCode() != Constants.Code.SUCCESS) {
                                                        onFailure(response);
                                                        return;
                                                    }
                                                    // remove uses the bean's equals, so this removes the
                                                    // same bean object that was rendered unless
                                                    // CircleCommentBean defines equality otherwise.
                                                    if (activity instanceof FriendCircleActivity) {
                                                        FriendCircleActivity friendCircleActivity = ((FriendCircleActivity) activity);
                                                        // Position is this row's index in mList, but here it
                                                        // indexes the activity's circleList, so both must
                                                        // list the posts in the same order. The comment is
                                                        // removed and the toast shown only once the server
                                                        // answers code 1.
                                                        friendCircleActivity.circleList.get(position).getCommentList().remove(circleCommentBean);
                                                        friendCircleActivity.loadData();
                                                    }
                                                    ToastUtils.showShort(activity, "评论已删除！");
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
                                    }).setTitle("删除评论")
                            .setBtnText("取消", new OnDialogClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Shows the activity's one shared comment dialog and replaces its send listener on every call,
     * so the send always targets the post and parent of the last tap. For a reply (parent id above
     * 0) the hint names the parent; otherwise the hint is cleared. Nothing happens when the
     * activity is not a FriendCircleActivity.
     */
    public void addComment(final ViewHolder holder, final Activity activity, final Member parentMember, final Long circleId, final int position) {
        if (activity instanceof FriendCircleActivity) {
            final FriendCircleActivity friendCircleActivity = ((FriendCircleActivity) activity);
            friendCircleActivity.commentDialog.show();
            if (parentMember.getId() > 0) {
                friendCircleActivity.commentDialog.editCommentContent.setHint("回复：" + parentMember.getNickname());
            } else {
                friendCircleActivity.commentDialog.editCommentContent.setHint("");
            }

            friendCircleActivity.commentDialog.txtSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read when send is tapped, not when the dialog opens, and is kept
                    // in a final variable so onFailure can put it back.
                    final String content = friendCircleActivity.commentDialog.editCommentContent.getText().toString();

                    // Blank input only shows a toast and leaves the dialog open.
                    if (StringUtils.isBlank(content)) {
                        ToastUtils.showShort(activity, "请输入评论内容！");
                    } else {
                        Member member = FunctionUtils.getMember();

                        final Long memberId = member.getId();
                        final Long parentMemberId = parentMember.getId();

                        // The local bean is filled with everything getView needs to draw it, so
                        // the new comment appears after loadData without fetching the post again.
                        final CircleCommentBean circleCommentBean = new CircleCommentBean();
                        circleCommentBean.setContent(content);
                        circleCommentBean.setCircleId(circleId);
                        circleCommentBean.setMemberId(memberId);
                        circleCommentBean.setNickname(member.getNickname());
                        // Parent fields are set only for replies, which keeps the reply marker off
                        // top-level comments in appendCommentLayout.
                        if (parentMemberId > 0) {
                            circleCommentBean.setParentMemberId(parentMemberId);
                            circleCommentBean.setParentNickname(parentMember.getNickname());
                        }

                        // The request itself is sent by the activity's addComment with the post
                        // id, parent id (0 for a top-level comment), text and sender id.
                        friendCircleActivity.addComment(circleId, parentMemberId, content, memberId, new Callback() {
                            @Override
                            public <T extends JobnewResponse> void onSuccess(T response) {
                                // Only code 1 counts as success. In that case the id returned by
                                // the server is stored on the local bean before it is appended, so
                                // that the new comment can later be deleted by id. Any other code
                                // adds nothing and is handled as a failure.
                                if (response.getCode() == Constants.Code.SUCCESS) {
                                    // The cast assumes that a successful reply to this request is
                                    // an AddCircleCommentResponse whose data is the new comment
                                    // id.
                                    circleCommentBean.setCommentId(((AddCircleCommentResponse) response).getData());
                                    friendCircleActivity.circleList.get(position).getCommentList().add(circleCommentBean);
                                    friendCircleActivity.loadData();
                                } else {
                                    onFailure(response);
                                }
                            }

                            @Override
                            public <T extends JobnewResponse> void onFailure(T response) {
                                // The server's message is shown and the comment put back in the input.
                                ToastUtils.showShort(activity, response.getMessage());
                                friendCircleActivity.commentDialog.editCommentContent.setText(content);
                            }

                            @Override
                            public void onEnd() {
                            }
                        });

                        // The input is cleared and the dialog dismissed as soon as the request is
                        // sent, without waiting for the reply; a failed send puts the text back.
                        friendCircleActivity.commentDialog.editCommentContent.setText("");
                        // Clearing the hint as well keeps a stale reply target from showing the
                        // next time the dialog opens.
                        friendCircleActivity.commentDialog.editCommentContent.setHint("");

                        ((FriendCircleActivity) activity).commentDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Asks for confirmation; on confirm it sends the delete request with empty callbacks, then at
     * once removes the post from circleList at position and reloads, so the post disappears
     * without waiting for the server's reply.
     */
    private void deleteCircle(final Activity activity, final FriendCircleBean bean, final int position){
        new AlertDialog(activity).builder().setMsg("确定删除吗？")
                .setTitle("温馨提示")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpUtils.deleteCircle(bean.getCircleId(), bean.getMemberId(), new Callback() {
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
                        FriendCircleActivity friendCircleActivity = (FriendCircleActivity) activity;
                        // position is an int, so this is List.remove by index: the row's index in
                        // mList is used as the index into circleList.
                        friendCircleActivity.circleList.remove(position);
                        friendCircleActivity.loadData();
                    }
                }).show();
    }

    /**
     * Caches a row's views together with the video fragment currently attached to its container;
     * it is kept as the row's tag.
     */
    public class ViewHolder {
        private NoScrollGridView gridView;
        private LinearLayout layoutVideo, layoutComment;
        private ImageView imageView;
        private MoreTextView txtContent;
        private TextView txtCreated, txtFontComment, txtNickname, txtDelete;
        /**
         * Stays with the recycled row so getView can keep the fragment for the same post or remove
         * it before showing another.
         */
        private VideoViewFragment videoFragment;
    }
}
