package com.vellanex.download.listener;

public interface OnDownloadProgressListener {
	/**
	 * exist is true when the download starts, false when queued; a queued one gets true when it starts.
	 */
	public void onStart(boolean exist, String message);
	public void onProcess(double load, double total, String message);
	public void onFailure(String message);
	public void onSuccess(String message);
	public void onEnd(long current, String message);
}
