/*
 * Process-wide singleton, created eagerly when the class loads. It holds two untyped app lists and
 * an icon map keyed by string. The list fields are plain references with no locking.
 */
package com.quavivik.appwall.data;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用列表和图标的内存缓存，进程内唯一
 */
public class AppCache {
	private static final AppCache instance = new AppCache();

	private List apps;        //抽屉的应用列表
	private List appList;     //应用墙的应用列表
	/**
	 * Values are SoftReferences, so get() can return null once the garbage collector clears an
	 * icon under memory pressure.
	 */
	private final Map<String, SoftReference<Drawable>> imageCache = new ConcurrentHashMap<String, SoftReference<Drawable>>();   //下载线程写入

	public static AppCache getInstance() {
		return instance;
	}

	public List getApps() {
		return apps;
	}

	public void setApps(List apps) {
		this.apps = apps;
	}

	public List getAppList() {
		return appList;
	}

	public void setAppList(List appList) {
		this.appList = appList;
	}

	public Map<String, SoftReference<Drawable>> getImageCache() {
		return imageCache;
	}
}
