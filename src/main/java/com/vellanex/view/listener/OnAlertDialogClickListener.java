package com.vellanex.view.listener;

import android.view.View;

/**
 * 对话框按钮点击监听
 * */
public interface OnAlertDialogClickListener {

    // 取消
    public void onCancelClick(View v);
    // 确定
    public void onConfirmClick(View v);

}
