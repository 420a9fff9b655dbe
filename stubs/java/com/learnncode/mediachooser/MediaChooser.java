package com.learnncode.mediachooser;

/**
 * Stand-in for the MediaChooser library's MediaChooser, written for this app from its calls: the
 * broadcast action that BucketHomeFragmentActivity sends with the picked video paths (extra
 * "list", ArrayList<String>), and how many videos one pick may hold.
 */
public class MediaChooser {

	public static final String VIDEO_SELECTED_ACTION_FROM_MEDIA_CHOOSER = "lNc_videoSelectedAction";

	private static int selectionLimit = 100;

	public static void setSelectionLimit(int limit) {
		selectionLimit = limit;
	}

	public static int getSelectionLimit() {
		return selectionLimit;
	}
}
