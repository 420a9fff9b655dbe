package com.fenratec.xiangyu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenratec.xiangyu.bean.AreaBean;
import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.bean.StoreBean;
import com.fenratec.xiangyu.entity.Area;
import com.fenratec.xiangyu.entity.StoreCategory;
import com.fenratec.xiangyu.response.GetMyStoreResponse;
import com.fenratec.xiangyu.response.GetStoreCategoryListResponse;
import com.fenratec.xiangyu.response.UploadResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.fenratec.xiangyu.utils.Tools;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.AlertDialog;
import com.zf.iosdialog.widget.OnDialogClickListener;

import io.rong.app.photo.ChoosePictureActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Supplies its content view through layout() and builds its views, dialogs and click handlers in
 * initView and bindEvent; initData starts the two server requests.
 */
public class StoreManagerActivity extends MyBaseActivity {

    private TextView txtArea, txtCategory, txtAddress, txtFontAdd;
    private EditText editName, editPrice, editPhone, editDescription;
    private Button btnCreate;
    private ArrayList<String> picUrlList = null;

    private LinearLayout layoutPicList;
    private LayoutInflater inflater;

    /**
     * Stays null until getStore's onEnd or addStore creates one; addStore copies the form into it
     * and storeManager sends it as the request body.
     */
    private StoreBean store;
    /**
     * Null means no category chosen yet, and addStore refuses to submit in that state; it is set
     * from the fetched store or by an item in the category sheet.
     */
    private Long categoryId;
    private ActionSheetDialog photoDialog, categoryDialog;
    private AlertDialog deleteDialog;
    /**
     * curPic is set by a long press on a photo and read when the delete dialog is confirmed; city
     * starts as "未知" and is passed to AreaActivity; address, lat and lng come from the fetched
     * store or the map result.
     */
    private String curPic, city = "未知", address;
    private Double lat, lng;
    private LinearLayout layoutArea, layoutCategory, layoutAddress;
    /**
     * Null means no area chosen; set from the fetched store or from the Area returned by
     * AreaActivity.
     */
    private Long areaId;
    private ArrayList<AreaBean> areaList = null;

    private LinearLayout layoutArrowR1, layoutArrowR2, layoutArrowR3, layoutArrowR4, layoutArrowR5, layoutArrowR6;

    /**
     * 保存拍照图片的临时文件夹名
     */
    private String localTempImgDir = Environment.getExternalStorageDirectory()
            + "/mytup";
    /**
     * Set just before the camera is launched and read back when request code 2 returns, to add the
     * photo's path to picUrlList.
     */
    private static File cameraFile; // 相机拍照文件

    @Override
    protected int layout() {
        return R.layout.activity_store_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("商家管理");

        initIconFont();

        // Both lists must exist before initPic or the dialogs touch them; areaList is replaced
        // again in initData.
        picUrlList = new ArrayList<String>();
        areaList = new ArrayList<AreaBean>();
        inflater = getLayoutInflater();

        layoutPicList = (LinearLayout) findViewById(R.id.layout_pic_list);

        layoutArea = (LinearLayout) findViewById(R.id.layout_area);
        layoutCategory = (LinearLayout) findViewById(R.id.layout_category);
        layoutAddress = (LinearLayout) findViewById(R.id.layout_address);

        // 照片窗口
        photoDialog = new ActionSheetDialog(this).builder()
                .setBtnText("取消", new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Without external storage, nothing is launched and the sheet
                                // simply closes.
                                if (Tools.hasSdcard()) {
                                    File f = new File(localTempImgDir);
                                    if (!f.exists()) {
                                        f.mkdir();
                                    }
                                    // The file name comes from the current time in the pattern
                                    // yyyyMMdd_hhmmss plus ".jpg", inside the temporary folder
                                    // created just above.
                                    cameraFile = new File(
                                            f.getAbsolutePath(),
                                            DateFormat.format("yyyyMMdd_hhmmss",
                                                    Calendar.getInstance(Locale.CHINA))
                                                    + ".jpg");
                                    cameraFile.getParentFile().mkdirs();

                                    // EXTRA_OUTPUT makes the camera write straight into
                                    // cameraFile, so the result handler reads the file rather than
                                    // the returned Intent; request code 2 pairs with case 2 of the
                                    // second switch in onActivityResult.
                                    startActivityForResult(
                                            new Intent(
                                                    MediaStore.ACTION_IMAGE_CAPTURE)
                                                    .putExtra(
                                                            MediaStore.EXTRA_OUTPUT,
                                                            Uri.fromFile(cameraFile)), // 自定义文件名
                                            2);
                                }
                            }
                        }).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Passes the number of free slots to the picker: with 12
                                        // photos already listed, maxNum is 30 - 12 = 18; with 30
                                        // listed it is 0 and only the toast is shown.
                                        int maxNum;
                                        if (picUrlList != null && picUrlList.size() > 0) {
                                            maxNum = 30 - picUrlList.size();
                                        } else {
                                            maxNum = 30;
                                        }
                                        if (maxNum > 0) {
                                            Intent intent = new Intent(StoreManagerActivity.this, ChoosePictureActivity.class);
                                            intent.putExtra("max", maxNum);
                                            // Request code 86 pairs with the case that reads the
                                            // "data" string list in onActivityResult.
                                            startActivityForResult(intent, 86);
                                        } else {
                                            ToastUtils.showShort(StoreManagerActivity.this, "最多选择30张照片哦~");
                                        }
                                    }
                                });

        // 删除：长按
        deleteDialog = new AlertDialog(this).builder().setTitle("确定要删除该照片吗？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // List.remove(Object) drops only the first entry equal to curPic, so if
                        // the same path was added twice one copy stays; the grid is then rebuilt
                        // from the list.
                        picUrlList.remove(curPic);
                        initPic();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                    }
                }).setCancelable(true);

        editName = (EditText) findViewById(R.id.edit_name);

        txtArea = (TextView) findViewById(R.id.txt_area);

        txtCategory = (TextView) findViewById(R.id.txt_category);

        editPrice = (EditText) findViewById(R.id.edit_price);
        editPhone = (EditText) findViewById(R.id.edit_phone);

        txtAddress = (TextView) findViewById(R.id.txt_address);
        editDescription = (EditText) findViewById(R.id.edit_description);

        btnCreate = (Button) findViewById(R.id.btn_create);

        // Starts with only a cancel button; getCategory adds one item per category once the list
        // arrives.
        categoryDialog = new ActionSheetDialog(this).builder().setBtnText("取消", new OnDialogClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests are asynchronous, so the form and the category sheet fill in later, after
        // this method has returned.
        getStore();
        getCategory();

        areaList = (ArrayList<AreaBean>) MyApplication.preferenceUtils.getObject("area");

        // City is chosen in this order: the saved "city" preference, then the city of
        // getLocation(), and otherwise it keeps the default "未知".
        String currentCity = MyApplication.preferenceUtils.getString("city");
        if (StringUtils.isNotBlank(currentCity)) {
            city = currentCity;
        } else {
            LocationBean locationBean = getLocation();
            if (locationBean != null) {
                city = locationBean.getCity();
            }
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // All four views share this activity as their listener and are told apart by id in
        // onClick.
        btnCreate.setOnClickListener(this);

        layoutArea.setOnClickListener(this);
        layoutCategory.setOnClickListener(this);
        layoutAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_area:
                // AreaActivity receives the current city and the cached area list; its pick comes
                // back with result code 0 and is read in the first switch of onActivityResult.
                Intent intent1 = new Intent(this, AreaActivity.class);
                intent1.putExtra("city", city);
                intent1.putExtra("area", areaList);
                startActivityForResult(intent1, 0);
                overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;
            case R.id.layout_category:
                categoryDialog.show();
                break;
            case R.id.btn_create:
                addStore();
                break;
            case R.id.layout_address:
                // Launched with the same request code 0 as the area screen; onActivityResult tells
                // the two apart by result code, 2 for a picked address.
                Intent intent = new Intent(this, BaiduMapActivity.class);
                LocationBean locationBean = new LocationBean();
                // When the store has saved coordinates, the map opens there and prefers the
                // address picked on this screen over the stored one. Otherwise it opens at the
                // cached "location" preference, also while getStore has not finished and store is
                // still null.
                if (store != null && store.getLat() != null && store.getLng() != null) {
                    locationBean.setLat(store.getLat());
                    locationBean.setLng(store.getLng());
                    locationBean.setAddress(StringUtils.isBlank(address) ? store.getAddress() : address);
                } else {
                    locationBean = (LocationBean) MyApplication.preferenceUtils.getObject("location");
                }
                intent.putExtra("location", locationBean);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;
            default:
                break;
        }
    }

    /**
     * 商家管理
     */
    private void addStore() {
        //判断商家名称
        String title = editName.getText().toString();
        // Fields are checked in a fixed order: name, photos, area, category, price, phone, address
        // and description. The first one that fails shows a toast, and nothing is sent.
        if (StringUtils.isBlank(title)) {
            ToastUtils.showShort(this, "商家名字不能为空！");
        } else {
            //判断商家照片
            final ArrayList<String> localPicList = new ArrayList<String>();
            final ArrayList<String> remotePicList = new ArrayList<String>();
            for (String s : picUrlList) {
                if (!s.startsWith("http://")) {
                    localPicList.add(s);
                } else {
                    remotePicList.add(s);
                }
            }
            if (localPicList.size() == 0 && remotePicList.size() == 0) {
                ToastUtils.showShort(this, "请上传商家照片！");
            } else {
                //判断所在地区
                if (areaId == null) {
                    ToastUtils.showShort(this, "请选择所在地址！");
                } else {
                    if (categoryId == null) {
                        ToastUtils.showShort(this, "请选择店铺行业！");
                    } else {
                        //判断人均消费
                        String strPrice = editPrice.getText().toString();
                        if (StringUtils.isBlank(strPrice)) {
                            ToastUtils.showShort(this, "人均消费不能为空！");
                        } else {
                            //判断店铺电话
                            String phone = editPhone.getText().toString();
                            if (StringUtils.isBlank(phone)) {
                                ToastUtils.showShort(this, "店铺电话不能为空！");
                            } else {
                                //判断详细地址
                                if (StringUtils.isBlank(address)) {
                                    ToastUtils.showShort(this, "请选择详细地址！");
                                } else {
                                    //判断商家描述
                                    String description = editDescription.getText().toString();
                                    if (StringUtils.isBlank(description)) {
                                        ToastUtils.showShort(this, "商家描述不能为空！");
                                    } else {
                                        // store can still be null if the user submits before
                                        // getStore's onEnd has run.
                                        if (store == null) {
                                            store = new StoreBean();
                                        }
                                        try {
                                            // Input such as "abc" throws NumberFormatException;
                                            // the toast is shown and the method returns before any
                                            // other field of store is changed.
                                            Double price = Double.parseDouble(strPrice);
                                            store.setPrice(price);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showShort(this, "人均消费格式不对！");
                                            return;
                                        }
                                        store.setAddress(address);
                                        store.setAreaId(areaId);
                                        store.setCategoryId(categoryId);
                                        store.setDescription(description);
                                        // lat and lng are copied as they are, so they stay null
                                        // when the store had none and no map result has come back.
                                        store.setLat(lat);
                                        store.setLng(lng);
                                        store.setMemberId(FunctionUtils.getMemberId());
                                        store.setPhone(phone);
                                        store.setTitle(title);

                                        //判断商家照片是否上传
                                        if (localPicList.size() > 0) {
                                            progressDialog.show();
                                            HttpUtils.upload(FunctionUtils.split(localPicList, ','), new Callback() {
                                                @Override
                                                public <T extends JobnewResponse> void onSuccess(T response) {
                                                    if (response.getCode() == Constants.Code.SUCCESS) {
                                                        //拼装图片字符串
                                                        remotePicList.addAll(((UploadResponse) response).getData());
                                                        store.setPicUrl(FunctionUtils.split(remotePicList, ','));
                                                        storeManager();
                                                    } else {
                                                        // On a non-success code the store is not sent, and
                                                        // picUrlList still holds the local paths, so the
                                                        // next submit uploads them again.
                                                        ToastUtils.showShort(StoreManagerActivity.this, response.getMessage());
                                                    }
                                                }

                                                @Override
                                                public <T extends JobnewResponse> void onFailure(T response) {
                                                    ToastUtils.showShort(StoreManagerActivity.this, response.getMessage());
                                                }

                                                @Override
                                                public void onEnd() {
                                                    progressDialog.dismiss();
                                                }
                                            });
                                        } else {
                                            // With no local photos the upload step is skipped and
                                            // the store is sent straight away.
                                            store.setPicUrl(FunctionUtils.split(remotePicList, ','));
                                            storeManager();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 商家管理
     */
    private void storeManager() {
        // Sends the current store and shows the server's message for both success and failure; the
        // form and the activity stay as they are afterwards.
        progressDialog.show();
        HttpUtils.storeManager(store, new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                ToastUtils.showShort(StoreManagerActivity.this, response.getMessage());
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(StoreManagerActivity.this, response.getMessage());
            }

            @Override
            public void onEnd() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 获取商家信息
     */
    private void getStore() {
        // Loads the member's existing store; on a success code it replaces store and copies every
        // field into the form and the state used by addStore.
        HttpUtils.getMyStore(FunctionUtils.getMemberId(), new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                if (response.getCode() == Constants.Code.SUCCESS) {
                    store = ((GetMyStoreResponse) response).getData();
                    //拆分图片字符串
                    String picUrl = store.getPicUrl();
                    if (StringUtils.isNotBlank(picUrl)) {
                        // A value such as "u1,u2,u3" becomes three entries appended to picUrlList,
                        // which initPic then draws.
                        String[] strs = picUrl.split(",");
                        for (String s : strs) {
                            picUrlList.add(s);
                        }
                    }
                    // Copying the ids means a loaded store passes the area and category checks in
                    // addStore without the user picking them again.
                    areaId = store.getAreaId();
                    categoryId = store.getCategoryId();
                    //数据初始化
                    editName.setText(store.getTitle());
                    txtArea.setText(store.getAreaName());
                    // String concatenation turns the Double into text; for example, 35.0 is shown
                    // as "35.0", which Double.parseDouble in addStore reads back unchanged.
                    editPrice.setText("" + store.getPrice());
                    txtCategory.setText(store.getCategoryName());
                    editPhone.setText(store.getPhone());
                    txtAddress.setText(store.getAddress());
                    // address is kept alongside the label so that submit and the map screen can
                    // use it without a new pick.
                    address = store.getAddress();
                    lat = store.getLat();
                    lng = store.getLng();
                    editDescription.setText(store.getDescription());
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(StoreManagerActivity.this, response.getMessage());
            }

            @Override
            public void onEnd() {
                // The grid is drawn here, with only the add tile when no photos came back, and
                // store is made non-null so later code can write into it.
                initPic();
                if (store == null) {
                    store = new StoreBean();
                }
            }
        });
    }

    /**
     * 获取分类列表
     */
    private void getCategory() {
        HttpUtils.getStoreCategoryList(new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                if (response.getCode() == Constants.Code.SUCCESS) {
                    final List<StoreCategory> categoryList = ((GetStoreCategoryListResponse) response).getData();
                    // Each category adds one sheet item whose click stores that category's id and
                    // shows its name; if the request fails, the sheet keeps only its cancel
                    // button.
                    for (final StoreCategory category : categoryList) {
                        categoryDialog.addSheetItem(category.getName(), ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        categoryId = category.getId();
                                        txtCategory.setText(category.getName());
                                    }
                                });
                    }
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

    /**
     * 初始化图片列表
     */
    @SuppressLint("NewApi")
    private void initPic() {
        layoutPicList.removeAllViews();
        LinearLayout layoutPic = null;
        // Tile side is (screen width - 100) / 4, done with a shift. For example, with a width of
        // 1080 it is 980 >> 2 = 245 pixels.
        int count = 0, size = (MyApplication.CLIENT_WIDTH - 20 * 5) >> 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        if (picUrlList != null && picUrlList.size() > 0) {
            for (final String picUrl : picUrlList) {
                // count & 3 equals count % 4 here, so a new row starts at photos 0, 4, 8 and so
                // on.
                if ((count & 3) == 0) {
                    // 每行4张，满一行后新建一行
                    layoutPic = appendLayoutPic();
                }
                // A remainder of 3 marks the fourth column, the only one not given the 10-pixel
                // right margin in this step.
                if ((count & 3) != 3) {
                    // 非每行最后一张时设置右间隙为10
                    layoutParams.rightMargin = 10;
                }
                View view = inflater.inflate(R.layout.layout_image_view_pic, null);
                ImageView imgView = (ImageView) view.findViewById(R.id.image_view);
                imgView.setLayoutParams(layoutParams);
                if (picUrl.startsWith("http://")) {
                    // 如果是Http开头则加载网络图片，否则加载本地图片
                    MyApplication.imageLoader.displayImage(picUrl, imgView);
                } else {
                    MyApplication.imageLoader.displayImage("file://" + picUrl, imgView);
                }
                layoutPic.addView(view);
                imgView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View arg0) {
                        // curPic records which photo the dialog refers to and is read only when
                        // the user presses the positive button.
                        deleteDialog.show(); // 删除提醒
                        curPic = picUrl;
                        return false;
                    }
                });
                count++;
            }
        }
        // When the photo count is a multiple of 4 (including 0), the add tile needs a new row. For
        // example, with 4 photos the second row holds only the add tile, and with 5 it follows the
        // fifth photo.
        if ((count & 3) == 0) {
            // 填满一行后从第一个位置插入
            layoutPic = appendLayoutPic();
        }
        View view = inflater.inflate(R.layout.layout_btn_add, null);
        view.setBackground(getResources().getDrawable(R.drawable.rect_round));
        txtFontAdd = (TextView) view.findViewById(R.id.txt_font_add);
        txtFontAdd.setTextColor(getResources().getColor(R.color.text_gray));
        txtFontAdd.setTypeface(MyApplication.iconfont);
        // The "+" glyph is a quarter of the tile size; with a 245-pixel tile, integer division
        // gives 61.
        txtFontAdd.setTextSize(size / 4);
        layoutPic.addView(view);

        view.setLayoutParams(layoutParams);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matches the 30-photo limit applied by the album picker's free-slot count.
                if (picUrlList.size() < 30) {
                    photoDialog.show();
                } else {
                    ToastUtils.showShort(StoreManagerActivity.this, "最多只能上传30张图片！");
                }
            }
        });
    }

    // Intent回传后调用
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first switch dispatches on result code. 0 carries the chosen Area under "city", and
        // 2 carries the map's address, lat and lng. Activity.RESULT_CANCELED is also 0, so a
        // cancelled screen lands in case 0 with possibly null data, which the try block absorbs.
        switch (resultCode) {
            case 0:
                try {
                    Serializable serializable = data.getSerializableExtra("city");
                    if (serializable != null) {
                        Area area = (Area) serializable;
                        if (area != null) {
                            areaId = area.getId();
                            city = area.getName();
                            txtArea.setText(city);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                address = data.getStringExtra("address");
                // A missing coordinate falls back to 0.
                lat = data.getDoubleExtra("lat", 0);
                lng = data.getDoubleExtra("lng", 0);
                txtAddress.setText(address);
                break;
            default:
                break;
        }
        // The second switch runs independently of the first and handles the photo requests by
        // request code: 2 for the camera and 86 for the album.
        switch (requestCode) {
            case 2: // 拍照后返回，将照片加入列表
                // The camera's path is added only if the file now exists on storage; otherwise a
                // toast is shown and the list is unchanged.
                if (Tools.hasSdcard() && cameraFile != null
                        && cameraFile.exists()) {
                    picUrlList.add(cameraFile.getAbsolutePath());
                    initPic();
                } else {
                    Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case 86: // 相册选择
                try {
                    // Null data or a missing "data" extra throws inside the try, and picUrlList is
                    // left unchanged.
                    ArrayList<String> pathList = data.getStringArrayListExtra("data");
                    picUrlList.addAll(pathList);
                    initPic();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据图片Uri查出文件路径并加入图片列表
     */
    public void startPhotoZoom(Uri uri) {
        // Looks up the file path in the MediaStore DATA column of the first row for the given Uri.
        // A null cursor adds nothing, but the grid is redrawn either way.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            picUrlList.add(cursor.getString(columnIndex));
            cursor.close();
        }
        initPic();
    }

    /**
     * 创建layout_circle_pic布局并加入到图片列表布局中
     */
    private LinearLayout appendLayoutPic() {
        // Each row is inflated, attached to layoutPicList before it is filled, and given 20-pixel
        // side margins and a 10-pixel bottom margin; the caller adds the tiles.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_circle_pic, null);
        layoutPicList.addView(layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 20;
        layoutParams.rightMargin = 20;
        layoutParams.bottomMargin = 10;
        layout.setLayoutParams(layoutParams);
        return layout;
    }

    private void initIconFont() {
        // Each of the six arrow rows contains a txt_arrow_r view, and the icon font is applied so
        // that its text is drawn as an arrow glyph.
        layoutArrowR1 = (LinearLayout) findViewById(R.id.layout_arrow_r_1);
        TextView txtArrowR1 = (TextView) layoutArrowR1.findViewById(R.id.txt_arrow_r);
        txtArrowR1.setTypeface(MyApplication.iconfont);

        layoutArrowR2 = (LinearLayout) findViewById(R.id.layout_arrow_r_2);
        TextView txtArrowR2 = (TextView) layoutArrowR2.findViewById(R.id.txt_arrow_r);
        txtArrowR2.setTypeface(MyApplication.iconfont);

        layoutArrowR3 = (LinearLayout) findViewById(R.id.layout_arrow_r_3);
        TextView txtArrowR3 = (TextView) layoutArrowR3.findViewById(R.id.txt_arrow_r);
        txtArrowR3.setTypeface(MyApplication.iconfont);

        layoutArrowR4 = (LinearLayout) findViewById(R.id.layout_arrow_r_4);
        TextView txtArrowR4 = (TextView) layoutArrowR4.findViewById(R.id.txt_arrow_r);
        txtArrowR4.setTypeface(MyApplication.iconfont);

        layoutArrowR5 = (LinearLayout) findViewById(R.id.layout_arrow_r_5);
        TextView txtArrowR5 = (TextView) layoutArrowR5.findViewById(R.id.txt_arrow_r);
        txtArrowR5.setTypeface(MyApplication.iconfont);

        layoutArrowR6 = (LinearLayout) findViewById(R.id.layout_arrow_r_6);
        TextView txtArrowR6 = (TextView) layoutArrowR6.findViewById(R.id.txt_arrow_r);
        txtArrowR6.setTypeface(MyApplication.iconfont);
    }
}
