package net.tsz.afinal.http;

/**
 * Stand-in for afinal's AjaxCallBack, written for this app from its calls: onStart, onLoading,
 * onSuccess and onFailure, all no-ops to override. FinalHttp calls them on the main thread.
 */
public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	/**
	 * @param count total size in bytes (-1 when unknown)
	 * @param current bytes received so far
	 */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
