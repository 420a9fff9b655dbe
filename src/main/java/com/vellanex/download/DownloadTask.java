/*
 * Counts blocks by ceiling division: for example, fileSize 10 with singleSize 3 gives 3 + 1 = 4.
 */
package com.vellanex.download;

/*
 * 计算由多少个线程来下载
 */
public class DownloadTask {

	public static long allocBlock(long fileSize, int singleSize) {
		return (fileSize % singleSize) == 0 ? (fileSize / singleSize)
				: (fileSize / singleSize + 1);
	}
}
