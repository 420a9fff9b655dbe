/*
 * Plays one stream at a time in a MediaPlayer that draws into the child SurfaceView: setVideoInfo
 * releases any earlier player, prepares the new one asynchronously, and attaches the display if a
 * surface already exists, while surfaceCreated and surfaceDestroyed attach and detach it later.
 * Until preparation completes, play, pause and seek calls do nothing because they check the
 * prepared flag. The bar's two buttons call togglePlay and toggleFullscreen. Key events go first
 * to the registered key listener, and reach FrameLayout's own handling when no listener is set or
 * it returns false.
 */
package com.qcloud.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qcloud.player.VideoInfo;

/**
 * Stand-in for the QCloud player SDK's QCloudVideoView, written for this app from its calls: a
 * MediaPlayer drawing into a SurfaceView child (id qcloud_player_video_surface of the app's
 * package) with a bottom controller bar (play/pause, fullscreen). setVideoInfo prepares the
 * stream and starts it when autoPlay is set; prepared and completion listeners run on the main
 * thread. The player is released when the view leaves the window. This stand-in has no
 * brightness or gesture control, top bar or back button; the app only switches those off.
 * Under Robolectric a stream plays once the test registers it with ShadowMediaPlayer.addMediaInfo.
 */
public class QCloudVideoView extends FrameLayout implements SurfaceHolder.Callback {

	private final SurfaceView surfaceView;
	private final LinearLayout controller;
	private final Button btnPlay;
	private MediaPlayer player;
	private boolean prepared;
	private boolean fullscreen;
	private SurfaceHolder surfaceHolder;

	private OnPreparedListener onPreparedListener;
	private OnCompletionListener onCompletionListener;
	private OnToggleFullscreenListener onToggleFullscreenListener;
	private OnKeyDownListener onKeyDownListener;
	private OnKeyUpListener onKeyUpListener;
	private OnKeyLongPressListener onKeyLongPressListener;
	private OnKeyMultipleListener onKeyMultipleListener;

	private final Runnable hideController = new Runnable() {
		@Override
		public void run() {
			controller.setVisibility(View.GONE);
		}
	};

	public QCloudVideoView(Context context) {
		this(context, null);
	}

	public QCloudVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setBackgroundColor(Color.BLACK);

		surfaceView = new SurfaceView(context);
		int surfaceId = context.getResources().getIdentifier("qcloud_player_video_surface", "id", context.getPackageName());
		if (surfaceId != 0) {
			surfaceView.setId(surfaceId);
		}
		surfaceView.getHolder().addCallback(this);
		addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

		controller = new LinearLayout(context);
		controller.setBackgroundColor(0x80000000);
		controller.setVisibility(View.GONE);
		btnPlay = new Button(context);
		btnPlay.setText("播放");
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePlay();
			}
		});
		controller.addView(btnPlay);
		Button btnFullscreen = new Button(context);
		btnFullscreen.setText("全屏");
		btnFullscreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleFullscreen();
			}
		});
		controller.addView(btnFullscreen);
		addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void setVideoInfo(final VideoInfo videoInfo, final boolean autoPlay) {
		release();
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prepared = true;
				if (videoInfo.getStartPosition() > 0) {
					mp.seekTo(videoInfo.getStartPosition());
				}
				if (autoPlay) {
					mp.start();
				}
				updatePlayButton();
				if (onPreparedListener != null) {
					onPreparedListener.onPrepared(mp);
				}
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				updatePlayButton();
				if (onCompletionListener != null) {
					onCompletionListener.onCompletion(mp);
				}
			}
		});
		try {
			player.setDataSource(videoInfo.getStreamUrl());
			if (surfaceHolder != null) {
				player.setDisplay(surfaceHolder);
			}
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isPlaying() {
		return prepared && player.isPlaying();
	}

	public void togglePlay() {
		if (!prepared) {
			return;
		}
		if (player.isPlaying()) {
			player.pause();
		} else {
			player.start();
		}
		updatePlayButton();
	}

	/** 暂停 (the SDK's spelling) */
	public void puase() {
		if (isPlaying()) {
			player.pause();
			updatePlayButton();
		}
	}

	public void backward(int ms) {
		if (prepared) {
			player.seekTo(Math.max(0, player.getCurrentPosition() - ms));
		}
	}

	public void forward(int ms) {
		if (prepared) {
			player.seekTo(Math.min(player.getDuration(), player.getCurrentPosition() + ms));
		}
	}

	/** Shows the controller until the next toggle, or hides it. */
	public void toggleController() {
		if (controller.getVisibility() == View.VISIBLE) {
			removeCallbacks(hideController);
			controller.setVisibility(View.GONE);
		} else {
			showController(0);
		}
	}

	/** Shows the controller; it hides itself after timeout ms (0: stays). */
	public void showController(int timeout) {
		removeCallbacks(hideController);
		controller.setVisibility(View.VISIBLE);
		if (timeout > 0) {
			postDelayed(hideController, timeout);
		}
	}

	public boolean isFullscreen() {
		return fullscreen;
	}

	private void toggleFullscreen() {
		fullscreen = !fullscreen;
		if (getContext() instanceof Activity) {
			((Activity) getContext()).setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (onToggleFullscreenListener != null) {
			onToggleFullscreenListener.onToggleFullscreen(fullscreen);
		}
	}

	private void updatePlayButton() {
		btnPlay.setText(isPlaying() ? "暂停" : "播放");
	}

	private void release() {
		if (player != null) {
			player.release();
		}
		player = null;
		prepared = false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(hideController);
		release();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		if (player != null) {
			player.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
		if (player != null) {
			player.setDisplay(null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return (onKeyDownListener != null && onKeyDownListener.onKeyDown(keyCode, event)) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return (onKeyUpListener != null && onKeyUpListener.onKeyUp(keyCode, event)) || super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return (onKeyLongPressListener != null && onKeyLongPressListener.onKeyLongPress(keyCode, event))
				|| super.onKeyLongPress(keyCode, event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return (onKeyMultipleListener != null && onKeyMultipleListener.onKeyMultiple(keyCode, repeatCount, event))
				|| super.onKeyMultiple(keyCode, repeatCount, event);
	}

	public void setEnableBrightnessControll(Activity activity, boolean enable) {
	}

	public void setEnableGesture(boolean enable) {
	}

	public void setEnableTopBar(boolean enable) {
	}

	public void setEnableBackButton(Activity activity, boolean enable) {
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		onPreparedListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		onCompletionListener = listener;
	}

	public void setOnToggleFullscreenListener(OnToggleFullscreenListener listener) {
		onToggleFullscreenListener = listener;
	}

	public void setOnKeyDownListener(OnKeyDownListener listener) {
		onKeyDownListener = listener;
	}

	public void setOnKeyUpListener(OnKeyUpListener listener) {
		onKeyUpListener = listener;
	}

	public void setOnKeyLongPressListener(OnKeyLongPressListener listener) {
		onKeyLongPressListener = listener;
	}

	public void setOnKeyMultipleListener(OnKeyMultipleListener listener) {
		onKeyMultipleListener = listener;
	}

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mediaPlayer);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mediaPlayer);
	}

	public interface OnToggleFullscreenListener {
		void onToggleFullscreen(boolean fullscreen);
	}

	public interface OnKeyDownListener {
		boolean onKeyDown(int keyCode, KeyEvent event);
	}

	public interface OnKeyUpListener {
		boolean onKeyUp(int keyCode, KeyEvent event);
	}

	public interface OnKeyLongPressListener {
		boolean onKeyLongPress(int keyCode, KeyEvent event);
	}

	public interface OnKeyMultipleListener {
		boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);
	}
}
