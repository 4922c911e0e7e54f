/*
 * Orders app entries by their custom labels using the default locale's Collator, so sorting
 * follows that locale's rules rather than raw character codes.
 */
package com.mivavik.launcher;

import java.text.Collator;
import java.util.Comparator;

import com.mivavik.launcher.apps.AppEntry;

class AppNameComparator implements Comparator<AppEntry> {

    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(AppEntry lhs, AppEntry rhs) {
        return collator.compare(lhs.getCustomLabel(), rhs.getCustomLabel());
    }

}
