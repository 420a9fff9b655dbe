/*
 * Records a video from the camera while its preview shows on a SurfaceView, then hands the file to
 * the upload screen. The surface callbacks open the camera and start the preview. The record
 * button toggles between startRecord and stopRecord, and whether recorder is null serves as the
 * recording flag. While recording, tick updates the seconds label once a second, and a max_time
 * above zero lets MediaRecorder end the take itself. onPause cancels the timer, drops any recorder
 * and releases the camera, so the next surfaceCreated opens it again.
 */
package com.fenratec.xiangyu;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vellanex.application.BaseFragmentActivity;
import com.vellanex.view.utils.ToastUtils;

import java.io.File;

/**
 * 录制视频：预览摄像头，点按钮开始/停止录制，"max_time"（毫秒，没有则不限）到时自动停止，
 * 录完交给 UploadVideoActivity（"path" 为视频文件，"source" 原样传过去）
 */
public class CustomVideoActivity extends BaseFragmentActivity implements SurfaceHolder.Callback {

	private SurfaceView surfaceView;
	private TextView txtTime;
	private Button btnRecord;

	private Camera camera;
	private MediaRecorder recorder;
	private SurfaceHolder holder;
	private String path;
	/**
	 * Limit in milliseconds from the max_time extra; 0 means no limit, and then no info listener
	 * is set.
	 */
	private int maxTime;
	/**
	 * Seconds shown since recording began; reset to 0 on each successful start.
	 */
	private int seconds;
	private Handler handler = new Handler();

	/** 每秒刷新已录制的时间 */
	private Runnable tick = new Runnable() {
		@Override
		public void run() {
			seconds++;
			txtTime.setText(seconds + "s");
			// Reschedules itself, so it keeps running until removeCallbacks in stopRecord or
			// onPause.
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected int layout() {
		return R.layout.activity_custom_video;
	}

	@Override
	protected void initView() {
		surfaceView = (SurfaceView) findViewById(R.id.surface_view);
		txtTime = (TextView) findViewById(R.id.txt_time);
		btnRecord = (Button) findViewById(R.id.btn_record);
	}

	@Override
	protected void bindEvent() {
		surfaceView.getHolder().addCallback(this);
		btnRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (recorder == null) {
					startRecord();
				} else {
					stopRecord();
				}
			}
		});
	}

	@Override
	protected void initData() {
		maxTime = getIntent().getIntExtra("max_time", 0);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;
		try {
			openCamera();
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.holder = null;
	}

	/**
	 * Reuses an open camera; onPause releases it and sets it to null, so a resumed screen gets a
	 * new one.
	 */
	private void openCamera() {
		if (camera == null) {
			camera = Camera.open();
		}
	}

	private void startRecord() {
		// Each take gets a new file in the cache directory, named by the current time in
		// milliseconds.
		path = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
		try {
			openCamera();
			// The camera is unlocked so MediaRecorder can use it; releaseRecorder locks it again
			// afterwards.
			camera.unlock();
			recorder = new MediaRecorder();
			recorder.setCamera(camera);
			// Sources, format, encoders and output file are set in this order, before prepare and
			// start.
			recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setOutputFile(path);
			if (holder != null) {
				recorder.setPreviewDisplay(holder.getSurface());
			}
			if (maxTime > 0) {
				recorder.setMaxDuration(maxTime);
				recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
					@Override
					public void onInfo(MediaRecorder mr, int what, int extra) {
						if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
							stopRecord();
						}
					}
				});
			}
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			releaseRecorder();
			ToastUtils.showShort(this, "无法录制视频！");
			return;
		}
		seconds = 0;
		txtTime.setText("0s");
		handler.postDelayed(tick, 1000);
		btnRecord.setText("停止");
	}

	private void stopRecord() {
		// The timer stops first, so the label freezes at the recorded length.
		handler.removeCallbacks(tick);
		boolean ok = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// 录制时间太短时没有可用的数据
			e.printStackTrace();
			ok = false;
		}
		// Released whether stop worked or not, so the next tap builds a new recorder.
		releaseRecorder();
		btnRecord.setText("录制");
		if (!ok) {
			ToastUtils.showShort(this, "录制失败，请重试！");
			return;
		}
		Intent intent = new Intent(this, UploadVideoActivity.class);
		intent.putExtra("path", path);
		intent.putExtra("source", getIntent().getStringExtra("source"));
		startActivity(intent, true);
	}

	private void releaseRecorder() {
		if (recorder != null) {
			recorder.reset();
			recorder.release();
			recorder = null;
		}
		if (camera != null) {
			camera.lock();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(tick);
		if (recorder != null) {
			releaseRecorder();
			btnRecord.setText("录制");
		}
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

}
