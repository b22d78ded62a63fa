/*
 * Holds six text properties for one resource entry as a mutable bean with no logic. All fields
 * start null and are set one at a time; label and description can be written, but the class has no
 * getter for either.
 */
package com.obretia.dailyspeech.model;

public class ResourceInfo{
 
	private String name;
	private String url;
	private String iconUrl;
	private String label;
	private String description;
	private String summary;
	
    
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
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getSummary() {
		return summary;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
}
