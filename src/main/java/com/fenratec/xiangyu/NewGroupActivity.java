/*
 * Builds a form for creating a group: the user picks up to 30 photos, types a name and
 * description, taps one category button loaded from the server and may change the area. initView
 * finds the views and draws the photo grid. initData relies on those views when it sets the
 * member-based capacity, requests categories and resolves the starting area. picUrlList is shared
 * by the grid, the delete dialog, the picker result and the upload. Creating takes two requests:
 * the photos are uploaded first, and only a successful upload leads to addGroup, which sends the
 * returned picture URLs along with the form.
 */
package com.fenratec.xiangyu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.AreaBean;
import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.entity.Area;
import com.fenratec.xiangyu.entity.GroupCategory;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.GetGroupCategoryResponse;
import com.fenratec.xiangyu.response.UploadResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.AlertDialog;

import io.rong.app.photo.BitmapUtils;
import io.rong.app.photo.ChoosePictureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewGroupActivity extends MyBaseActivity {
    private LinearLayout layoutNewGroup;
    private TextView txtFontAdd;
    private LayoutInflater inflater;

    private AlertDialog deleteDialog;
    private ArrayList<String> picUrlList;
    /**
     * Path of the photo last long-pressed in the grid; the delete dialog's confirm button removes
     * this entry from picUrlList.
     */
    private String curPic;

    private LinearLayout layoutFontArrowR1;
    private LinearLayout layoutFontArrowR2;

    private Member member;

    private TextView txtGroupNum;
    private TextView txtGroupNumVip;
    /**
     * Group capacity sent by addGroup, set once in initData from the member: 50, 2000 or 200.
     */
    private int num;

    /**
     * Shown, and passed to the area picker, when neither a saved city nor a location is available.
     */
    private String city = "未知";
    /**
     * Area id sent with the new group; stays 1 unless initData matches an area by name or the area
     * picker returns one.
     */
    private Long areaId = 1l;
    /**
     * Filled by getAreaByName from preferences and handed as is to AreaActivity.
     */
    private ArrayList<AreaBean> areaList = null;
    /**
     * Stays null until a category button is tapped, and createGroup refuses to proceed while it is
     * null.
     */
    private Long categoryId = null;
    /**
     * Every category button created, kept so clearButton can reset all of them before one is
     * marked selected.
     */
    private List<Button> btnCategory = null;

    private LinearLayout layoutArea;
    private TextView txtArea;
    private LinearLayout layoutCategory;

    private EditText editName;
    private EditText editDescription;
    private Button btnCreate;

    @Override
    protected int layout() {
        return R.layout.activity_new_group;
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("新建群组");

        picUrlList = new ArrayList<String>();
        areaList = new ArrayList<AreaBean>();
        inflater = getLayoutInflater();
        member = getMember();

        initFontIcon();
        layoutNewGroup = (LinearLayout) findViewById(R.id.layout_new_group);
        // Built once and reused. Confirming removes curPic from picUrlList and redraws the whole
        // grid. The long-press handler sets curPic before the user can press either button.
        deleteDialog = new AlertDialog(this).builder().setTitle("确定要删除该照片吗？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picUrlList.remove(curPic);
                initPic();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setCancelable(true);
        // With the list still empty, this draws only the add tile in a single row.
        initPic();

        txtGroupNum = (TextView) findViewById(R.id.txt_group_num);
        txtGroupNumVip = (TextView) findViewById(R.id.txt_group_num_vip);

        layoutCategory = (LinearLayout) findViewById(R.id.layout_category);
        layoutArea = (LinearLayout) findViewById(R.id.layout_area);
        txtArea = (TextView) findViewById(R.id.txt_area);

        btnCategory = new ArrayList<Button>();
        editName = (EditText) findViewById(R.id.edit_name);
        editDescription = (EditText) findViewById(R.id.edit_description);
        btnCreate = (Button) findViewById(R.id.btn_create);
    }

    @Override
    protected void initData() {
        // The type check comes first, so a type-1 member gets 50 even if getIsStore is true; only
        // other types are split into store (2000) and the rest (200).
        if (member.getType() == 1) {
            //普通圈
            num = 50;
            txtGroupNum.setText("普通群50人");
            txtGroupNumVip.setText(Html.fromHtml("<ul>成为VIP免费升高级群组</ul>"));
            txtGroupNumVip.setVisibility(View.VISIBLE);
        } else if (member.getIsStore()) {
            //商家圈
            num = 2000;
            txtGroupNum.setText("商家群2000人");
        } else {
            //高级圈、VIP
            num = 200;
            txtGroupNum.setText("高级群200人");
        }

        // Runs asynchronously: the category buttons appear only after the server responds, and
        // until then categoryId stays null.
        initCategory();

        String province = null;
        // A saved city takes priority over location. In that branch province stays null, so
        // getAreaByName matches by the city alone.
        String currentCity = MyApplication.preferenceUtils.getString("city");
        if (StringUtils.isNotBlank(currentCity)) {
            city = currentCity;
        } else {
            LocationBean bean = getLocation();
            if (bean != null) {
                city = bean.getCity();
                province = bean.getProvince();
            } else {
                txtArea.setText(city);
            }
        }

        txtArea.setText(city);
        // Besides matching, this call loads areaList, which the area picker later receives; if
        // nothing matches, areaId keeps its default of 1.
        Area area = getAreaByName(city, province);
        if (area != null) {
            areaId = area.getId();
        }
    }

    /**
     * Also reloads areaList from preferences; that list is what the area picker receives. Returns
     * the first area whose name is contained in the city or the province string, where either may
     * be blank. A city with an extra suffix still matches the bare area name. Returns null when
     * nothing matches or the list is empty.
     */
    @SuppressWarnings("unchecked")
    private Area getAreaByName(String city, String province) {
        areaList = (ArrayList<AreaBean>) MyApplication.preferenceUtils.getObject("area");
        if (areaList == null || areaList.size() <= 0)
            return null;

        for (AreaBean areaBean : areaList) {
            List<Area> list = areaBean.getList();
            if (list == null || list.size() <= 0)
                continue;

            for (Area area : list) {
                // Each area is tested against both the city and the province, in list order, so
                // the first area matching either one wins. With province "Guangdong Province" and
                // an area "Guangdong" listed before the city's own area, the province match is
                // returned.
                if ((StringUtils.isNotBlank(city) && city.contains(area.getName()))
                        || (StringUtils.isNotBlank(province) && province.contains(area.getName()))) {
                    return area;
                }
            }
        }

        return null;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        layoutArea.setOnClickListener(this);
        btnCreate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // Request code 0; the chosen Area comes back in onActivityResult under result code 0,
            // read from the "city" extra.
            case R.id.layout_area:
                //选择区域
                Intent intent = new Intent(NewGroupActivity.this, AreaActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("area", areaList);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case R.id.btn_create:
                //create
                createGroup();
                break;
            default:
                break;
        }
    }

    /**
     * Checks name, photos, description and category in that order; the first missing one shows a
     * toast and stops before any request is sent.
     */
    private void createGroup() {
        final String name = editName.getText().toString();
        final String description = editDescription.getText().toString();
        if (StringUtils.isBlank(name)) {
            ToastUtils.showShort(this, "群组名称不能为空！");
            return;
        }

        if (picUrlList == null || picUrlList.size() == 0) {
            ToastUtils.showShort(this, "请选择群组图片！");
            return;
        }

        if (StringUtils.isBlank(description)) {
            ToastUtils.showShort(this, "群组描述不能为空！");
            return;
        }

        if (categoryId == null) {
            ToastUtils.showShort(this, "请选择群组标签！");
            return;
        }

        // The dialog stays up across both requests. It is dismissed below on an upload error, or
        // by addGroup's onEnd once the second request finishes.
        progressDialog.show();

        String file = FunctionUtils.split(picUrlList, ',');
        HttpUtils.upload(file, new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                if (response.getCode() == Constants.Code.SUCCESS) {
                    Double lng = null;
                    Double lat = null;
                    // Location is optional here: without it, longitude and latitude are sent as
                    // null.
                    LocationBean locationBean = FunctionUtils.getLocation();
                    if (locationBean != null) {
                        lng = locationBean.getLng();
                        lat = locationBean.getLat();
                    }
                    // addGroup receives the upload response's data list, not the local paths in
                    // picUrlList.
                    addGroup(name, ((UploadResponse) response).getData(), lng, lat, description);
                } else {
                    ToastUtils.showShort(NewGroupActivity.this, response.getMessage());
                    progressDialog.dismiss();
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(NewGroupActivity.this, response.getMessage());
                progressDialog.dismiss();
            }

            // Left empty because each branch above dismisses the dialog itself.
            @Override
            public void onEnd() {
            }
        });
    }

    /**
     * jd and wd receive longitude and latitude, in that order, from createGroup, and either may be
     * null. Both outcomes only show the server's message, and onEnd closes the dialog in either
     * case.
     */
    private void addGroup(String name, List<String> pic, Double jd, Double wd, String description) {
        String groupPic = FunctionUtils.split(pic, ',');
        HttpUtils.addGroup(name, groupPic, areaId, jd, wd, num, categoryId, FunctionUtils.getMemberId(), description, new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                ToastUtils.showShort(NewGroupActivity.this, response.getMessage());
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(NewGroupActivity.this, response.getMessage());
            }

            @Override
            public void onEnd() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * On a failure or a non-success code only a toast is shown and no category buttons are built,
     * so createGroup cannot get past its category check.
     */
    private void initCategory() {
        HttpUtils.getGroupCategory(new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(final T response) {
                if (response.getCode() == Constants.Code.SUCCESS) {
                    List<GroupCategory> data = ((GetGroupCategoryResponse) response).getData();
                    addCategoryLayout(data);
                } else {
                    ToastUtils.showShort(NewGroupActivity.this, response.getMessage());
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(NewGroupActivity.this, response.getMessage());
            }

            @Override
            public void onEnd() {
            }
        });
    }

    @SuppressLint("NewApi")
    private void addCategoryLayout(List<GroupCategory> data) {
        if (data == null || data.size() <= 0) {
            return;
        }

        int k = 0;
        LinearLayout layout = null;
        // Each button is a fifth of the screen width minus 20 and half as tall. At a width of 1080
        // that is 196 by 98, inside a row 864 wide.
        int width = (int) (MyApplication.CLIENT_WIDTH * 0.2) - 20;
        int height = width >> 1;
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        for (final GroupCategory category : data) {
            // (k & 3) equals k % 4 for the non-negative k here, so a new row starts at k = 0, 4, 8
            // and so on.
            if ((k & 3) == 0) {
                layout = appendLayoutCategory();
            }

            if ((k & 3) != 3) {
                params.rightMargin = 10;
            }
            params.bottomMargin = 10;
            final Button button = new Button(NewGroupActivity.this);
            button.setLayoutParams(params);
            button.setBackground(getResources().getDrawable(R.drawable.group_category_rect_round_normal));
            button.setText(category.getName());
            button.setTextColor(getResources().getColor(R.color.white));
            button.setTextSize(12);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single selection: all buttons go back to the normal background before the
                    // tapped one gets the selector background, and the last tap decides
                    // categoryId.
                    clearButton();
                    button.setBackground(getResources().getDrawable(R.drawable.group_category_rect_round_selector));
                    categoryId = category.getId();
                }
            });

            btnCategory.add(button);
            layout.addView(button);
            k++;
        }
    }

    @SuppressLint("NewApi")
    private void clearButton() {
        for (Button button : btnCategory) {
            button.setBackground(getResources().getDrawable(R.drawable.group_category_rect_round_normal));
        }
    }

    private LinearLayout appendLayoutCategory() {
        // Rows are appended to layoutCategory in order, each 80% of the screen width.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_circle_pic, null);
        layoutCategory.addView(layout);
        int width = (int) (MyApplication.CLIENT_WIDTH * 0.8);
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        layout.setLayoutParams(params);
        return layout;
    }

    @SuppressLint("NewApi")
    private void initPic() {
        layoutNewGroup.removeAllViews();

        LinearLayout layout = null;
        int k = 0;
        // Four square tiles per row. At a width of 1080: 1080 - 100 = 980, and 980 >> 2 = 245.
        int width = MyApplication.CLIENT_WIDTH - 20 * 5;
        int itemWidth = width >> 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        if (picUrlList != null && picUrlList.size() > 0) {
            for (final String picUrl : picUrlList) {
                if ((k & 3) == 0) {
                    layout = appendLayoutPic();
                }

                if ((k & 3) != 3) {
                    params.rightMargin = 10;
                }

                View view = inflater.inflate(R.layout.layout_image_view_pic, null);

                ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
                imageView.setLayoutParams(params);
                MyApplication.imageLoader.displayImage("file://" + picUrl, imageView);
                layout.addView(view);

                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        deleteDialog.show();
                        curPic = picUrl;
                        return false;
                    }
                });

                k++;
            }
        }

        // The add tile follows the last photo. When the photo count is a multiple of four,
        // including zero, the last row is full, so a new row is started for the tile: with 4
        // photos it sits alone on the second row.
        if ((k & 3) == 0) {
            layout = appendLayoutPic();
        }

        View view = inflater.inflate(R.layout.layout_btn_add, null);
        view.setBackground(getResources().getDrawable(R.drawable.rect_round));
        txtFontAdd = (TextView) view.findViewById(R.id.txt_font_add);
        txtFontAdd.setTextColor(getResources().getColor(R.color.text_gray));
        txtFontAdd.setTypeface(MyApplication.iconfont);
        // Integer division: a 245-wide tile gives a text size of 61, which setTextSize reads as
        // sp.
        txtFontAdd.setTextSize(itemWidth / 4);
        layout.addView(view);
        view.setLayoutParams(params);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is told how many more photos fit under 30. With 27 photos it may
                // return at most 3; at 30, only the limit toast appears.
                int i = 30;
                if (picUrlList != null && picUrlList.size() > 0) {
                    i = 30 - picUrlList.size();
                }

                if (i > 0) {
                    Intent intent = new Intent(NewGroupActivity.this, ChoosePictureActivity.class);
                    intent.putExtra("max", i);
                    startActivityForResult(intent, 0x56);
                } else {
                    ToastUtils.showShort(NewGroupActivity.this, "最多选择30张照片哦~");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This switch tests the result code, not the request code, so any returning activity with
        // code 0 (the value of RESULT_CANCELED) enters it. Missing data throws inside the try and
        // is only logged.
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
            default:
                break;
        }

        // Each picked image is compressed, decoded and saved again before its new path is stored.
        // An exception stops the remaining images; paths already added stay in picUrlList, and the
        // grid is refreshed to show them either way.
        if (requestCode == 0x56) {
            try {
                ArrayList<String> list = data.getStringArrayListExtra("data");
                for (String url : list) {
                    byte[] buffer = BitmapUtils.compressBitmap(1024 * 1024, url);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                    // The saved name keeps the leading slash: "/sdcard/a/x.jpg" gives "/x.jpg".
                    String path = BitmapUtils.saveFile(bitmap, url.substring(url.lastIndexOf('/')));
                    picUrlList.add(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            initPic();
        }

        // Runs after the local handling, for every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private LinearLayout appendLayoutPic() {
        // Each photo row spans the parent width, with margins of 20 on both sides and 10 below.
        LinearLayout template = (LinearLayout) inflater.inflate(R.layout.layout_circle_pic, null);
        layoutNewGroup.addView(template);

        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.leftMargin = 20;
        params.rightMargin = 20;
        params.bottomMargin = 10;
        template.setLayoutParams(params);
        return template;
    }

    //初始化IconFont
    private void initFontIcon() {
        // Both arrow rows contain a child with the same id, txt_arrow_r, so each one is looked up
        // inside its own row before the icon font is applied.
        layoutFontArrowR1 = (LinearLayout) findViewById(R.id.layout_font_arrow_1);
        TextView textView = (TextView) layoutFontArrowR1.findViewById(R.id.txt_arrow_r);
        textView.setTypeface(MyApplication.iconfont);

        layoutFontArrowR2 = (LinearLayout) findViewById(R.id.layout_font_arrow_2);
        textView = (TextView) layoutFontArrowR2.findViewById(R.id.txt_arrow_r);
        textView.setTypeface(MyApplication.iconfont);
    }
}
