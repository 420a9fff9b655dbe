/*
 * Posts a friend-circle entry in the background from a FriendCircleBean in the start intent.
 * onStartCommand picks a branch. With pictures or a video, it runs upload first and then
 * addFriendCircle with the returned addresses. With neither, it calls addFriendCircle directly.
 * Whichever request finishes last calls end, which clears the static isRun flag and stops the
 * service for that start id.
 */
package com.fenratec.xiangyu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenratec.xiangyu.bean.FriendCircleBean;
import com.fenratec.xiangyu.response.UploadResponse;
import com.fenratec.xiangyu.utils.FunctionUtils;
import com.fenratec.xiangyu.utils.HttpUtils;
import com.fenratec.xiangyu.utils.StringUtils;
import com.vellanex.http.api.Callback;
import com.vellanex.http.api.JobnewResponse;
import com.vellanex.http.utils.Constants;
import com.vellanex.view.utils.ToastUtils;

import java.util.List;

/**
 * 后台发送朋友圈：extra "friendCircle"，picUrl 为逗号分隔的本地图片，或 videoUrl 为本地视频。
 * 先 upload 本地文件，再用返回的地址 addFriendCircle。
 * 在主线程调用 HttpUtils（Request 的回调要用主线程的 Looper）
 */
public class FriendCircleService extends Service {

	/** 正在发送 */
	public static boolean isRun = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Set on every start and cleared only in end. Because it is public and static, other code
		// can read it to see whether a post is in progress.
		isRun = true;
		FriendCircleBean circle = (FriendCircleBean) intent.getSerializableExtra("friendCircle");
		// Pictures take priority: if both strings are non-blank, only picUrl is uploaded and the
		// video is ignored.
		if (StringUtils.isNotBlank(circle.getPicUrl())) {
			upload(circle, circle.getPicUrl(), false, startId);
		} else if (StringUtils.isNotBlank(circle.getVideoUrl())) {
			upload(circle, circle.getVideoUrl(), true, startId);
		} else {
			addFriendCircle(circle, null, null, startId);
		}
		// START_NOT_STICKY: if the process is killed, the service is not restarted, so an
		// unfinished post is dropped.
		return START_NOT_STICKY;
	}

	/**
	 * 上传本地文件，成功后发送朋友圈
	 */
	private void upload(final FriendCircleBean circle, String files, final boolean video, final int startId) {
		HttpUtils.upload(files, new Callback() {
			// Set before addFriendCircle starts, so this callback's onEnd leaves stopping the
			// service to the second request's onEnd. Without it, the service would stop while the
			// post was still running.
			private boolean sent = false;

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				if (response.getCode() == Constants.Code.SUCCESS) {
					List<String> urls = ((UploadResponse) response).getData();
					// Addresses come back in upload order and are joined without a trailing comma,
					// so [a, b] becomes "a,b".
					String url = FunctionUtils.split(urls, ',');
					sent = true;
					if (video) {
						addFriendCircle(circle, null, url, startId);
					} else {
						addFriendCircle(circle, url, null, startId);
					}
				} else {
					ToastUtils.showShort(FriendCircleService.this, response.getMessage());
				}
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(FriendCircleService.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				if (!sent) {
					end(startId);
				}
			}
		});
	}

	private void addFriendCircle(FriendCircleBean circle, String picUrl, String videoUrl, final int startId) {
		HttpUtils.addFriendCircle(circle.getMemberId(), circle.getContent(), picUrl, videoUrl, new Callback() {

			@Override
			public <T extends JobnewResponse> void onSuccess(T response) {
				ToastUtils.showShort(FriendCircleService.this, response.getMessage());
			}

			@Override
			public <T extends JobnewResponse> void onFailure(T response) {
				ToastUtils.showShort(FriendCircleService.this, response.getMessage());
			}

			@Override
			public void onEnd() {
				end(startId);
			}
		});
	}

	private void end(int startId) {
		isRun = false;
		// stopSelf(startId) stops the service only if no later start has arrived, so an
		// overlapping post keeps it running.
		stopSelf(startId);
	}

}
