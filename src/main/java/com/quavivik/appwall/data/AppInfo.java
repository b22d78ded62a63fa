package com.quavivik.appwall.data;

public class AppInfo {
	private String appName;
	private String appIcon;
	private String desc;
	private String version;
	private String downUrl;
	private String linkUrl;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public String getDesc() {
		return desc;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}
