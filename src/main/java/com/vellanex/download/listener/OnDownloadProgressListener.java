package com.vellanex.download.listener;

public interface OnDownloadProgressListener {
	/**
	 * exist is true when the download starts at once, false when queued.
	 */
	public void onStart(boolean exist, String message);
	public void onProcess(double load, double total, String message);
	public void onFailure(String message);
	public void onSuccess(String message);
	public void onEnd(long current, String message);
}
