package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for the RongCloud SDK's Group, written for this app from its calls: a group's id, name
 * and portrait.
 */
public class Group {

	private final String id;
	private final String name;
	private final Uri portraitUri;

	public Group(String id, String name, Uri portraitUri) {
		this.id = id;
		this.name = name;
		this.portraitUri = portraitUri;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Uri getPortraitUri() {
		return portraitUri;
	}
}
