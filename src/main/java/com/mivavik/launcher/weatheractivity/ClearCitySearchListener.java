package com.mivavik.launcher.weatheractivity;

import android.view.View;

/**
 * Returns the search panel to its starting state: empty input, confirm row hidden, search button
 * and controls shown, prompt and result text cleared.
 */
class ClearCitySearchListener implements View.OnClickListener {
    ClearCitySearchListener() {
    }

    public void onClick(View view) {
        SearchLayoutBuilder.cityInput.setText("");
        SearchLayoutBuilder.confirmLayout.setVisibility(View.GONE);
        SearchLayoutBuilder.searchButton.setVisibility(View.VISIBLE);
        SearchLayoutBuilder.searchControls.setVisibility(View.VISIBLE);
        SearchLayoutBuilder.questionText.setText("");
        SearchLayoutBuilder.resultText.setText("");
    }
}
