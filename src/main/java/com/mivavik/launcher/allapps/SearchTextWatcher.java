package com.mivavik.launcher.allapps;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.mivavik.launcher.Launcher;

/**
 * The list mode comes from "LIST_SELECTED_TYPE", defaulting to "GRID_TYPE". Grid mode jumps to the
 * typed letter. List mode filters the apps and hides the side index while the query is non-empty;
 * an empty query reloads the sectioned list.
 */
class SearchTextWatcher implements TextWatcher {
    final AllAppsFragment f;

    SearchTextWatcher(AllAppsFragment f) {
        this.f = f;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (Launcher.prefs.getString("LIST_SELECTED_TYPE", "GRID_TYPE").equals("GRID_TYPE")) {
            if (AllAppsFragment.sectionStartPositions != null) {
                if (charSequence != null) {
                    f.scrollToLetter(charSequence.toString());
                }
            }
            // The close button is hidden only when the text is empty; a null sequence shows it.
            if (charSequence != null && charSequence.toString().isEmpty()) {
                AllAppsFragment.closeButton.setVisibility(View.GONE);
            } else {
                AllAppsFragment.closeButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (AllAppsFragment.listAdapter != null && AllAppsFragment.allApps != null) {
                // An empty query reloads the list with its headers, which the side index counts.
                if (charSequence.toString().isEmpty()) {
                    AllAppsFragment.loadApps();
                } else {
                    f.filterApps(charSequence.toString());
                }
                AllAppsFragment.sideIndex.setVisibility(View.GONE);
            }
            if (charSequence != null && charSequence.toString().isEmpty()) {
                AllAppsFragment.closeButton.setVisibility(View.GONE);
                AllAppsFragment.sideIndex.setVisibility(View.VISIBLE);
            } else {
                AllAppsFragment.closeButton.setVisibility(View.VISIBLE);
                AllAppsFragment.sideIndex.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
