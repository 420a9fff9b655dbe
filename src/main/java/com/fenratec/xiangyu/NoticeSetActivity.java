/*
 * Four notification switches, stored as the strings "true" or "false" under new_msg, msg_detail,
 * no_tip and only_night. initView loads the stored strings into the switches. bindEvent attaches
 * listeners that save each change and flip related switches. Through those listeners, switches 1
 * and 3 are never both on, and switch 4 is on only while switch 3 is on.
 */
package com.fenratec.xiangyu;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

/**
 * 通知设置
 */
public class NoticeSetActivity extends MyBaseActivity {
    private ToggleButton btnSwitch1;
    private ToggleButton btnSwitch2;
    private ToggleButton btnSwitch3;
    private ToggleButton btnSwitch4;

    @Override
    protected int layout() {
        return R.layout.activity_notice_set;
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("通知设置");

        btnSwitch1 = (ToggleButton) findViewById(R.id.btn_switch1);
        btnSwitch2 = (ToggleButton) findViewById(R.id.btn_switch2);
        btnSwitch3 = (ToggleButton) findViewById(R.id.btn_switch3);
        btnSwitch4 = (ToggleButton) findViewById(R.id.btn_switch4);

        String newMsg = MyApplication.preferenceUtils.getString("new_msg");
        String msgDetail = MyApplication.preferenceUtils.getString("msg_detail");
        String noTip = MyApplication.preferenceUtils.getString("no_tip");
        String notTipNight = MyApplication.preferenceUtils.getString("only_night");
        try {
            // Boolean.parseBoolean accepts only "true", ignoring case, and never throws. A null or
            // empty stored value becomes false.
            btnSwitch1.setChecked(Boolean.parseBoolean(newMsg));
            btnSwitch2.setChecked(Boolean.parseBoolean(msgDetail));

            btnSwitch3.setChecked(Boolean.parseBoolean(noTip));
            btnSwitch4.setChecked(Boolean.parseBoolean(notTipNight));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        btnSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // setChecked fires another switch's listener only when its state actually changes,
                // so changes chain. Turning this off sets switch 3 on, and its listener writes
                // new_msg and msg_detail as false. This listener then writes new_msg last.
                if (!b) {
                    btnSwitch2.setChecked(false);
                    MyApplication.preferenceUtils.set("msg_detail", "false");

                    btnSwitch3.setChecked(true);
                    MyApplication.preferenceUtils.set("no_tip", "true");
                } else {
                    btnSwitch3.setChecked(false);
                    MyApplication.preferenceUtils.set("no_tip", "false");
                }

                MyApplication.preferenceUtils.set("new_msg", String.valueOf(b));
            }
        });

        btnSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                MyApplication.preferenceUtils.set("msg_detail", String.valueOf(b));
            }
        });

        btnSwitch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning this on clears switches 1 and 2. Turning it off clears switch 4, whose
                // listener then just saves only_night as false.
                if (!b) {
                    btnSwitch4.setChecked(false);
                    MyApplication.preferenceUtils.set("only_night", "false");
                } else {
                    btnSwitch1.setChecked(false);
                    MyApplication.preferenceUtils.set("new_msg", "false");

                    btnSwitch2.setChecked(false);
                    MyApplication.preferenceUtils.set("msg_detail", "false");
                }

                MyApplication.preferenceUtils.set("no_tip", String.valueOf(b));
            }
        });

        btnSwitch4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only turning this on affects switch 3, which in turn switches 1 and 2 off.
                // Turning it off leaves switch 3 as it is.
                if (b) {
                    btnSwitch3.setChecked(true);
                    MyApplication.preferenceUtils.set("no_tip", "true");
                }
                MyApplication.preferenceUtils.set("only_night", String.valueOf(b));
            }
        });
    }
}
