package com.mivavik.launcher.weatheractivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CityInputWatcher implements TextWatcher {
    CityInputWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // 0 is View.VISIBLE. A hidden search button means a search or its result is on screen. Any
        // edit discards that result and brings back the search controls.
        if (SearchLayoutBuilder.checkButton.getVisibility() != 0) {
            SearchLayoutBuilder.buttonRow.setVisibility(View.GONE);
            SearchLayoutBuilder.checkButton.setVisibility(View.VISIBLE);
            SearchLayoutBuilder.actionContainer.setVisibility(View.VISIBLE);
            SearchLayoutBuilder.clearButton.setVisibility(View.GONE);
            SearchLayoutBuilder.messageText.setText("");
            SearchLayoutBuilder.statusText.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
