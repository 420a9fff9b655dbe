package io.rong.imlib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;

/**
 * Stand-in for the RongCloud SDK's RongIMClient, written for this app from its calls: a local IM
 * store with no server. It keeps the conversations opened (newest first) and the text messages
 * typed in each, in memory; RongIM.init starts a fresh store. Callbacks run on the main thread.
 * openConversation, getConversationList, getMessages and sendMessage serve the stand-in's own
 * fragments.
 */
public class RongIMClient {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Conversation> conversations = new ArrayList<Conversation>();
	private final HashMap<String, List<String>> messages = new HashMap<String, List<String>>();

	/** 本地消息都是自己发出的, 没有未读 */
	public int getTotalUnreadCount() {
		return 0;
	}

	public void clearMessages(ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
		messages.remove(key(type, targetId));
		success(callback, Boolean.TRUE);
	}

	public void removeConversation(ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
		Conversation conversation = find(type, targetId);
		if (conversation != null) {
			conversations.remove(conversation);
		}
		success(callback, Boolean.TRUE);
	}

	/** Puts the conversation at the top of the list, adding it when new; a non-empty title replaces the old one. */
	public Conversation openConversation(ConversationType type, String targetId, String title) {
		Conversation conversation = find(type, targetId);
		if (conversation == null) {
			conversation = new Conversation(type, targetId, title);
		} else {
			conversations.remove(conversation);
			if (title != null && title.length() > 0) {
				conversation.setConversationTitle(title);
			}
		}
		conversations.add(0, conversation);
		return conversation;
	}

	public List<Conversation> getConversationList() {
		return new ArrayList<Conversation>(conversations);
	}

	/** The messages of a conversation, oldest first. */
	public List<String> getMessages(ConversationType type, String targetId) {
		List<String> list = messages.get(key(type, targetId));
		return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
	}

	/** Keeps a message in the conversation and moves it to the top of the list. */
	public void sendMessage(ConversationType type, String targetId, String text) {
		String key = key(type, targetId);
		List<String> list = messages.get(key);
		if (list == null) {
			list = new ArrayList<String>();
			messages.put(key, list);
		}
		list.add(text);
		openConversation(type, targetId, null);
	}

	private Conversation find(ConversationType type, String targetId) {
		for (Conversation conversation : conversations) {
			if (conversation.getConversationType() == type && conversation.getTargetId().equals(targetId)) {
				return conversation;
			}
		}
		return null;
	}

	private static String key(ConversationType type, String targetId) {
		return type.getName() + ":" + targetId;
	}

	private <T> void success(final ResultCallback<T> callback, final T result) {
		if (callback == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(result);
			}
		});
	}

	public static abstract class ResultCallback<T> {
		public abstract void onSuccess(T t);

		public abstract void onError(ErrorCode errorCode);
	}

	public static abstract class ConnectCallback extends ResultCallback<String> {
		public abstract void onTokenIncorrect();
	}

	public enum ErrorCode {
		UNKNOWN(-1, "unknown"), RC_NET_UNAVAILABLE(30002, "network unavailable");

		private final int value;
		private final String message;

		ErrorCode(int value, String message) {
			this.value = value;
			this.message = message;
		}

		public int getValue() {
			return value;
		}

		public String getMessage() {
			return message;
		}
	}
}
