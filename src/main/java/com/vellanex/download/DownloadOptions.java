/*
 * Download settings built through the nested Builder: a target directory and two thread counts,
 * each defaulting to 1.
 */
package com.vellanex.download;

/**
 * 
 * 下载选项
 * 
 */
public class DownloadOptions {
	/**
	 * Download.execute joins this directly in front of the file name, so the string needs its own
	 * trailing separator.
	 */
	private String direction;
	private int singleThreadCount = 1;
	/**
	 * Maximum number of downloads Download runs at once; requests beyond it are queued.
	 */
	private int threadCount = 1;

	/**
	 * 
	 * 构造方法
	 * 
	 * @param builder
	 */
	public DownloadOptions(Builder builder) {
		this.direction = builder.direction;
		this.singleThreadCount = builder.singleThreadCount;
		this.threadCount = builder.threadCount;
	}

	public String getDirection() {
		return direction;
	}

	public int getSingleThreadCount() {
		return singleThreadCount;
	}
	
	public int getThreadCount(){
		return threadCount;
	}

	public static final class Builder {
		private String direction;
		private int singleThreadCount = 1;
		private int threadCount = 1;
		
		public Builder direction(String direction) {
			this.direction = direction;
			return this;
		}

		public Builder singleThreadCount(int threadCount) {
			this.singleThreadCount = threadCount;
			return this;
		}
		
		public Builder threadCount(int count) {
			this.threadCount = count;
			return this;
		}

		public DownloadOptions build() {
			return new DownloadOptions(this);
		}
	}
}
