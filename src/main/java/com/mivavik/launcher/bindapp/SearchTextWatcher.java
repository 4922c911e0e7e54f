/*
 * Watches the search field: each text change asks BindAppActivity to scroll to the typed text once
 * its section index exists, and the clear button is shown only while text is present.
 */
package com.mivavik.launcher.bindapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final BindAppActivity activity;

    SearchTextWatcher(BindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (BindAppActivity.sectionIndex != null && s != null) {
            BindAppActivity.scrollToLetter(s.toString());
        }
        // A null sequence falls to the else branch and shows the button.
        if (s != null && s.toString().isEmpty()) {
            BindAppActivity.clearButton.setVisibility(View.GONE);
        } else {
            BindAppActivity.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
}
