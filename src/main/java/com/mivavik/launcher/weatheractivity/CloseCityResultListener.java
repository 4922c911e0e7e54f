/*
 * Dismisses a not-found result: empties the field, hides the clear button and shows the search
 * controls again. The status and message lines are not cleared here.
 */
package com.mivavik.launcher.weatheractivity;

import android.view.View;

class CloseCityResultListener implements View.OnClickListener {
    CloseCityResultListener() {
    }

    public void onClick(View view) {
        SearchLayoutBuilder.searchField.setText("");
        SearchLayoutBuilder.clearButton.setVisibility(View.GONE);
        SearchLayoutBuilder.checkButton.setVisibility(View.VISIBLE);
        SearchLayoutBuilder.actionContainer.setVisibility(View.VISIBLE);
    }
}
