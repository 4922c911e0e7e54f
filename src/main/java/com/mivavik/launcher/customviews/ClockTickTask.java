/*
 * Shows the current time on the owning ClockTextView in its format, then reposts the view's ticker
 * for the next whole second until the view is detached.
 */
package com.mivavik.launcher.customviews;

import android.os.SystemClock;
import android.text.format.DateFormat;

class ClockTickTask implements Runnable{

    final ClockTextView owner;
    ClockTickTask(ClockTextView owner) {
        this.owner = owner;
    }

    @Override
    public void run(){
        if (owner.detached) return;

        owner.calendar.setTimeInMillis(System.currentTimeMillis());
        owner.setText(DateFormat.format(owner.format, owner.calendar));
        owner.invalidate();

        // schedule the next tick on the next full second
        long now = SystemClock.uptimeMillis();
        // postAtTime counts in uptime, so an uptime of 12345 ms gives 13000.
        long next = now + (1000 - now % 1000);

        owner.handler.postAtTime(owner.ticker, next);
    }
}
