package io.rong.imlib.model;

/**
 * Stand-in for the RongCloud SDK's Conversation, written for this app from its calls: one local
 * conversation (type, target id, title) as the conversation list shows it, and the
 * ConversationType names used in rong:// Uris.
 */
public class Conversation {

	private final ConversationType conversationType;
	private final String targetId;
	private String conversationTitle;

	public Conversation(ConversationType conversationType, String targetId, String conversationTitle) {
		this.conversationType = conversationType;
		this.targetId = targetId;
		this.conversationTitle = conversationTitle;
	}

	public ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getConversationTitle() {
		return conversationTitle;
	}

	public void setConversationTitle(String conversationTitle) {
		this.conversationTitle = conversationTitle;
	}

	public enum ConversationType {
		PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), CHATROOM("chatroom"),
		CUSTOMER_SERVICE("customer_service"), SYSTEM("system"), APP_PUBLIC_SERVICE("app_public_service"),
		PUBLIC_SERVICE("public_service");

		private final String name;

		ConversationType(String name) {
			this.name = name;
		}

		/** 小写名称, 即 rong:// Uri 路径中的类型 */
		public String getName() {
			return name;
		}

		/** The type whose name is given (case-insensitive); PRIVATE when none matches. */
		public static ConversationType fromName(String name) {
			for (ConversationType type : values()) {
				if (type.name.equalsIgnoreCase(name)) {
					return type;
				}
			}
			return PRIVATE;
		}
	}
}
