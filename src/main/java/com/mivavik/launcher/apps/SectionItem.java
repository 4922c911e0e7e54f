/*
 * A ListItem carrying one section heading's title text.
 */
package com.mivavik.launcher.apps;

public final class SectionItem extends ListItem {
	public final String title;

	public SectionItem(String title) {
		this.title = title;
	}
}
