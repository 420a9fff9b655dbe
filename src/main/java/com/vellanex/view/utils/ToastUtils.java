/*
 * Static shortcuts for short and long Toasts and for a two-button dialog whose cancel and confirm
 * buttons forward to an OnAlertDialogClickListener.
 */
package com.vellanex.view.utils;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.vellanex.view.listener.OnAlertDialogClickListener;
import com.zf.iosdialog.widget.AlertDialog;

/**
 * showAlertDialog uses the com.zf.iosdialog AlertDialog, not com.vellanex.view.dialog.AlertDialog.
 */
public final class ToastUtils {

    /**
     * 短时间显示Toast信息
     *
     * @param context 上下文对象
     * @param message 显示消息
     */
    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast信息
     *
     * @param context 上下文对象
     * @param message 显示消息
     */
    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
    
    /**
     * The title and content go straight to the library setters, with no blank checks like the ones
     * in the vellanex AlertDialog.
     */
    public static void showAlertDialog(
    		final Context context,
    		String content,
    		String title,
    		final OnAlertDialogClickListener listener) {
    	
		// The negative button maps to onCancelClick and the positive one to onConfirmClick; with a
		// null listener both buttons still work but call nothing here.
		AlertDialog alertDialog = new AlertDialog(context).builder().
			setTitle(title).
			setMsg(content).
			setNegativeButton("取消", new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onCancelClick(v);
					}
				}
			}).
			setPositiveButton("确定", new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onConfirmClick(v);
					}
				}
			});
		alertDialog.show();
    }

}
