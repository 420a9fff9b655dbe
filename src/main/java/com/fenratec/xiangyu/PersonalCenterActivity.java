/*
 * Shows the signed-in member's profile page: avatar, nickname and ID, plus rows that open
 * settings, store, rating and logout actions. initView loads the stored Member and builds the
 * logout and avatar dialogs, initData fills the header, and bindEvent routes every row click to
 * onClick. A new avatar comes either from the camera (request 2), then the 1:1 crop (request 3)
 * read by getImageToView, or from the picture picker (request 86). Both paths end in uploadAvatar,
 * whose success chains into updateAvatar; together they store the returned avatar in preferences
 * and in the chat user cache. The static cameraFile is how the camera result finds the photo it
 * asked for.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.UploadResponse;
import com.fenratec.xiangyu.utils.CacheManager;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.Tools;
import com.vellanex.application.LynnApplication;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.AlertDialog;

import io.rong.app.photo.BitmapUtils;
import io.rong.app.photo.ChoosePictureActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class PersonalCenterActivity extends MyBaseActivity {

    /**
     * Logout confirmation, built once in initView; its positive button wipes the saved login and
     * returns to LoginActivity.
     */
    private AlertDialog exitDialog;

    /**
     * 我的等级字体
     */
    private TextView txtFontGold;

    /**
     * 修改密码字体
     */
    private TextView txtFontPwd;

    /**
     * 消息设置字体
     */
    private TextView txtFontNotice;

    /**
     * 黑名单字体
     */
    private TextView txtFontBlack;

    /**
     * 五星好评字体
     */
    private TextView txtFontHeart;

    /**
     * 清除缓存字体
     */
    private TextView txtFontClearStorage;

    /**
     * 我的店铺字体
     */
    private TextView txtFontStore;

    /**
     * 关于字体
     */
    private TextView txtFontAbout;

    /**
     * 退出字体
     */
    private TextView txtFontExit;

    /**
     * 编辑按钮
     */
    private Button btnEdit;

    /**
     * 账号安全区域
     */
    private LinearLayout layoutAccountSecure;

    /**
     * 黑名单区域
     */
    private LinearLayout layoutBlackList;

    /**
     * 清除缓存区域
     */
    private LinearLayout layoutClearStorage;

    /**
     * 关于区域
     */
    private LinearLayout layoutAbout;

    /**
     * 头像
     */
    private ImageView imageViewAvatar;

    /**
     * 昵称
     */
    private TextView txtNickname;

    /**
     * ID
     */
    private TextView txtMeetid;

    /**
     * 注销区域
     */
    private LinearLayout layoutLogout;

    /**
     * 店铺管理区域
     */
    private LinearLayout layoutStoreManager;

    /**
     * Nine row containers, each holding a txt_arrow_r child that initIconFont switches to the icon
     * font; they are kept only for that lookup.
     */
    private LinearLayout layoutArrowR1, layoutArrowR2, layoutArrowR3, layoutArrowR4, layoutArrowR5, layoutArrowR6,
            layoutArrowR7, layoutArrowR8, layoutArrowR9;

    /**
     * 添加头像选择框
     */
    private ActionSheetDialog uploadDialog;

    /**
     * 图片sdcard缓存路径
     */
    private String localTempImgDir = Environment.getExternalStorageDirectory() + "/mytup";

    /**
     * 拍照保存的图片文件
     */
    private static File cameraFile;

    /**
     * Snapshot read once in initView and used by initData and the store-manager branch;
     * updateAvatar saves a freshly read Member and does not refresh this field.
     */
    private Member member;

    /**
     * Filled by startPhotoZoom only when the content query on the photo Uri returns a cursor.
     */
    String picturePath;

    private LinearLayout layoutNoticeSet;

    private LinearLayout layoutScore;

    private LinearLayout layoutGold;

    /**
     * Supplies the content view; every id looked up in initView and initIconFont must exist in
     * this layout.
     */
    @Override
    protected int layout() {
        return R.layout.activity_personal_center;
    }

    /**
     * Icon fonts are applied first, then views are looked up, and both dialogs are built once so
     * later clicks only need to show them.
     */
    @Override
    protected void initView() {
        super.initView();
        setTitle("个人中心");
        txtRight.setText("个人主页");
        initIconFont();
        // Loaded here, before initData reads avatar, nickname and meetid from it.
        member = FunctionUtils.getMember();
        btnEdit = (Button) findViewById(R.id.btn_edit);
        layoutAccountSecure = (LinearLayout) findViewById(R.id.layout_account_secure);
        layoutBlackList = (LinearLayout) findViewById(R.id.layout_black_list);
        layoutClearStorage = (LinearLayout) findViewById(R.id.layout_clear_storage);
        layoutAbout = (LinearLayout) findViewById(R.id.layout_about);
        imageViewAvatar = (ImageView) findViewById(R.id.image_view_avatar);
        txtNickname = (TextView) findViewById(R.id.txt_nickname);
        txtMeetid = (TextView) findViewById(R.id.txt_meetid);
        layoutLogout = (LinearLayout) findViewById(R.id.layout_logout);

        layoutStoreManager = (LinearLayout) findViewById(R.id.layout_store_manager);
        layoutNoticeSet = (LinearLayout) findViewById(R.id.layout_notice_set);
        layoutScore = (LinearLayout) findViewById(R.id.layout_score);
        layoutGold = (LinearLayout) findViewById(R.id.layout_gold);
        exitDialog = new AlertDialog(this).builder().setTitle("温馨提示").setMsg("确实要退出吗？")
                .setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Blanking these three keys drops the saved credentials and member, so
                        // nothing on the next launch can restore the old session.
                        MyApplication.preferenceUtils.set("mobile", "");
                        MyApplication.preferenceUtils.set("pwd", "");
                        MyApplication.preferenceUtils.set("member", "");
                        // All open activities are closed before LoginActivity starts, so the back
                        // button cannot return to a screen of the logged-out user.
                        LynnApplication.finishAllActivity();
                        Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
                        startActivity(intent, true);
                    }
                });

        uploadDialog = new ActionSheetDialog(this).builder().setTitle("添加头像")
                .setBtnText(getResources().getString(R.string.cancel), null)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Without storage, tapping the item does nothing and shows nothing.
                        if (Tools.hasSdcard()) {
                            File dir = new File(localTempImgDir);
                            if (!dir.exists()) {// 判断文件是否存在
                                // mkdir only creates the last level of the path; the mkdirs call
                                // below builds any missing parents too.
                                dir.mkdir();// 创建文件夹
                            }
                            // The name is year, month, day, an underscore, then hour on the
                            // 12-hour clock, minutes and seconds, plus ".jpg". That puts each
                            // capture in its own file inside localTempImgDir.
                            cameraFile = new File(dir.getAbsolutePath(),
                                    DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
                            cameraFile.getParentFile().mkdirs();// 创建父目录
                            // EXTRA_OUTPUT makes the camera write the full photo into cameraFile.
                            // Request code 2 is what onActivityResult uses to start the crop.
                            startActivityForResult(
                                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(cameraFile)),
                                    2);
                        }

                    }
                }).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(PersonalCenterActivity.this, ChoosePictureActivity.class);
                        // Limits the picker to one image; onActivityResult reads the first entry
                        // of its "data" string list.
                        intent.putExtra("max", 1);
                        startActivityForResult(intent, 86); // 启动图片选择
                    }
                });
    }

    @Override
    protected void initData() {
        // Relies on initView having already set member.
        MyApplication.imageLoader.displayImage(member.getAvatar(), imageViewAvatar);
        txtNickname.setText(member.getNickname());
        txtMeetid.setText("用户ID:" + member.getMeetid());
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        btnEdit.setOnClickListener(this);
        layoutAccountSecure.setOnClickListener(this);
        layoutBlackList.setOnClickListener(this);
        layoutClearStorage.setOnClickListener(this);
        layoutAbout.setOnClickListener(this);
        layoutLogout.setOnClickListener(this);
        imageViewAvatar.setOnClickListener(this);
        layoutStoreManager.setOnClickListener(this);
        layoutNoticeSet.setOnClickListener(this);
        layoutScore.setOnClickListener(this);
        layoutGold.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick sees every click before the switch below does.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_view_avatar:// 头像
                uploadDialog.show();
                break;
            case R.id.btn_edit:// 编辑
                Intent intent = new Intent(PersonalCenterActivity.this, UpdateInfoActivity.class);
                startActivity(intent, false);
                break;
            case R.id.layout_account_secure:// 修改密码
                Intent intent1 = new Intent(PersonalCenterActivity.this, PwdSetActivity.class);
                startActivity(intent1, false);
                break;
            case R.id.layout_notice_set:// 消息设置
                Intent intent6 = new Intent(PersonalCenterActivity.this, NoticeSetActivity.class);
                startActivity(intent6, false);
                break;
            case R.id.layout_black_list:// 黑名单
                Intent intent2 = new Intent(PersonalCenterActivity.this, BlackListActivity.class);
                startActivity(intent2, false);
                break;
            case R.id.layout_score:// 五星好评
                // Opens this app's own listing through the market scheme; NEW_TASK starts it in
                // its own task.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent7 = new Intent(Intent.ACTION_VIEW, uri);
                intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent7);
                break;
            case R.id.layout_clear_storage:// 清除缓存
                // The toast below is shown even when a cache clear throws, since the catch only
                // logs the error.
                try {
                    MyApplication.imageLoader.clearMemoryCache();
                    MyApplication.imageLoader.clearDiskCache();
                    CacheManager.cleanExternalCache(PersonalCenterActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.showShort(PersonalCenterActivity.this, "清除缓存成功！");
                break;
            case R.id.layout_store_manager:// 店铺管理
                // Three outcomes: type 2 with a store opens StoreManagerActivity; type 2 without a
                // store opens a private chat with user "1"; any other type is sent to
                // RechargeVipActivity.
                if (member.getType() == 2) {// 会员
                    if (member.getIsStore()) {
                        Intent intent3 = new Intent(PersonalCenterActivity.this, StoreManagerActivity.class);
                        startActivity(intent3, false);
                    } else {
                        ToastUtils.showShort(PersonalCenterActivity.this, "您不是商家，请联系客服开通商铺！");
                        // The name and avatar for user "1" are written to the local user cache
                        // first (updated if present, inserted if not), so the chat screen has them
                        // when it opens.
                        if (DemoContext.getInstance() != null) {
                            if (DemoContext.getInstance().hasUserId("1")) {
                                DemoContext.getInstance().updateUserInfos("1", "相遇小秘书",
                                        "http://203.0.113.10/group1/M00/00/06/eSj531XtRo6AYkDGAABkDg8maR4074.png", "1");
                            } else {
                                UserInfo user_info = new UserInfo("1", "相遇小秘书", Uri.parse(
                                        "http://203.0.113.10/group1/M00/00/06/eSj531XtRo6AYkDGAABkDg8maR4074.png"));
                                DemoContext.getInstance().insertOrReplaceUserInfo(user_info, "1");
                            }
                        }
                        RongIM.getInstance().startPrivateChat(PersonalCenterActivity.this, "1", "相遇小秘书");
                    }
                } else {
                    ToastUtils.showShort(PersonalCenterActivity.this, "您不是会员无法管理店铺，请先充值会员！");
                    Intent intent3 = new Intent(PersonalCenterActivity.this, RechargeVipActivity.class);
                    startActivity(intent3, false);
                }
                break;
            case R.id.layout_gold:// 我的等级
                ToastUtils.showShort(PersonalCenterActivity.this, "此功能正在开发中，敬请期待！");
                break;
            case R.id.layout_about:// 关于
                Intent intent4 = new Intent(PersonalCenterActivity.this, AboutActivity.class);
                startActivity(intent4, false);
                break;
            case R.id.layout_logout:// 退出登录
                exitDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 处理拍照、裁剪及图片选择的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. The camera case looks at whether cameraFile exists, so a
        // cancelled capture that leaves no file falls into the toast branch.
        switch (requestCode) {
            case 2: {// 拍照返回，裁剪照片
                if (Tools.hasSdcard() && (cameraFile != null && cameraFile.exists())) {
                    startPhotoZoom(Uri.fromFile(cameraFile));
                } else {
                    Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 3: {
                // The crop result arrives in the Intent extras as a Bitmap, because startPhotoZoom
                // asks for return-data.
                if (data != null) {
                    getImageToView(data);
                }
                break;
            }
            case 86:// 图片选择器返回
                // A null data or empty list throws inside the try and is only logged; the cache
                // clear after the catch still runs.
                String path = null;
                byte[] bytes;
                try {
                    path = data.getStringArrayListExtra("data").get(0);
                    bytes = BitmapUtils.compressBitmap(0, path);
                    try {
                        // The new name is the part from the last '/' on, slash included. For
                        // example "/sdcard/DCIM/a.jpg" gives "/a.jpg". If saving throws
                        // IOException, path keeps the picked file's own path, and that file is
                        // displayed and uploaded.
                        path = BitmapUtils.saveFile(BitmapFactory.decodeByteArray(bytes, 0, bytes.length),
                                path.substring(path.lastIndexOf('/')));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    MyApplication.imageLoader.displayImage("file://" + path, imageViewAvatar);
                    uploadAvatar(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every picker result, whether or not the upload began, to release
                // decoded bitmaps.
                MyApplication.imageLoader.clearMemoryCache();
                System.gc();
                break;
            default:
                break;
        }
        // The base class gets every result, including the three request codes handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 用来接收裁剪完的图片
     *
     * @param data
     */
    @SuppressWarnings("deprecation")
    private void getImageToView(Intent data) {
        // A crop result without extras is ignored, so nothing is shown or uploaded.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            // The drawable and the upload take a copy of the crop, because photo is recycled below.
            Bitmap crop = photo != null ? photo.copy(Bitmap.Config.ARGB_8888, false) : null;
            Drawable drawable = new BitmapDrawable(crop);
            // 回收Bitmap资源
            if (photo != null) {
                photo.recycle();
                System.gc();
            }
            imageViewAvatar.setImageDrawable(drawable);
            // The upload saves the 100x100 crop shown above under cameraFile's name; without a crop,
            // or if that save fails, the full photo at cameraFile is sent. cameraFile is only
            // assigned by the camera sheet item, so this path relies on that flow having run first.
            String path = cameraFile.getAbsolutePath();
            // Computed before the save even when crop exists; the bytes are decoded only when crop
            // is null.
            byte[] bytes = BitmapUtils.compressBitmap(0, path);
            try {
                path = BitmapUtils.saveFile(crop != null ? crop : BitmapFactory.decodeByteArray(bytes, 0, bytes.length),
                        path.substring(path.lastIndexOf('/')));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the save threw, path is still cameraFile's absolute path, so the full-size photo
            // is uploaded.
            uploadAvatar(path);
        }
    }

    /**
     * 上传头像
     *
     * @param path
     */
    private void uploadAvatar(String path) {
        // Stays open until a failure callback here or updateAvatar's onEnd closes it; this
        // upload's onEnd leaves it alone, so it spans both requests.
        progressDialog.show();
        HttpUtils.upload(path, new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                if (response.getCode() == Constants.Code.SUCCESS) {
                    // On success the response is an UploadResponse, and the first entry of its
                    // data is the stored avatar value that is then bound to the member.
                    final String avatar = ((UploadResponse) response).getData().get(0);
                    // The progress dialog is not dismissed here; updateAvatar's onEnd closes it.
                    updateAvatar(avatar);
                } else {
                    ToastUtils.showShort(PersonalCenterActivity.this, response.getMessage());
                    progressDialog.dismiss();
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(PersonalCenterActivity.this, response.getMessage());
                progressDialog.dismiss();
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * 更新头像
     *
     * @param avatar
     */
    private void updateAvatar(final String avatar) {
        // The server is told which member gets the uploaded avatar; local copies change only after
        // its SUCCESS code.
        HttpUtils.updateAvatar(FunctionUtils.getMemberId(), avatar, new Callback() {

            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                // The server message is shown whatever the code, then the local update is skipped
                // unless the code is SUCCESS.
                ToastUtils.showShort(PersonalCenterActivity.this, response.getMessage());
                if (response.getCode() != Constants.Code.SUCCESS) {
                    return;
                }
                // Reads the Member again instead of using the field, sets the avatar, and saves it
                // under the same "member" key that logout clears.
                Member member = FunctionUtils.getMember();
                member.setAvatar(avatar);
                MyApplication.preferenceUtils.set("member", member);
                UserInfo user_info = new UserInfo(String.valueOf(member.getId()), member.getNickname(), Uri.parse(avatar));
                // The same call used for user "1" in onClick, here given "0", so chat screens show
                // the new avatar for this member's id.
                DemoContext.getInstance().insertOrReplaceUserInfo(user_info, "0");
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(PersonalCenterActivity.this, response.getMessage());
            }

            @Override
            public void onEnd() {
                // Closes the dialog that uploadAvatar opened, on success and on failure alike.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 自定义裁剪图片方法
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // The cursor is read only for picturePath; the crop below is started whether or not the
        // query returns anything.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            picturePath = cursor.getString(idx);// 取得图片的绝对路径名
        }
        // Asks an external crop activity for a 1:1 crop of at most 100x100. With return-data the
        // Bitmap comes back in the result extras under "data", handled by request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX,aspectY,是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY是裁剪图片宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 初始化图标字体
     */
    private void initIconFont() {
        // Each label uses MyApplication.iconfont, so its text renders as an icon glyph instead of
        // plain characters.
        txtFontPwd = (TextView) findViewById(R.id.txt_font_pwd);
        txtFontPwd.setTypeface(MyApplication.iconfont);
        txtFontNotice = (TextView) findViewById(R.id.txt_font_notice);
        txtFontNotice.setTypeface(MyApplication.iconfont);
        txtFontBlack = (TextView) findViewById(R.id.txt_font_black);
        txtFontBlack.setTypeface(MyApplication.iconfont);
        txtFontHeart = (TextView) findViewById(R.id.txt_font_heart);
        txtFontHeart.setTypeface(MyApplication.iconfont);
        txtFontClearStorage = (TextView) findViewById(R.id.txt_font_clear_storage);
        txtFontClearStorage.setTypeface(MyApplication.iconfont);
        txtFontStore = (TextView) findViewById(R.id.txt_font_store);
        txtFontStore.setTypeface(MyApplication.iconfont);
        txtFontAbout = (TextView) findViewById(R.id.txt_font_about);
        txtFontAbout.setTypeface(MyApplication.iconfont);
        txtFontExit = (TextView) findViewById(R.id.txt_font_exit);
        txtFontExit.setTypeface(MyApplication.iconfont);
        txtFontGold = (TextView) findViewById(R.id.txt_font_gold);
        txtFontGold.setTypeface(MyApplication.iconfont);

        layoutArrowR1 = (LinearLayout) findViewById(R.id.layout_arrow_r_1);
        // Every arrow row holds a child with the same id txt_arrow_r, so the lookup is scoped to
        // each container, and the one local variable is reused for all nine.
        TextView txtArrowR = (TextView) layoutArrowR1.findViewById(R.id.txt_arrow_r);
        txtArrowR.setTypeface(MyApplication.iconfont);
        layoutArrowR2 = (LinearLayout) findViewById(R.id.layout_arrow_r_2);
        txtArrowR = (TextView) layoutArrowR2.findViewById(R.id.txt_arrow_r);
        txtArrowR.setTypeface(MyApplication.iconfont);
        layoutArrowR3 = (LinearLayout) findViewById(R.id.layout_arrow_r_3);
        txtArrowR = (TextView) layoutArrowR3.findViewById(R.id.txt_arrow_r);
        txtArrowR.setTypeface(MyApplication.iconfont);
        layoutArrowR4 = (LinearLayout) findViewById(R.id.layout_arrow_r_4);
        txtArrowR = (TextView) layoutArrowR4.findViewById(R.id.txt_arrow_r);
        txtArrowR.setTypeface(MyApplication.iconfont);
        layoutArrowR5 = (LinearLayout) findViewById(R.id.layout_arrow_r_5);
        txtArrowR = (TextView) layoutArrowR5.findViewById(R.id.txt_arrow_r);
        txtArrowR.setTypeface(MyApplication.iconfont);
        layoutArrowR6 = (LinearLayout) findViewById(R.id.layout_arrow_r_6);
        txtArrowR = (TextView) layoutArrowR6.findViewById(R.id.txt_arrow_r);
        txtArrowR.setTypeface(MyApplication.iconfont);
        layoutArrowR7 = (LinearLayout) findViewById(R.id.layout_arrow_r_7);
        txtArrowR = (TextView) layoutArrowR7.findViewById(R.id.txt_arrow_r);
        txtArrowR.setTypeface(MyApplication.iconfont);
        layoutArrowR8 = (LinearLayout) findViewById(R.id.layout_arrow_r_8);
        txtArrowR = (TextView) layoutArrowR8.findViewById(R.id.txt_arrow_r);
        txtArrowR.setTypeface(MyApplication.iconfont);
        layoutArrowR9 = (LinearLayout) findViewById(R.id.layout_arrow_r_9);
        txtArrowR = (TextView) layoutArrowR9.findViewById(R.id.txt_arrow_r);
        txtArrowR.setTypeface(MyApplication.iconfont);
    }

}
