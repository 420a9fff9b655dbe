/*
 * Pairs a callback with its response so Request can pass both in one Message's obj field.
 */
package com.vellanex.http.api;

class CallbackResponse<T> {
	private Callback callback;
	private T response;

	public Callback getCallback() {
		return callback;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public T getResponse() {
		return response;
	}

	public void setResponse(T response) {
		this.response = response;
	}

}
