/*
 * Starts a city search from the text in the search field and keeps the query in
 * SearchLayoutBuilder.query. An empty field only shows a toast asking for a city name.
 */
package com.mivavik.launcher.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mivavik.launcher.R;

class SearchCityClickListener implements View.OnClickListener {
    final Context context;

    SearchCityClickListener(Context context) {
        this.context = context;
    }

    public void onClick(View view) {
        SearchLayoutBuilder.query = SearchLayoutBuilder.searchField.getText().toString();
        // Only the exact empty string is rejected, so a field holding nothing but spaces still
        // starts a search.
        if (!SearchLayoutBuilder.query.equals("")) {
            SearchLayoutBuilder.checkButton.setVisibility(View.GONE);
            SearchLayoutBuilder.actionContainer.setVisibility(View.GONE);
            // The search controls are hidden before the fetch task runs. The task gets the query
            // as its one argument and the preferences that onCreate stored.
            new WeatherLoader.FetchTask(this.context, WeatherActivity.preferences, false, true).execute(SearchLayoutBuilder.query);
            return;
        }
        Toast.makeText(this.context, this.context.getResources().getString(R.string.enterCityName), Toast.LENGTH_SHORT).show();
    }
}
