package com.mivavik.launcher.customviews;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import java.util.Calendar;

/**
 * TextView showing the current time in format, a DateFormat pattern, redrawn on each whole second
 * while attached.
 */
public class ClockTextView extends TextView {
    /** True once the view is detached from the window; stops the ticks */
    boolean detached = false;

    String format;
    Handler handler;

    /** Runs the tick operation at every interval */
    Runnable ticker;

    Calendar calendar;

    public ClockTextView(Context context, String format) {
        super(context);
        ensureCalendar(context);
        this.format = format;
    }

    @Override protected void onAttachedToWindow(){
        detached = false;
        super.onAttachedToWindow();
        // Each attach starts a new tick chain on the calling thread's Looper and shows the time at
        // once.
        handler = new Handler();
        ticker = new ClockTickTask(this);

        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        // The pending tick is dropped, so a quick re-attach does not leave two tick chains.
        detached = true;
        handler.removeCallbacks(ticker);
    }

    private void ensureCalendar(Context c) {
        c.getResources();
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
    }
}
