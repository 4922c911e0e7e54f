/*
 * Wraps one AppEntry as the app kind of ListItem.
 */
package com.mivavik.launcher.apps;

public final class AppItem extends ListItem {
	public final AppEntry entry;
	

	public AppItem(AppEntry entry) {
		this.entry = entry;
	}
}
