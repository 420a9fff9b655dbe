/*
 * Serializable description of an app release: its name, download URL, description and a
 * deprecation flag.
 */
package com.vellanex.version;

import java.io.Serializable;

/**
 * 版本信息，经 Intent 传递
 */
public class Version implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String url;
	private String desc;
	/** 为 true 时强制升级 */
	private Boolean isDeprecated;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Returns the Boolean object, which is null when never set; unboxing a null here throws
	 * NullPointerException.
	 */
	public Boolean getIsDeprecated() {
		return isDeprecated;
	}

	public void setIsDeprecated(Boolean isDeprecated) {
		this.isDeprecated = isDeprecated;
	}
}
