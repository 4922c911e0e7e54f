/*
 * On a tap in the language list, marks the language as changed and stores the chosen name in the
 * activity's preferences. It then passes the matching code to saveLanguage.
 */
package com.mivavik.launcher;

import android.view.View;
import android.widget.AdapterView;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {

    final LanguageActivity activity;

    LanguageItemClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.preferences.edit().putBoolean("IS_LANGUAGE_CHANGED", true).apply();

        activity.preferences.edit().putString(
                "LANGUAGE_NAME",
                activity.languageNames[position]).apply();

        // Position indexes both languageNames and languageCodes, so the two arrays must follow the
        // list's item order.
        activity.saveLanguage(activity.languageCodes[position], activity.preferences);
    }

}
