/*
 * Runs a request through DefaultJobnewClient on a new background thread and sends the outcome to a
 * Callback through a Handler. The worker posts a success or failure message, then an end message,
 * and the Handler dispatches each one by its type.
 */
package com.vellanex.http.api;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.vellanex.http.Exception.ApiException;

public final class Request {
	private static final int SUCCESS = 1;
	private static final int END = 2;
	private static final int FAILURE = 0;
	
	/**
	 * Built with the constructing thread's Looper, so Request must be created on a thread that has
	 * one, such as the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			int type = message.what;
			@SuppressWarnings("unchecked")
			CallbackResponse<JobnewResponse> callbackResponse = (CallbackResponse<JobnewResponse>) message.obj;
			
			switch (type) {
			case SUCCESS:
				callbackResponse.getCallback().onSuccess(callbackResponse.getResponse());
				break;
			case FAILURE:
				callbackResponse.getCallback().onFailure(callbackResponse.getResponse());
				break;
			case END:
				callbackResponse.getCallback().onEnd();
				break;
			}
		}
	};

	public <T extends JobnewResponse> void execute(
			final JobnewRequest<T> request, final Callback callback) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				T response = null;
				try {
					JobnewClient client = new DefaultJobnewClient();
					response = client.execute(request);
					sendHandler(callback, response, SUCCESS);
				} catch (ApiException e) {
					try {
						response = request.getResponseClass().newInstance();
						response.setCode(e.getCode());
						response.setMessage(e.getMessage());
						sendHandler(callback, response, FAILURE);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				} finally {
					// END is sent in every case, after any SUCCESS or FAILURE message; response
					// may be null here.
					sendHandler(callback, response, END);
				}
			}
		}).start();
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	private <T extends JobnewResponse> void sendHandler(Callback callback, T response, int what) {
		Message msg = new Message();
		CallbackResponse<T> callbackResponse = new CallbackResponse<T>();
		callbackResponse.setCallback(callback);
		callbackResponse.setResponse(response);
		msg.obj = callbackResponse;
		msg.what = what;
		handler.sendMessage(msg);
	}
}
