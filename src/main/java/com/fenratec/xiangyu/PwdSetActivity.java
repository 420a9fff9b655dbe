/*
 * Manages account security: the bound mobile number, the password change form, QQ and WeChat
 * binding, and the gesture-lock switch. resume re-reads the member on every onResume and after
 * each bind attempt, then resets each row's color and click listener from whether the matching
 * field is blank. Binding runs LoginUtils.oauth, and bindExtern sends the returned openid and
 * stores the server's member under "member". The switch state lives in the "shoushi_switch"
 * preference, and a successful password change stores the new one under "pwd".
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenratec.xiangyu.entity.Member;
import com.fenratec.xiangyu.enumberation.LoginType;
import com.fenratec.xiangyu.response.BindExternResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.LoginCallback;
import com.fenratec.xiangyu.utils.LoginUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.application.ShoushiActivity;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 密码设置
 */
public class PwdSetActivity extends MyBaseActivity {

    private Button btnSave;
    private ToggleButton btnSwitch;
    private TextView txtMobile;
    private EditText editOldPwd;
    private EditText editNewPwd;
    private RelativeLayout layoutShoushi;
    /**
     * Mirrors the "shoushi_switch" preference. It is loaded in initView, updated by the toggle
     * listener and applied to the toggle in resume.
     */
    private boolean checked= false;
    /**
     * Member read in resume; updatePwd takes its id from this value.
     */
    private Member member;
    private LoginUtils login;
    private TextView txtQQ;
    private TextView txtWeixin;
    private LinearLayout layoutPwdUpdate;

    @Override
    protected int layout() {
        return R.layout.activity_pwd_set;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("密码设置");
        initIconFont();
        login = new LoginUtils(this);
        checked = MyApplication.preferenceUtils.getBoolean("shoushi_switch");
        txtMobile = (TextView) findViewById(R.id.txt_mobile);
        editOldPwd = (EditText) findViewById(R.id.edit_old_pwd);
        editNewPwd = (EditText) findViewById(R.id.edit_new_pwd);
        btnSwitch = (ToggleButton) findViewById(R.id.btn_switch);
        layoutShoushi = (RelativeLayout) findViewById(R.id.layout_shoushi);
        btnSave = (Button) findViewById(R.id.btn_save);
        layoutPwdUpdate = (LinearLayout) findViewById(R.id.layout_pwd_update);
        txtQQ = (TextView) findViewById(R.id.txt_qq);
        txtWeixin = (TextView) findViewById(R.id.txt_weixin);
    }

    @Override
    protected void initData() {
        txtQQ.setTypeface(MyApplication.iconfont);
        txtWeixin.setTypeface(MyApplication.iconfont);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resume();
    }

    /**
     * For mobile, QQ and WeChat alike, a non-blank value gives a highlight color and a cleared
     * listener, and a blank value gives a gray or underlined prompt whose click starts binding.
     * The listeners are cleared because resume runs again after binding and would otherwise leave
     * the old bind action active.
     */
    private void resume() {
        member = FunctionUtils.getMember();
        String mobile = member.getMobile();
        if (StringUtils.isNotBlank(mobile)) {
            txtMobile.setText(mobile);
            txtMobile.setTextColor(getResources().getColor(R.color.text_gray));
            layoutPwdUpdate.setVisibility(View.VISIBLE);
            txtMobile.setOnClickListener(null);
        } else {
            // With no mobile number, the password form is hidden and tapping the underlined prompt
            // opens ForgetPwdActivity with isExtern set to true.
            layoutPwdUpdate.setVisibility(View.GONE);
            txtMobile.setText(Html.fromHtml("<u>未绑定</u>"));
            txtMobile.setTextColor(getResources().getColor(R.color.tab_selected));
            txtMobile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PwdSetActivity.this, ForgetPwdActivity.class);
                    intent.putExtra("isExtern",true);
                    startActivity(intent, false);
                }
            });
        }
        String qqOpenid = member.getQqOpenid();
        String weixinOpenid = member.getWeixinOpenid();
        if (StringUtils.isNotBlank(qqOpenid)) {
            txtQQ.setTextColor(getResources().getColor(R.color.font_blue));
            txtQQ.setOnClickListener(null);
        } else {
            txtQQ.setTextColor(getResources().getColor(R.color.text_gray));
            txtQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The member returned by the OAuth flow carries the QQ openid, which
                    // bindExtern sends to the server.
                    login.oauth(true, SHARE_MEDIA.QQ, new LoginCallback() {
                        @Override
                        public void onComplete(Member member) {
                            bindExtern(member, LoginType.QQ.getType());
                        }
                    });
                }
            });
        }
        if (StringUtils.isNotBlank(weixinOpenid)) {
            txtWeixin.setTextColor(getResources().getColor(R.color.btn_green_border));
            txtWeixin.setOnClickListener(null);
        } else {
            txtWeixin.setTextColor(getResources().getColor(R.color.text_gray));
            txtWeixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    login.oauth(true, SHARE_MEDIA.WEIXIN, new LoginCallback() {

                        @Override
                        public void onComplete(Member member) {
                            bindExtern(member, LoginType.WEIXIN.getType());
                        }
                    });
                }
            });
        }
        // If the toggle's state changes here, the listener from bindEvent fires again with the
        // same value and only rewrites the preference.
        btnSwitch.setChecked(checked);
    }

    /**
     * Picks the openid field that matches type; any other type leaves it as "". The progress
     * dialog stays open until onEnd. On a success code the returned member replaces the stored
     * "member"; otherwise the server message is shown.
     */
    private void bindExtern(Member member, int type){
        progressDialog.show();
        String openid = "";
        if (type == LoginType.QQ.getType()) {
            openid = member.getQqOpenid();
        } else if (type == LoginType.WEIXIN.getType()) {
            openid = member.getWeixinOpenid();
        }
        HttpUtils.bindExtern(FunctionUtils.getMemberId(), openid, type, new Callback() {
            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                if (response.getCode() == Constants.Code.SUCCESS) {
                    Member data = ((BindExternResponse) response).getData();
                    MyApplication.preferenceUtils.set("member", data);
                } else {
                    ToastUtils.showShort(PwdSetActivity.this, response.getMessage());
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(PwdSetActivity.this, response.getMessage());
            }

            @Override
            public void onEnd() {
                progressDialog.dismiss();
                // Runs after every attempt, successful or not, so the rows are redrawn from the
                // member read again in resume.
                resume();
            }
        });
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        btnSave.setOnClickListener(this);
        layoutShoushi.setOnClickListener(this);
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked = isChecked;
                // Saved at once on every toggle; the save button does not handle this switch.
                MyApplication.preferenceUtils.set("shoushi_switch", isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Shared click handler registered in bindEvent for the save button and the gesture row.
        switch (v.getId()) {
            case R.id.layout_shoushi:
                Intent intent = new Intent(PwdSetActivity.this, ShoushiActivity.class);
                intent.putExtra("is_set",true);
                startActivity(intent, false);
                break;
            case R.id.btn_save:
                updatePwd();
                break;
            default:
                break;
        }
    }

    /**
     * Both fields must be non-blank, and they are not compared with each other. The server message
     * is shown for every response, and only a success code stores the new password under "pwd".
     */
    private void updatePwd() {
        final String oldPwd = editOldPwd.getText().toString();
        if(StringUtils.isBlank(oldPwd)){
            ToastUtils.showShort(this,"旧密码不能为空！");
            return;
        }
        final String newPwd = editNewPwd.getText().toString();
        if(StringUtils.isBlank(newPwd)){
            ToastUtils.showShort(this,"新密码不能为空！");
            return;
        }
        progressDialog.show();
        // member.getId() comes from the member read in the most recent resume.
        HttpUtils.updatePwd(member.getId(),oldPwd,newPwd,new Callback(){

            @Override
            public <T extends JobnewResponse> void onSuccess(T response) {
                ToastUtils.showShort(PwdSetActivity.this,response.getMessage());
                if(response.getCode()==Constants.Code.SUCCESS){
                    MyApplication.preferenceUtils.set("pwd",newPwd);
                }
            }

            @Override
            public <T extends JobnewResponse> void onFailure(T response) {
                ToastUtils.showShort(PwdSetActivity.this,response.getMessage());
            }

            @Override
            public void onEnd() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Applies the icon font to the arrow glyph on the gesture row.
     */
    private void initIconFont(){
        TextView txtArrow = (TextView) findViewById(R.id.txt_arrow_r);
        txtArrow.setTypeface(MyApplication.iconfont);
    }
}
