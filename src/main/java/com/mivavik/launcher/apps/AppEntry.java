/*
 * Holds one launchable activity: its ApplicationInfo, the ResolveInfo that matched it, and a File
 * for the installed APK. getLabel and getActivityName return null until loadLabel and
 * loadActivityName have run. The label comes from the activity via the PackageManager, or is the
 * package name when the APK file is absent or no label loads.
 */
package com.mivavik.launcher.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import java.io.File;

public class AppEntry {

	private final ResolveInfo resolveInfo;

	private final ApplicationInfo appInfo;
	private final File apkFile;

	private String label;
	private String fallbackLabel;
	private String customLabel;

	private String activityName;

	private boolean apkExists;

	private final Context context;

	public AppEntry(Context context, ApplicationInfo info, ResolveInfo resInfo){
		this.context = context;
		this.appInfo = info;
		this.resolveInfo = resInfo;
		this.apkFile = new File(info.sourceDir);
	}

	public String getLabel() {
		return this.label;
	}

	public void setCustomLabel(String titlecaseLabel) {
		this.customLabel =titlecaseLabel;
	}

	public ApplicationInfo getAppInfo() {
		return this.appInfo;
	}

	public String getPackageName() {
		return getAppInfo().packageName;
	}

	public String getCustomLabel() {
		return this.customLabel;
	}
	
	public void loadActivityName() {
		this.activityName = resolveInfo.activityInfo.name;
	}
	

	/**
	 * Because apkExists starts false, every call reloads until the APK file is found on disk;
	 * after that, and once a label is set, later calls do nothing.
	 */
	public void loadLabel() {
		if ((this.label == null && this.fallbackLabel == null) || !this.apkExists) {
			if (!this.apkFile.exists()) {
				this.apkExists = false;
				this.label = this.appInfo.packageName;
			} else {
				this.apkExists = true;
				CharSequence sequence = this.resolveInfo.activityInfo.loadLabel(this.context.getPackageManager());
				this.label = sequence != null ? sequence.toString() : this.appInfo.packageName;
			}
		}
	}

	public String getActivityName() {
		return activityName;
	}
}
