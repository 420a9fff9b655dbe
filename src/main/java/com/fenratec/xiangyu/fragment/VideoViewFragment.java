package com.fenratec.xiangyu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fenratec.xiangyu.R;
import com.fenratec.xiangyu.VideoPreviewActivity;
import com.vellanex.application.BaseFragment;
import com.vellanex.view.utils.ToastUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.qcloud.player.VideoInfo;
import com.qcloud.player.ui.QCloudVideoView;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**  
 * 描述：视频播放器
 */

public class VideoViewFragment extends BaseFragment {
	
	private View view;
	private Activity activity;
	private QCloudVideoView videoView;
	private VideoInfo videoInfo;
	
	/**
	 * Used both as the controller display time and, through SEEK_OFFSET, as the step of each D-pad
	 * seek, so changing it changes both.
	 */
	private static final int CONTROLLER_TIMEOUT = 10000;
	private static final int SEEK_OFFSET = CONTROLLER_TIMEOUT;
	
	private static final String VIDEO_PATH = "video_path";
	private String videoPath;
	
	private static final String PIC_URL = "pic_url";
	private boolean showBtn = true;
	private static final String SHOW_BTN = "show_btn";
	private boolean loop = false;
	private static final String LOOP = "loop";
	private boolean hasVoice = true;
	private static final String HAS_VOICE = "has_voice";
	
	/**
	 * STREAM_NAMES and the STREAM_URLS array built in initView are parallel with one entry each,
	 * so the single stream carries this name.
	 */
	private static final String[] STREAM_NAMES = new String[]{"高清"};
	
	private boolean first = true;

	/**
	 * Stores only the path and the picture URL, so initView falls back to showBtn true, loop false
	 * and hasVoice true.
	 */
	public static VideoViewFragment newInstance(String videoPath, String picUrl) {
	    final VideoViewFragment f = new VideoViewFragment();
	    final Bundle args = new Bundle();
	    args.putString(VIDEO_PATH, videoPath);
	    args.putString(PIC_URL, picUrl);
	    f.setArguments(args);
	    return f;
	}
	
	/**
	 * Builds on the two-argument form and adds the three flags to the same Bundle.
	 */
	public static VideoViewFragment newInstance(String videoPath, String picUrl, boolean showBtn, boolean loop, boolean hasVoice) {
	    VideoViewFragment f = newInstance(videoPath, picUrl);
	    Bundle args = f.getArguments();
	    args.putBoolean(SHOW_BTN, showBtn);
	    args.putBoolean(LOOP, loop);
	    args.putBoolean(HAS_VOICE, hasVoice);
	    f.setArguments(args);
	    return f;
	}

	@Override
	protected int layout() {
		return R.layout.fragment_video_view;
	}

	@Override
	protected void initView() {
		view = getView();
		activity = getActivity();
		// Keeps the display on while this activity's window is visible, so the screen timeout does
		// not cut into playback.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Bundle args = getArguments();
		if (args != null) {
			videoPath = args.getString(VIDEO_PATH);
			// These defaults match the field initialisers, so a flag left out behaves as if the
			// fields were never touched.
			showBtn = args.getBoolean(SHOW_BTN, true);
			loop = args.getBoolean(LOOP, false);
			hasVoice = args.getBoolean(HAS_VOICE, true);
		}
		// The dialog shown here is dismissed in onPrepared under the same hasVoice check, so
		// silent videos never show it.
		if (hasVoice) {
			progressDialog.show();
		}
		videoView = (QCloudVideoView) view.findViewById(R.id.qcloud_video_view);
		
		try {
			// 以下判断videoPath是否是http://开头的视频网址，如果是需缓存在本地，否则不需要处理
			if (videoPath.startsWith("http://")) {
				// 得到文件名称
				final String fileName = videoPath.substring(videoPath.lastIndexOf('/') + 1);
				// 在缓存目录中新建一个文件夹，用于存储视频文件
				String dirPath = StorageUtils.getCacheDirectory(activity).getAbsolutePath() + "/video_cache";
				File dir = new File(dirPath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// 本地视频缓存文件
				final File videoCacheFile = new File(dirPath + "/" + fileName);
				// 缓存视频文件是否存在
				if (videoCacheFile.exists()) {
					// A cached copy replaces the URL. Otherwise this run streams from the network
					// while the download fills the cache for a later open. The download goes to a
					// temporary file that takes the cache name only once it is complete.
					videoPath = videoCacheFile.getAbsolutePath();
				} else {
					FinalHttp finalHttp = new FinalHttp();
					finalHttp.download(videoPath, videoCacheFile.getAbsolutePath() + ".tmp", new AjaxCallBack<File>() {
						@Override
						public void onSuccess(File file) {
							file.renameTo(videoCacheFile);
						}
					});
				}
			}
		} catch (Exception e) {
			// A failure while preparing the cache only shows a toast; playback goes on with
			// videoPath as it stands.
			e.printStackTrace();
			ToastUtils.showShort(activity, "缓存视频失败！");
		}
		
		// 视频流的url
		String[] STREAM_URLS = new String[] {videoPath};
		// The player's inner surface receives the taps and touches set up below.
		SurfaceView sv = ((SurfaceView) videoView.findViewById(R.id.qcloud_player_video_surface));
		videoInfo = new VideoInfo("654321", STREAM_NAMES, STREAM_URLS, 0, -1);
		// 禁用亮度调节
		videoView.setEnableBrightnessControll(activity, false);
		// 全屏切换监听
		videoView.setOnToggleFullscreenListener(onToggleFullscreenListener);
		// 准备完成监听
		videoView.setOnPreparedListener(new QCloudVideoView.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				if (showBtn) {
					videoView.toggleController();
					// Passing false leaves the layout unchanged, since updateVideoView resizes
					// only in full screen.
					updateVideoView(false);
				}
				if (hasVoice) {
					progressDialog.dismiss();
				}
			}
		});
		// 播放完成监听
		videoView.setOnCompletionListener(new QCloudVideoView.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				if (loop) {
					// With loop set, togglePlay is called again once playback completes.
					videoView.togglePlay();
				}
			}
		});
		videoView.setOnKeyDownListener(onKeyDownListener);
		videoView.setOnKeyUpListener(onKeyUpListener);
		videoView.setOnKeyLongPressListener(onKeyLongPressListener);
		videoView.setOnKeyMultipleListener(onKeyMultipleListener);
		videoView.setEnableGesture(false);
		videoView.setEnableTopBar(false);
		videoView.setEnableBackButton(activity, false);
		// 装载数据
		videoView.setVideoInfo(videoInfo, true);
		
		if (showBtn) {
			sv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					videoView.toggleController();
					updateVideoView(false);
				}
			});
		} else {
			sv.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_UP:
							// Only silent videos open the preview; for a video with sound, the
							// lift does nothing.
							if (!hasVoice) {
								Intent intent = new Intent(activity, VideoPreviewActivity.class);
								intent.putExtra("path", videoPath);
								startActivity(intent, false);
							}
							break;
					}
					// For silent videos, returning true consumes the touch; with sound, false lets
					// the event continue to other handlers.
					return hasVoice ? false : true;
				}
			});
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// first becomes false only after onPause has paused a playing video, and the next resume
		// plays it again once.
		if (!first) {
			first = true;
			try {
				// A failure to restart is printed and otherwise ignored.
				videoView.togglePlay();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Only a video that is playing gets marked, so a video the user had paused is not started
		// again by the next onResume.
		if (videoView.isPlaying()) {
			videoView.puase();
			first = false;
		}
	}

	private QCloudVideoView.OnKeyDownListener onKeyDownListener = new QCloudVideoView.OnKeyDownListener() {
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean handled = false;

			// Play/pause, Enter and D-pad centre toggle playback. Left and right seek back or
			// forward by SEEK_OFFSET and keep the controller shown for CONTROLLER_TIMEOUT. The
			// return value tells the view whether the key was consumed.
			if (videoView != null) {
				switch (keyCode) {
					case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					case KeyEvent.KEYCODE_ENTER:
					case KeyEvent.KEYCODE_DPAD_CENTER:
						videoView.togglePlay();
						handled = true;
						break;
					case KeyEvent.KEYCODE_DPAD_LEFT:
						videoView.backward(SEEK_OFFSET);
						videoView.showController(CONTROLLER_TIMEOUT);
						handled = true;
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						videoView.forward(SEEK_OFFSET);
						videoView.showController(CONTROLLER_TIMEOUT);
						handled = true;
						break;
				}
			}

			return handled;
		}
	};

	private QCloudVideoView.OnKeyUpListener onKeyUpListener = new QCloudVideoView.OnKeyUpListener() {
		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			// Every key release is reported as handled.
			return true;
		}
	};

	private QCloudVideoView.OnKeyLongPressListener onKeyLongPressListener = new QCloudVideoView.OnKeyLongPressListener() {
		@Override
		public boolean onKeyLongPress(int keyCode, KeyEvent event) {
			// Long presses are left unhandled.
			return false;
		}
	};

	private QCloudVideoView.OnKeyMultipleListener onKeyMultipleListener = new QCloudVideoView.OnKeyMultipleListener() {
		@Override
		public boolean onKeyMultiple(int keyCode, int repeatCnt, KeyEvent event) {
			// Repeated key events are left unhandled.
			return false;
		}
	};

	private QCloudVideoView.OnToggleFullscreenListener onToggleFullscreenListener = new QCloudVideoView.OnToggleFullscreenListener() {
		@Override
		public void onToggleFullscreen(boolean fullscreen) {

		}
	};
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (videoView != null) {
			// After a change such as rotation, the player is resized to the display again when it
			// is in full screen.
			updateVideoView(videoView.isFullscreen());
		}
	}
	
	/**
	 * In full screen, sizes the player to the whole display: on a 1080 by 1920 pixel display the
	 * layout params become 1080 wide and 1920 high. With false, the layout params are not touched.
	 */
	private void updateVideoView(boolean isFullScreen) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (isFullScreen) {
			ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
			layoutParams.width = dm.widthPixels;
			layoutParams.height = dm.heightPixels;
			videoView.setLayoutParams(layoutParams);
		}
	}
	
	@Override
	protected void bindEvent() {
		
	}

	@Override
	protected void initData() {
		
	}

}
