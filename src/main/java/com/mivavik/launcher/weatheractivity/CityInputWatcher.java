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
        if (SearchLayoutBuilder.searchButton.getVisibility() != 0) {
            SearchLayoutBuilder.confirmLayout.setVisibility(View.GONE);
            SearchLayoutBuilder.searchButton.setVisibility(View.VISIBLE);
            SearchLayoutBuilder.searchControls.setVisibility(View.VISIBLE);
            SearchLayoutBuilder.notFoundLayout.setVisibility(View.GONE);
            SearchLayoutBuilder.questionText.setText("");
            SearchLayoutBuilder.resultText.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
