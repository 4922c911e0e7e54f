/*
 * Reposts CalendarWidget's shared task an hour ahead, then refreshes its dates.
 */
package com.mivavik.launcher.customviews;

class CalendarRefreshTask implements Runnable{

    @Override
    public void run() {
        CalendarWidget.handler.postDelayed(CalendarWidget.refreshTask, 3600000);
        CalendarWidget.refreshDates();
    }

}
