/*
 * Edits the signed-in member's profile and saves it through `HttpUtils`. `initView` reads the
 * member and finds the views, then builds the three choice sheets once for reuse. `initData` then
 * copies the member's values into the fields and picks a city, so it depends on `initView` having
 * run. Clicks open a sheet, the date picker or the area screen, or start the save. The shared
 * `city` field is set in `initData`, sent to the area screen, and replaced by the name that screen
 * returns.
 */
package com.fenratec.xiangyu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratec.xiangyu.bean.AreaBean;
import com.fenratec.xiangyu.bean.LocationBean;
import com.fenratec.xiangyu.entity.Area;
import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.response.UpdateMemberResponse;
import com.fenratec.xiangyu.utils.DateUtils;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.view.utils.ToastUtils;
import com.zf.iosdialog.widget.ActionSheetDialog;
import com.zf.iosdialog.widget.OnDialogClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import mirko.android.datetimepicker.date.DatePickerDialog;

/**
 * 编辑个人信息
 * 
 */
public class UpdateInfoActivity extends MyBaseActivity {
	private LinearLayout layoutFont1, layoutFont2, layoutFont3, layoutFont4,
			layoutFont5, layoutFont6, layoutFont7, layoutFont8;// 图标
	private EditText editNickname;
	private EditText editSign;
	private EditText editHobby;
	private TextView txtBirthday;
	private TextView txtAffection;
	private TextView txtAppearance;
	private TextView txtProfession;
	private TextView txtAddress;
	private Button btnSave;
	private LinearLayout layoutAddress;
	private Member member;
	private ActionSheetDialog affectionDialog;
	private ActionSheetDialog appearanceDialog;
	private ActionSheetDialog professionDialog;
	private DatePickerDialog dateDialog;
	private ActionSheetDialog hobbyDialog;
	/**
	 * Kept as the default when neither a stored city nor a location is available.
	 */
	private String city = "未知";
	/**
	 * `initData` replaces the empty list made in `initView` with the object stored under "area";
	 * it is passed unchanged to the area screen.
	 */
	private ArrayList<AreaBean> areaList = null;

	@Override
	protected int layout() {
		return R.layout.activity_update_info;
	}

	@Override
	protected void initView() {
		super.initView();
		// `initData` dereferences this member without a null check.
		member = FunctionUtils.getMember();
		areaList = new ArrayList<AreaBean>();
		setTitle("编辑");
		initIconFont();
		editNickname = (EditText) findViewById(R.id.edit_nickname);
		editSign = (EditText) findViewById(R.id.edit_sign);
		txtBirthday = (TextView) findViewById(R.id.txt_birthday);
		txtAffection = (TextView) findViewById(R.id.txt_affection);
		txtAppearance = (TextView) findViewById(R.id.txt_appearance);
		txtProfession = (TextView) findViewById(R.id.txt_profession);
		editHobby = (EditText) findViewById(R.id.edit_hobby);
		txtAddress = (TextView) findViewById(R.id.txt_address);
		btnSave = (Button) findViewById(R.id.btn_save);
		layoutAddress = (LinearLayout) findViewById(R.id.layout_address);
		// Each sheet is built once here and reused on every later click.
		initAffectionDialog();
		initAppearanceDialog();
		initProfessionDialog();
	}

	@Override
	protected void initData() {
		editNickname.setText(member.getNickname());
		editSign.setText(member.getSign());
		// Birthday is formatted as "yyyy-MM-dd" only when present; the other fields are set
		// directly.
		if (member.getBirthday() != null) {
			txtBirthday.setText(DateUtils.parseCalendar2String(member.getBirthday(),
					"yyyy-MM-dd"));
		}
		txtAffection.setText(member.getAffection());
		txtAppearance.setText(member.getAppearance());
		txtProfession.setText(member.getProfession());
		editHobby.setText(member.getHobby());
		txtAddress.setText(member.getAddress());
		areaList = (ArrayList<AreaBean>) MyApplication.preferenceUtils.getObject("area");
		String currentCity = MyApplication.preferenceUtils.getString("city");
		// A stored city wins over the current location; if both are missing, `city` keeps its
		// default.
		if (StringUtils.isNotBlank(currentCity)) {
			city = currentCity;
		}else {
			LocationBean bean = getLocation();
			if (bean != null) {
				city = bean.getCity();
			}
		}
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		txtBirthday.setOnClickListener(this);
		txtAffection.setOnClickListener(this);
		txtAppearance.setOnClickListener(this);
		txtProfession.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		layoutAddress.setOnClickListener(this);
		// On finger lift each of the three edit fields moves its cursor to the end of non-blank
		// text. Returning false leaves the touch to the field's own handling.
		editNickname.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					String text = editNickname.getText().toString();
					if (StringUtils.isNotBlank(text)) {
						editNickname.setSelection(text.length());
					}
				}
				return false;
			}
		});
		editSign.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					String text = editSign.getText().toString();
					if (StringUtils.isNotBlank(text)) {
						editSign.setSelection(text.length());
					}
				}
				return false;
			}
		});
		editHobby.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					String text = editHobby.getText().toString();
					if (StringUtils.isNotBlank(text)) {
						editHobby.setSelection(text.length());
					}
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_address:
			// Request code 0. The reply is handled in `onActivityResult`, which updates `city` and
			// the address text.
			Intent intent = new Intent(this, AreaActivity.class);
			intent.putExtra("city", city);
			intent.putExtra("area", areaList);
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
			break;
		case R.id.txt_birthday:
			showDateDialog();
			break;
		case R.id.txt_affection:
			affectionDialog.show();
			break;
		case R.id.txt_appearance:
			appearanceDialog.show();
			break;
		case R.id.txt_profession:
			professionDialog.show();
			break;
		case R.id.btn_save:
			updateMember();
			break;
		}
	}

	/**
	 * Rejects, with a toast and no request, a blank nickname, a blank birthday or a signature
	 * longer than 15 characters. For example, a 16-character signature is refused but 15 passes.
	 * The birthday is sent as its displayed text, separately from the `Member`.
	 */
	private void updateMember() {
		String nickname = editNickname.getText().toString();
		if (StringUtils.isBlank(nickname)) {
			ToastUtils.showShort(this, "昵称不能为空！");
			return;
		}
		String birthday = txtBirthday.getText().toString();
		if (StringUtils.isBlank(birthday)) {
			ToastUtils.showShort(this, "请选择生日！");
			return;
		}
		String sign = editSign.getText().toString();
		if (sign!=null&&sign.length()>15) {
			ToastUtils.showShort(this, "个性签名不能超过15个字符！");
			return;
		}
		String affection = txtAffection.getText().toString();
		String appearance = txtAppearance.getText().toString();
		String profession = txtProfession.getText().toString();
		String hobby = editHobby.getText().toString();
		String address = txtAddress.getText().toString();
		// A new local `Member` that shadows the field. It carries only the id and the edited
		// values, and the field read in `initView` is not updated.
		Member member = new Member();
		member.setId(FunctionUtils.getMemberId());
		member.setNickname(nickname);
		member.setAffection(affection);
		member.setAppearance(appearance);
		member.setSign(sign);
		member.setProfession(profession);
		member.setHobby(hobby);
		member.setAddress(address);
		// `onEnd` dismisses this on both success and failure.
		progressDialog.show();
		HttpUtils.updateMember(member, birthday, new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				ToastUtils.showShort(UpdateInfoActivity.this, response.getMessage());
				// The reply is cast to `UpdateMemberResponse` and its data is stored under the
				// "member" preference.
				MyApplication.preferenceUtils.set("member",
						((UpdateMemberResponse) response).getData());
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(UpdateInfoActivity.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				progressDialog.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 0 is read. Its "city" extra is taken as an `Area`, and its name becomes
		// both `city` and the address text.
		switch (resultCode) {
		case 0:
			try {
				Serializable serializable = data.getSerializableExtra("city");
				if(serializable!=null){
					Area area = (Area) serializable;
					if (area!=null) {
						city = area.getName();
						txtAddress.setText(city);
					}
				}
			} catch (Exception e) {
				// Any failure, such as a null `data` intent, is printed and leaves both fields
				// unchanged.
				e.printStackTrace();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each option gets its own listener that captures its string and writes it into the affection
	 * text. The `which` argument is ignored, and the cancel listener is empty.
	 */
	private void initAffectionDialog() {
		final String[] strs = {"单身", "恋爱中", "已婚", "离异", "带小孩", "丧偶", "同性", "秘密"};
		affectionDialog = new ActionSheetDialog(this)
				.builder()
				.setBtnText("取消", new OnDialogClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
		for (final String str : strs) {
			affectionDialog.addSheetItem(str, ActionSheetDialog.SheetItemColor.Blue,
					new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					txtAffection.setText(str);
				}
			});
		}
	}

	/**
	 * Same pattern as the affection sheet, filling the appearance text.
	 */
	private void initAppearanceDialog() {
		final String[] strs = {"骨感", "苗条", "匀称", "微胖", "健壮", "丰满"};
		appearanceDialog = new ActionSheetDialog(this)
				.builder()
				.setBtnText("取消", new OnDialogClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
		for (final String str : strs) {
			appearanceDialog.addSheetItem(str, ActionSheetDialog.SheetItemColor.Blue,
					new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					txtAppearance.setText(str);
				}
			});
		}
	}

	/**
	 * Same pattern again, with sixteen occupation options written to the profession text.
	 */
	private void initProfessionDialog() {
		final String[] strs = {"公务员/事业单位人员", "商业/个体经营者", "计算机/互联网/电商/通讯", "金融/银行/证券/投资/保险",
				"文化/体育/传媒/广告", "艺术/娱乐/表演/模特", "美术/设计/创意", "法律/医疗/卫生/制药", "教育/培训", "美容/保健", "酒店/旅游/餐饮",
				"房产/中介/装修", "生产/加工/制造", "军人/警察/学生", "自由职业者/企业主", "其他"};
		professionDialog = new ActionSheetDialog(this)
				.builder()
				.setBtnText("取消", new OnDialogClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
		for (final String str : strs) {
			professionDialog.addSheetItem(str, ActionSheetDialog.SheetItemColor.Blue,
					new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					txtProfession.setText(str);
				}
			});
		}
	}

	@SuppressLint("NewApi")
	private void showDateDialog() {
		// The picker opens on today unless a birthday is already shown, in which case that text is
		// parsed as "yyyy-MM-dd".
		Calendar calendar = Calendar.getInstance();
		String birthday = txtBirthday.getText().toString();
		if (StringUtils.isNotBlank(birthday)) {
			calendar = DateUtils.parseString2Calendar(birthday, "yyyy-MM-dd");
		}
		dateDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear,
					int dayOfMonth) {
				// Age in whole years: one less while this year's birthday is still to come.
				Calendar now = Calendar.getInstance();
				int age = now.get(Calendar.YEAR) - year;
				// Both months are 0-based, so the comparison is consistent. Example: now month 5,
				// day 10 gives 510; picking month 5, day 11 gives 511 > 510, so the age drops by
				// one.
				if (monthOfYear * 100 + dayOfMonth > now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)) {
					age--;
				}
				// A date under 18 years ago only shows a toast, and the previous birthday text
				// stays.
				if (age < 18) {
					ToastUtils.showShort(UpdateInfoActivity.this, "您的生日不能小于18岁！");
				} else {
					// Month is shifted from 0-based, with no zero padding, so month index 2 and
					// day 5 give "-3-5".
					txtBirthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
				}
			}

			@Override
			public void onDismiss() {

			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
				.get(Calendar.DAY_OF_MONTH));
		// The picker is shown through the framework fragment manager with an empty tag.
		dateDialog.show(getFragmentManager(), "");
	}

	/**
	 * Each of the eight rows has a child with the same `txt_arrow_r` id. It is therefore looked up
	 * inside its row, not the whole screen, and given the shared icon typeface.
	 */
	private void initIconFont() {
		layoutFont1 = (LinearLayout) findViewById(R.id.layout_font1);
		TextView txtArrowR1 = (TextView) layoutFont1.findViewById(R.id.txt_arrow_r);
		txtArrowR1.setTypeface(MyApplication.iconfont);
		layoutFont2 = (LinearLayout) findViewById(R.id.layout_font2);
		TextView txtArrowR2 = (TextView) layoutFont2.findViewById(R.id.txt_arrow_r);
		txtArrowR2.setTypeface(MyApplication.iconfont);
		layoutFont3 = (LinearLayout) findViewById(R.id.layout_font3);
		TextView txtArrowR3 = (TextView) layoutFont3.findViewById(R.id.txt_arrow_r);
		txtArrowR3.setTypeface(MyApplication.iconfont);
		layoutFont4 = (LinearLayout) findViewById(R.id.layout_font4);
		TextView txtArrowR4 = (TextView) layoutFont4.findViewById(R.id.txt_arrow_r);
		txtArrowR4.setTypeface(MyApplication.iconfont);
		layoutFont5 = (LinearLayout) findViewById(R.id.layout_font5);
		TextView txtArrowR5 = (TextView) layoutFont5.findViewById(R.id.txt_arrow_r);
		txtArrowR5.setTypeface(MyApplication.iconfont);
		layoutFont6 = (LinearLayout) findViewById(R.id.layout_font6);
		TextView txtArrowR6 = (TextView) layoutFont6.findViewById(R.id.txt_arrow_r);
		txtArrowR6.setTypeface(MyApplication.iconfont);
		layoutFont7 = (LinearLayout) findViewById(R.id.layout_font7);
		TextView txtArrowR7 = (TextView) layoutFont7.findViewById(R.id.txt_arrow_r);
		txtArrowR7.setTypeface(MyApplication.iconfont);
		layoutFont8 = (LinearLayout) findViewById(R.id.layout_font8);
		TextView txtArrowR8 = (TextView) layoutFont8.findViewById(R.id.txt_arrow_r);
		txtArrowR8.setTypeface(MyApplication.iconfont);
	}

}
