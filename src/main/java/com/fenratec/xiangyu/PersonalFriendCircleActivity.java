/*
 * Shows one member's circle posts in a ListView inside a pull-to-refresh scroll view, under a
 * header with that member's cover picture, avatar and nickname. initData fetches the profile and
 * the first page, and each pull up from the end fetches the next page. Every page is appended to
 * the shared list, and loadData resizes the ListView to its full content height so the outer
 * scroll view scrolls everything. The header's edit icon opens an action sheet for the camera or
 * the gallery, and the chosen picture paths go to SendFriendCircleActivity; a long press opens it
 * with no pictures.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenratec.xiangyu.bean.PersonalFriendCircleBean;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.GetMemberByIdResponse;
import com.fenratec.xiangyu.response.GetMyCircleResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.fenratec.xiangyu.utils.Tools;
import com.fenratec.xiangyu.view.CommentSendDialog;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.adapter.ListAdapter;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.OnDialogClickListener;

import io.rong.app.photo.BitmapUtils;
import io.rong.app.photo.ChoosePictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 个人独立的朋友圈
 */
public class PersonalFriendCircleActivity extends MyBaseActivity {

    /**
     * Only pulling from the end is enabled, so this view acts as a load-more trigger rather than a
     * refresh.
     */
    private PullToRefreshScrollView scrollView;
    private LinearLayout layoutFontFiveStar;
    private LayoutInflater inflater;
    private ListView listView;
    /**
     * Next page to request, starting at 1. It advances only after a successful response, so a
     * failed page is asked for again on the next pull.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Holds every page loaded so far, in arrival order, and is handed to the adapter by loadData.
     */
    public List<PersonalFriendCircleBean> list=null;
    private ListAdapter<PersonalFriendCircleBean> adapter;
    /**
     * Member whose circle is shown, read from the "targetId" intent extra; it is 0 when the extra
     * is absent.
     */
    private Long targetId;
    private ImageView imageView;
    private ImageView imageViewAvatar;
    private TextView txtNickname;
    private ActionSheetDialog editDialog;

    /**
     * 本地缓存图片目录
     */
    private String localTempImgDir = Environment.getExternalStorageDirectory() + "/mytup";
    /**
     * Set just before the camera is launched and read back in onActivityResult for request code 2.
     * Being static, it is shared by every instance of this activity.
     */
    private static File cameraFile;
    public CommentSendDialog commentDialog;

    @Override
    protected int layout() {
        return R.layout.activity_personal_friend_circle;
    }

    @Override
    protected void initView() {
        super.initView();
        inflater = getLayoutInflater();
        initIconFont();
        list = new ArrayList<PersonalFriendCircleBean>();
        targetId = getIntent().getLongExtra("targetId",0);
        commentDialog = new CommentSendDialog(this).builder();
        scrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        // Blanks the text and icon of the start-side loading layout. Only pull-from-end is active,
        // and that pull calls onPullUpToRefresh.
        scrollView.scrollBy(0,0);
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout startLabels = scrollView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("");// 刷新时
        startLabels.setReleaseLabel("");// 下来达到一定距离时，显示的提示
        startLabels.setLoadingDrawable(null);
        listView = (ListView) findViewById(R.id.list_view);
        imageView = (ImageView) findViewById(R.id.image_view);
        imageViewAvatar = (ImageView) findViewById(R.id.image_view_avatar);
        txtNickname  =(TextView) findViewById(R.id.txt_nickname);
        // The camera item uses request code 2 and the gallery item uses 86; onActivityResult
        // branches on these codes. Cancel only closes the sheet.
        editDialog = new ActionSheetDialog(this)
                .builder()
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Without external storage the camera item does nothing.
                                if (Tools.hasSdcard()) {
                                    File cache = new File(localTempImgDir);
                                    if (!cache.exists()) {
                                        cache.mkdir();
                                    }
                                    // The file name is the current time formatted with the given
                                    // pattern, in which Android's DateFormat treats hh as 12-hour
                                    // hours.
                                    cameraFile = new File(cache.getAbsolutePath(), DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
                                    cameraFile.getParentFile().mkdirs();
                                    // The "output" extra tells the camera app to write the full
                                    // picture to cameraFile, so the result intent itself is not
                                    // read.
                                    startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", Uri.fromFile(cameraFile)), 2);
                                }
                            }
                        }).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(PersonalFriendCircleActivity.this,ChoosePictureActivity.class);
                                // The picker is limited to 9 pictures and returns their paths
                                // under the "data" extra.
                                intent.putExtra("max",9);
                                startActivityForResult(intent, 86);
                            }
                        }).setBtnText("取消", new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: each path is recompressed with a 480*480 argument, decoded, saved and
        // replaced by the saved path, and the new list is forwarded. Any exception inside, such as
        // one from a null data intent, is caught and only printed, so nothing is launched.
        if(requestCode == 86){
            try {

                ArrayList<String> pathList = data.getStringArrayListExtra("data");
                ArrayList<String> picUrlList = new ArrayList<String>();
                for (String picUrl : pathList) {
                    byte[] bytes = BitmapUtils.compressBitmap(480*480,picUrl);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
                    // The substring keeps the leading slash: "/a/b/c.jpg" yields "/c.jpg", which
                    // is the name passed to saveFile.
                    String imgPath = BitmapUtils.saveFile(bitmap, picUrl.substring(picUrl.lastIndexOf('/')));
                    picUrlList.add(imgPath);
                }
                Intent intent = new Intent(PersonalFriendCircleActivity.this, SendFriendCircleActivity.class);
                intent.putStringArrayListExtra("pic", picUrlList);
                startActivity(intent, false);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        switch (requestCode) {
            case 2:
                // When the photo file exists it is forwarded whatever resultCode is. Otherwise the
                // toast appears only when the user did not cancel.
                if(Tools.hasSdcard() && cameraFile != null
                        && cameraFile.exists()){
                    ArrayList<String> localImgList = new ArrayList<String>();
                    localImgList.add(cameraFile.getAbsolutePath());
                    Intent intent = new Intent(PersonalFriendCircleActivity.this, SendFriendCircleActivity.class);
                    intent.putStringArrayListExtra("pic", localImgList);
                    startActivity(intent, false);
                }else if(resultCode != RESULT_CANCELED){
                    Toast.makeText(PersonalFriendCircleActivity.this, "未找到存储卡，无法存储照片！",
                            Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        // The profile request and the first page request are independent and fill separate parts
        // of the screen.
        getMemberById();
        getMyCircle();
    }

    /**
     * Public so cells or the comment dialog can post. The arguments are reordered to match
     * HttpUtils.addCircleComment: circleId, memberId, content, parentMemberId.
     */
    public void addComment(Long circleId,Long parentMemberId,final String content,Long memberId,Callback callback){
        HttpUtils.addCircleComment(circleId, memberId, content, parentMemberId, callback);
    }

    /**
     * Requests page pageNumber of pageSize posts for targetId as seen by the logged-in member.
     */
    private void getMyCircle() {
        HttpUtils.getMyCircle(FunctionUtils.getMemberId(), targetId,pageNumber, pageSize, new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                if(response.getCode()==Constants.Code.SUCCESS){
                    list.addAll(((GetMyCircleResponse)response).getData());
                    pageNumber++;
                }
                // Runs even for a non-success code, which just redraws the unchanged list.
                loadData();
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(PersonalFriendCircleActivity.this, response.getMessage());
            }

            @Override
            public void onEnd() {
                // Ends the pull indicator so that another pull can start a new request.
                scrollView.onRefreshComplete();
            }
        });
    }

    /**
     * The first call creates the adapter and later calls reuse it. The ListView height is then
     * fixed to the sum of its row heights plus dividers, so it shows every row inside the
     * ScrollView instead of scrolling by itself.
     */
    public void loadData(){
        if(adapter!=null){
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }else{
            adapter = new ListAdapter<PersonalFriendCircleBean>(list, this, R.layout.cell_personal_friend_circle, this);
            listView.setAdapter(adapter);
        }
        int totalHeight = 0;
        int len = adapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, giving each row its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        System.out.println("dividerHeight" + listView.getDividerHeight());
        // There is one divider between each pair of rows. For example, 3 rows of 200 px with a 1
        // px divider give 600 + 1 * 2 = 602.
        params.height = totalHeight + listView.getDividerHeight()
                * (len - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Fills the header and sets the title to the nickname. A blank circle picture falls back to
     * R.drawable.circle.
     */
    private void getMemberById() {
        HttpUtils.getMemberById(targetId,new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                if(response.getCode()==Constants.Code.SUCCESS){
                    Member member = ((GetMemberByIdResponse)response).getData();
                    String pic = member.getCirclePic();
                    if(StringUtils.isBlank(pic)){
                        imageView.setImageResource(R.drawable.circle);
                    }else{
                        MyApplication.imageLoader.displayImage(pic,imageView);
                    }
                    MyApplication.imageLoader.displayImage(member.getAvatar(),imageViewAvatar);
                    txtNickname.setText(member.getNickname());
                    setTitle(member.getNickname());
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(PersonalFriendCircleActivity.this, response.getMessage());
            }

            @Override
            public void onEnd() {

            }
        });
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Pulling down does nothing, and pulling up loads the next page.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getMyCircle();
            }
        });
    }

    /**
     * Inflates three star views using the icon font, and turns the header's right text into the
     * edit icon. A tap opens the picture action sheet and a long press opens the post screen.
     */
    private void initIconFont() {
        layoutFontFiveStar = (LinearLayout) findViewById(R.id.layout_font_five_start);
        for(int i=0;i<3;i++){
            View view = inflater.inflate(R.layout.layout_star,null);
            layoutFontFiveStar.addView(view);
            TextView fontView = (TextView)view.findViewById(R.id.txt_font_five_star);
            fontView.setTypeface(MyApplication.iconfont);
        }
        TextView txtRight = (TextView) findViewById(R.id.header_txt_right);
        txtRight.setTypeface(MyApplication.iconfont);
        txtRight.setText(R.string.font_edit);
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.show();
            }
        });
        txtRight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(PersonalFriendCircleActivity.this, SendFriendCircleActivity.class);
                // An empty picture list is passed, so the post screen opens without images.
                intent.putStringArrayListExtra("pic", new ArrayList<String>());
                startActivity(intent, false);
                // Returning true consumes the long press, so the click listener does not also open
                // the action sheet.
                return true;
            }
        });
    }
}
