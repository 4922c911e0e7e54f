/*
 * Array adapter for language names that reuses the superclass's TextView row and makes its text
 * black.
 */
package com.mivavik.launcher;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class LanguageAdapter extends ArrayAdapter<String> {

    final LanguageActivity activity;

    LanguageAdapter(LanguageActivity activity, Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the row resource given to the constructor to be a TextView; the colour is
        // set on every call because recycled rows come through here too.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

}
