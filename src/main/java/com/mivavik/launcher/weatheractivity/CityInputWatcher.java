package com.mivavik.launcher.weatheractivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CityInputWatcher implements TextWatcher {
    CityInputWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A hidden search button means a search or its result is on screen. Any edit discards that
        // result and brings back the search controls.
        if (SearchLayoutBuilder.checkButton.getVisibility() != View.VISIBLE) {
            SearchLayoutBuilder.buttonRow.setVisibility(View.GONE);
            SearchLayoutBuilder.checkButton.setVisibility(View.VISIBLE);
            SearchLayoutBuilder.actionContainer.setVisibility(View.VISIBLE);
            SearchLayoutBuilder.clearButton.setVisibility(View.GONE);
            SearchLayoutBuilder.messageText.setText("");
            SearchLayoutBuilder.statusText.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
