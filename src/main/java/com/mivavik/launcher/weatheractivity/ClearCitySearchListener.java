/*
 * Resets the city search panel: empties the field, hides the confirm button row, brings back the
 * search button and action container, and blanks both message lines.
 */
package com.mivavik.launcher.weatheractivity;

import android.view.View;

class ClearCitySearchListener implements View.OnClickListener {
    ClearCitySearchListener() {
    }

    public void onClick(View view) {
        SearchLayoutBuilder.searchField.setText("");
        SearchLayoutBuilder.buttonRow.setVisibility(View.GONE);
        SearchLayoutBuilder.checkButton.setVisibility(View.VISIBLE);
        SearchLayoutBuilder.actionContainer.setVisibility(View.VISIBLE);
        SearchLayoutBuilder.messageText.setText("");
        SearchLayoutBuilder.statusText.setText("");
    }
}
