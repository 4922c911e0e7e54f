/*
 * Builds a month grid view and keeps its dates current through static shared state. buildCalendar
 * lays out a header with the month name, a row of weekday labels starting on Sunday, and six rows
 * of seven day cells, collecting the cells in dayViews. It then runs refreshTask once, which fills
 * the cells and, through CalendarRefreshTask, reposts itself on handler every hour. refreshDates
 * numbers the month from the weekday of its 1st, outlines today in the launcher theme color, and
 * fills the leading and trailing cells with the neighbouring months' days in grey; a new build
 * replaces the previous grid's cells and refresh chain.
 */
package com.mivavik.launcher.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivavik.launcher.Launcher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarWidget {

    /**
     * Running cell counter: addDayCells advances it for each cell during a build, and refreshDates
     * reuses it to number the next month's days in the trailing cells.
     */
    static int cellIndex = 1;
    /**
     * Created in buildCalendar on the calling thread; the hourly refresh is posted to it, so
     * refreshes run on that thread's looper.
     */
    static Handler handler;
    /**
     * Day cells in reading order, 42 after a build: index = row × 7 + column, with column 0 under
     * SUN.
     */
    static ArrayList<TextView> dayViews;
    /** The day cells' own text color, which each refresh starts from. */
    static int dayTextColor;
    /**
     * One shared instance, so removeCallbacks in buildCalendar matches the task that
     * CalendarRefreshTask posts.
     */
    static Runnable refreshTask = new CalendarRefreshTask();

    /**
     * Appends one row of seven equal-width cells to both parent and dayViews; the text size is
     * half the row height, and the cells stay empty until refreshDates fills them.
     */
    private static void addDayCells(Context context, LinearLayout parent, int width, int height, String textColor){
        for(int i=0; i<7; i++){
            TextView day = new TextView(context);
            day.setLayoutParams(new LinearLayout.LayoutParams(width/7, height));
            day.setGravity(Gravity.CENTER);
            day.setTextColor(Color.parseColor(textColor));
            day.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/2);

            day.setPadding(5, 5, 5, 5);

            dayViews.add(day);
            parent.addView(day);
            cellIndex++;
        }
    }

    /**
     * Returns a vertical layout of width × height pixels, centered in a RelativeLayout parent.
     * textColor and highlightColor go to Color.parseColor unchanged, so they must carry their own
     * leading '#'. Call it on a thread with a Looper, since a Handler is made here.
     */
    public static LinearLayout buildCalendar(Context context, int width, int height, String textColor, String highlightColor){
        cellIndex = 1;
        dayViews = new ArrayList<TextView>();
        dayTextColor = Color.parseColor(textColor);
        // An earlier build's hourly refresh is dropped, so only this grid's chain runs.
        if (handler != null) handler.removeCallbacks(refreshTask);
        handler = new Handler();
        LinearLayout calendarLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        calendarLayout.setLayoutParams(params);
        calendarLayout.setOrientation(LinearLayout.VERTICAL);
        calendarLayout.setBackgroundColor(Color.TRANSPARENT);
        // Eight rows share the height: the header, the weekday labels and six week rows. At height
        // 400, unit is 50, so month and day text are 25 px and weekday labels 16 px.
        int unit = height/8;
        //Header
        LinearLayout header = new LinearLayout(context);
        header.setLayoutParams(new LinearLayout.LayoutParams(width, unit));
        header.setGravity(Gravity.CENTER);
        header.setOrientation(LinearLayout.VERTICAL);
        calendarLayout.addView(header);

        TextView headerText = new TextView(context);
        headerText.setLayoutParams(new LinearLayout.LayoutParams(width, unit));
        headerText.setGravity(Gravity.CENTER);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM");

        headerText.setText(formatter.format(calendar.getTime()));
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit/2);
        headerText.setTextColor(Color.parseColor(textColor));

        header.addView(headerText);

        LinearLayout weekLayout = new LinearLayout(context);
        weekLayout.setLayoutParams(new LinearLayout.LayoutParams(width, unit));
        weekLayout.setGravity(Gravity.CENTER);
        weekLayout.setOrientation(LinearLayout.HORIZONTAL);
        calendarLayout.addView(weekLayout);
        addWeekdayLabels(context, weekLayout, width, unit, highlightColor);

        // Six rows give 42 cells, enough for the widest case: a 31-day month starting on Saturday
        // ends at cell 36.
        LinearLayout line1 = new LinearLayout(context);
        line1.setLayoutParams(new LinearLayout.LayoutParams(width, unit));
        line1.setGravity(Gravity.CENTER);
        line1.setOrientation(LinearLayout.HORIZONTAL);
        calendarLayout.addView(line1);
        addDayCells(context, line1, width, unit, textColor);

        LinearLayout line2 = new LinearLayout(context);
        line2.setLayoutParams(new LinearLayout.LayoutParams(width, unit));
        line2.setGravity(Gravity.CENTER);
        line2.setOrientation(LinearLayout.HORIZONTAL);
        calendarLayout.addView(line2);
        addDayCells(context, line2, width, unit, textColor);

        LinearLayout line3 = new LinearLayout(context);
        line3.setLayoutParams(new LinearLayout.LayoutParams(width, unit));
        line3.setGravity(Gravity.CENTER);
        line3.setOrientation(LinearLayout.HORIZONTAL);
        calendarLayout.addView(line3);
        addDayCells(context, line3, width, unit, textColor);

        LinearLayout line4 = new LinearLayout(context);
        line4.setLayoutParams(new LinearLayout.LayoutParams(width, unit));
        line4.setGravity(Gravity.CENTER);
        line4.setOrientation(LinearLayout.HORIZONTAL);
        calendarLayout.addView(line4);
        addDayCells(context, line4, width, unit, textColor);

        LinearLayout line5 = new LinearLayout(context);
        line5.setLayoutParams(new LinearLayout.LayoutParams(width, unit));
        line5.setGravity(Gravity.CENTER);
        line5.setOrientation(LinearLayout.HORIZONTAL);
        calendarLayout.addView(line5);
        addDayCells(context, line5, width, unit, textColor);

        LinearLayout line6 = new LinearLayout(context);
        line6.setLayoutParams(new LinearLayout.LayoutParams(width, unit));
        line6.setGravity(Gravity.CENTER);
        line6.setOrientation(LinearLayout.HORIZONTAL);
        calendarLayout.addView(line6);
        addDayCells(context, line6, width, unit, textColor);

        // Runs only after handler and all 42 cells exist, because it posts to handler and
        // refreshDates indexes dayViews. It fills the grid now and schedules the next refresh an
        // hour later.
        refreshTask.run();

        return calendarLayout;
    }

    /**
     * Rewrites every cell for the current month: finds the column of the 1st, writes 1 to the
     * month length from there, outlines today, then numbers the cells after the month 1, 2 and so
     * on and those before it with the previous month's last days, both in grey. Requires a prior
     * buildCalendar so that dayViews holds 42 cells.
     */
    static void refreshDates(){
        // Clears the grey text, fills and outline of the last refresh, which may be of another day.
        for (TextView day : dayViews) {
            day.setTextColor(dayTextColor);
            day.setBackgroundDrawable(null);
        }
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        // Today's day of month as text, matched against each number written in the loop below, so
        // only the current month's cell gets the outline.
        String sToday = "" + calendar.get(Calendar.DATE);

        calendar.setTime(today);
        // Moving to day 1 of the same month lets the formatter below name the weekday it falls on.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date date = calendar.getTime();
        // EEEE gives the weekday name in English, whatever language the user chose, as the
        // comparisons below expect; they set dayIndex, the column of the 1st (0 = Sunday).
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String dayName = formatter.format(date);
        int dayIndex = 0;
        if(dayName.equalsIgnoreCase("sunday")){
            dayViews.get(0).setText("1");
            dayIndex = 0;
        }else if(dayName.equalsIgnoreCase("monday")){
            dayViews.get(0).setText("");
            dayViews.get(1).setText("1");
            dayIndex = 1;
            if(sToday.equals("1")){
                dayViews.get(dayIndex).setBackgroundColor(Color.RED);
            }
        }else if(dayName.equalsIgnoreCase("tuesday")){
            dayViews.get(0).setText("");
            dayViews.get(1).setText("");
            dayViews.get(2).setText("1");
            dayIndex = 2;
            if(sToday.equals("1")){
                dayViews.get(dayIndex).setBackgroundColor(Color.RED);
            }
        }else if(dayName.equalsIgnoreCase("wednesday")){
            dayViews.get(0).setText("");
            dayViews.get(1).setText("");
            dayViews.get(2).setText("");
            dayViews.get(3).setText("1");
            dayIndex = 3;
            if(sToday.equals("1")){
                dayViews.get(dayIndex).setBackgroundColor(Color.RED);
            }
        }else if(dayName.equalsIgnoreCase("thursday")){
            dayViews.get(0).setText("");
            dayViews.get(1).setText("");
            dayViews.get(2).setText("");
            dayViews.get(3).setText("");
            dayViews.get(4).setText("1");
            dayIndex = 4;
            if(sToday.equals("1")){
                dayViews.get(dayIndex).setBackgroundColor(Color.RED);
            }
        }else if(dayName.equalsIgnoreCase("friday")){
            dayViews.get(0).setText("");
            dayViews.get(1).setText("");
            dayViews.get(2).setText("");
            dayViews.get(3).setText("");
            dayViews.get(4).setText("");
            dayViews.get(5).setText("1");
            dayIndex = 5;
            if(sToday.equals("1")){
                dayViews.get(dayIndex).setBackgroundColor(Color.RED);
            }
        }else if(dayName.equalsIgnoreCase("saturday")){
            dayViews.get(0).setText("");
            dayViews.get(1).setText("");
            dayViews.get(2).setText("");
            dayViews.get(3).setText("");
            dayViews.get(4).setText("");
            dayViews.get(5).setText("");
            dayViews.get(6).setText("1");
            dayIndex = 6;
            if(sToday.equals("1")){
                dayViews.get(dayIndex).setBackgroundColor(Color.RED);
            }
        }

        // cells before the first of the month are filled with the previous month's days
        int padStart = dayIndex;
        // The calendar moves to the month's last day; formatting it as dd gives the month length,
        // e.g. 30 for April or 29 for a leap February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        date = calendar.getTime();
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd");

        String parseDate = formatter1.format(date);
        int max_days = Integer.parseInt(parseDate);

        // Starting at the 1st's column, day i goes to cell dayIndex + i - 1; e.g. a 30-day month
        // beginning on Wednesday fills cells 3 to 32, leaving dayIndex at 33.
        for(int i = 1; i <= max_days; i++){
            dayViews.get(dayIndex).setText(""+i);
            if(sToday.equals(""+i)){
                // Today gets a transparent box with a 2-pixel stroke in the launcher theme color
                // instead of a solid background.
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setColor(Color.TRANSPARENT);
                shape.setStroke(2, Color.parseColor("#"+Launcher.themeColor));
                dayViews.get(dayIndex).setBackgroundDrawable(shape);
            }
            dayIndex++;
        }
        // Continuing the example, cells 33 to 41 get 1 to 9 in grey as the next month's first
        // days.
        cellIndex = 1;
        for(;dayIndex < dayViews.size(); dayIndex++){
            dayViews.get(dayIndex).setText(""+cellIndex);
            dayViews.get(dayIndex).setTextColor(Color.GRAY);
            cellIndex++;
        }

        // date is still the current month's last day, so MM gives the current month from 1 to 12,
        // and subtracting one names the previous month, e.g. March gives 2.
        int lastMonth = Integer.parseInt(new SimpleDateFormat("MM").format(date));
        lastMonth--;

        // The year is parsed too, so a leap February has 29 days; month 0 is December before.
        SimpleDateFormat sdf = new SimpleDateFormat("MM yyyy");
        Date mDate = null;
        try {
            mDate = sdf.parse(lastMonth + " " + calendar.get(Calendar.YEAR));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setTime(mDate);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        // The last previous-month cell shows that month's final day, so numbering starts padStart
        // - 1 days earlier: with a 29-day February and padStart 5, cells 0 to 4 read 25 to 29.
        int startDate = calendar.get(Calendar.DAY_OF_MONTH);
        startDate = startDate - padStart + 1;
        for(int i=0; i<padStart; i++){
            dayViews.get(i).setText(startDate + "");
            dayViews.get(i).setTextColor(Color.GRAY);
            startDate++;
        }
    }

    /**
     * Adds seven fixed English labels, SUN first, matching the column order refreshDates assumes;
     * the text is a third of the row height, on one line and ellipsized if a column is too narrow.
     */
    private static void addWeekdayLabels(Context context, LinearLayout parent, int width, int height, String highlightColor){

        for(int i=0; i<7; i++){
            TextView tv = new TextView(context);
            tv.setLayoutParams(new LinearLayout.LayoutParams(width/7, height));
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor(highlightColor));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/3);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setPadding(5, 5, 5, 5);
            parent.addView(tv);
            switch(i){
                case 0:
                    tv.setText("SUN");
                    break;
                case 1:
                    tv.setText("MON");
                    break;
                case 2:
                    tv.setText("TUE");
                    break;
                case 3:
                    tv.setText("WED");
                    break;
                case 4:
                    tv.setText("THU");
                    break;
                case 5:
                    tv.setText("FRI");
                    break;
                case 6:
                    tv.setText("SAT");
                    break;
            }
        }
    }

}
