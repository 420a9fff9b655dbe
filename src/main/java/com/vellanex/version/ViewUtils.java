/*
 * Checks for an app update and offers to download it. checkVersion reads the installed version
 * name, asks the listener for a Version on a worker thread and posts it to a handler; the handler
 * shows an update dialog whose confirm button starts DownService with the storage path and
 * download URL. A Version marked deprecated makes cancelling the dialog finish the activity.
 */
package com.vellanex.version;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.vellanex.R;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.listener.OnAlertDialogClickListener;
import com.vellanex.view.utils.ToastUtils;

import java.io.File;

public class ViewUtils {
    private Activity activity;

    public ViewUtils(Activity activity) {
        this.activity = activity;
        // For an embedded activity the parent is used, so dialogs and finish act on the outer
        // activity.
        if (this.activity.getParent() != null) {
            this.activity = this.activity.getParent();
        }
    }

    public static String getVersion(Activity activity) {
        // Stays null if the package info cannot be read, and that null is then passed to the
        // listener.
        String versionname = null;
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
            versionname = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionname;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.Version.VALIDATA:
                    Version version = (Version) msg.obj;
                    if (version != null) {
                        Intent inten = new Intent();
                        inten.putExtra(Constants.Version.VERSION_KEY, version);
                        Boolean isdeprecated = version.getIsDeprecated();
                        // isDeprecated may be null; only an explicit true makes cancelling finish
                        // the activity.
                        if (isdeprecated != null && isdeprecated) {
                            showUpdateVersion(activity, inten, true);
                        } else {
                            showUpdateVersion(activity, inten, false);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static void showUpdateVersion(final Activity activity, final Intent intent, final boolean isclose) {
        // The Version travels as a serializable extra under VERSION_KEY; without it no dialog
        // appears.
        final Version version = (Version) intent.getSerializableExtra(Constants.Version.VERSION_KEY);
        if (version != null) {
            ToastUtils.showAlertDialog(activity, version.getDesc(),
                    activity.getResources().getString(R.string.checked_new), new OnAlertDialogClickListener() {
                        @Override
                        public void onConfirmClick(View v) {

                            // DownService writes into external storage, so the download is offered
                            // only when it is mounted.
                            boolean sdCardExist = Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED);
                            if (sdCardExist) {
                                File sdDir = Environment.getExternalStorageDirectory();// 获取sd卡路径
                                Intent intent = new Intent(activity, DownService.class);
                                // Only the directory is passed; DownService appends the file name.
                                intent.putExtra(Constants.Version.LOCALURL, sdDir.getPath());
                                intent.putExtra(Constants.Version.REMOURL, version.getUrl());
                                activity.startService(intent);
                            } else {
                                ToastUtils.showShort(activity,
                                        activity.getResources().getString(R.string.no_sdcard));
                            }
                        }

                        @Override
                        public void onCancelClick(View v) {
                            if (isclose) {
                                activity.finish();
                            }
                        }
                    });
        }
    }

    public void checkVersion(final OnCheckVersionListener listener) {
        // Read on the calling thread; only the listener call runs on the worker thread, so it may
        // do blocking work.
        final String versionName = getVersion(activity);
        new Thread(new Runnable() {
            public void run() {
                Version version = listener.onCheckVersion(versionName);
                Message message = new Message();
                message.obj = version;
                message.what = Constants.Version.VALIDATA;
                handler.sendMessage(message);
            }
        }).start();
    }
}
