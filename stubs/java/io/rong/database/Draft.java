package io.rong.database;

/**
 * Stand-in for the RongCloud SDK's Draft entity, written for this app from its calls: the unsent
 * text of one conversation, keyed by target id and conversation type name.
 */
public class Draft {

	private String id;
	private String type;
	private String content;

	public Draft() {
	}

	public Draft(String id, String type, String content) {
		this.id = id;
		this.type = type;
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
