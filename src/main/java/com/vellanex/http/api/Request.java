package com.vellanex.http.api;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.vellanex.http.Exception.ApiException;

public final class Request {
	private static final int SUCCESS = 1;
	private static final int END = 2;
	private static final int FAILURE = 0;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			int type = message.what;
			@SuppressWarnings("unchecked")
			Test<JobnewResponse> test = (Test<JobnewResponse>) message.obj;
			
			switch (type) {
			case SUCCESS:
				test.getCallback().onSuccess(test.getResponse());
				break;
			case FAILURE:
				test.getCallback().onFailure(test.getResponse());
				break;
			case END:
				test.getCallback().onEnd();
				break;
			}
		}
	};

	public <T extends JobnewResponse> void execute(
			final JobnewRequest<T> request, final Callback callback) {
		// Each call starts its own thread and plain client, without retries.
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
						// The failure is reported through a fresh response holding the exception's
						// code and message. If that instance cannot be made, no FAILURE is sent.
						response = request.getResponseClass().newInstance();
						response.setCode(e.getCode());
						response.setMessage(e.getMessage());
						sendHandler(callback, response, FAILURE);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				} finally {
					// END is always sent last, even when response is null or a runtime exception
					// escaped.
					sendHandler(callback, response, END);
				}
			}
		}).start();
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	private <T extends JobnewResponse> void sendHandler(Callback callback, T response, int group) {
		Message msg = new Message();
		Test<T> test = new Test<T>();
		test.setCallback(callback);
		test.setResponse(response);
		msg.obj = test;
		msg.what = group;
		handler.sendMessage(msg);
	}
}
