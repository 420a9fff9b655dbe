package com.qcloud.player;

/**
 * Stand-in for the QCloud player SDK's VideoInfo, written for this app from its calls: a video's
 * streams (names and urls, side by side), the index of the stream to play and the position in ms
 * to start from (0 or less: from the beginning). The player only needs the url and the start, so
 * the video id and the stream names are not kept.
 */
public class VideoInfo {

	private final String streamUrl;
	private final int startPosition;

	public VideoInfo(String vid, String[] streamNames, String[] streamUrls, int streamIndex, int startPosition) {
		this.streamUrl = streamUrls[streamIndex];
		this.startPosition = startPosition;
	}

	/** The url of the stream to play. */
	public String getStreamUrl() {
		return streamUrl;
	}

	public int getStartPosition() {
		return startPosition;
	}
}
