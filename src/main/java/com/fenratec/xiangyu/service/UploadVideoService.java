/*
 * Uploads one video in the background, reading the path, title and category from the start intent
 * and the member id from FunctionUtils. The result message is shown as a toast either way. onEnd
 * stops the service for this start id.
 */
package com.fenratec.xiangyu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.view.utils.ToastUtils;

/**
 * 后台上传视频：extras "videoPath"（本地文件）、"title"、"categoryId"。
 * 在主线程调用 HttpUtils（Request 的回调要用主线程的 Looper）
 */
public class UploadVideoService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		String videoPath = intent.getStringExtra("videoPath");
		String title = intent.getStringExtra("title");
		// A missing extra gives 0L, which is boxed to Long; the value is never null here.
		Long categoryId = intent.getLongExtra("categoryId", 0L);
		HttpUtils.uploadVideo(videoPath, FunctionUtils.getMemberId(), title, categoryId, new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				ToastUtils.showShort(UploadVideoService.this, response.getMessage());
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(UploadVideoService.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				// Stops the service only if this start id is the latest, so a second queued upload
				// keeps it alive.
				stopSelf(startId);
			}
		});
		return START_NOT_STICKY;
	}

}
