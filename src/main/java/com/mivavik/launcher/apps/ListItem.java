/*
 * Base type shared by app and section list items, with no members.
 */
package com.mivavik.launcher.apps;

public abstract class ListItem {
}
