/*
 * Draws a battery gauge as a column of nine stacked bars. Each bar is drawn in full colour once
 * the battery percentage reaches its threshold, and the rest are drawn dim. The bars are painted
 * into an off-screen bitmap on the first draw after a size change, and that bitmap is copied to
 * the screen on later draws. The level shown is therefore the one read when the bitmap was built.
 */
package com.mivavik.launcher.customviews.gauges;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivavik.launcher.AppLauncherUtils;

public class BatteryLevelView extends RelativeLayout {

    Context context;
    RectF rect;
    Path path;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint barPaint;
    /**
     * Built in onDraw and dropped in onSizeChanged; null means the next draw must repaint the
     * bars.
     */
    Bitmap cachedBitmap = null;
    Canvas cacheCanvas = null;
    /**
     * Expected as six hex digits (RRGGBB), because alpha prefixes are prepended to form #AARRGGBB
     * strings; other lengths make Color.parseColor throw.
     */
    String colorHex = "00FF00" ;

    public BatteryLevelView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        this.context = context;
        rect = new RectF();
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        // Bars are 3 units tall with 1-unit gaps. For example, h=300 gives unit=10, so the bottom
        // bar spans y=260 to 290.
        int unit = h/30;

        // Integer division leaves unit at 0 for heights under 30, so every bar collapses to zero
        // height; this return only covers a view with no size yet.
        if (w == 0 || h == 0) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        if (cachedBitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // ARGB_4444 stores 4 bits per channel, half the memory of ARGB_8888 with coarser
            // colour.
            cachedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cachedBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            barPaint.setStyle(Paint.Style.FILL);
            barPaint.setColor(Color.parseColor("#80" + colorHex));
            barPaint.setStrokeWidth(1);

            // Truncated to an int and read once per rebuild; bar k from the bottom (k = 1..9) is
            // bright when the level is at least 10k. For example, 45 lights the bottom four bars
            // and leaves five dim.
            int batteryLevel = (int) AppLauncherUtils.getBatteryPercent(context);
            if (batteryLevel >= 10)
                barPaint.setColor(Color.parseColor("#" + colorHex));
            else
                barPaint.setColor(Color.parseColor("#4D" + colorHex));
            // Bar k spans from h - 4k*unit down to h - (4k-3)*unit, inset one unit from each side.
            rect.set(unit, h - 4 * unit, w - unit, h - unit);
            cacheCanvas.drawRect(rect, barPaint);
            if (batteryLevel >= 20)
                barPaint.setColor(Color.parseColor("#" + colorHex));
            else
                barPaint.setColor(Color.parseColor("#4D" + colorHex));
            rect.set(unit, h - 8 * unit, w - unit, h - 5 * unit);
            cacheCanvas.drawRect(rect, barPaint);

            if (batteryLevel >= 30)
                barPaint.setColor(Color.parseColor("#" + colorHex));
            else
                barPaint.setColor(Color.parseColor("#4D" + colorHex));
            rect.set(unit, h - 12 * unit, w - unit, h - 9 * unit);
            cacheCanvas.drawRect(rect, barPaint);

            if (batteryLevel >= 40)
                barPaint.setColor(Color.parseColor("#" + colorHex));
            else
                barPaint.setColor(Color.parseColor("#4D" + colorHex));
            rect.set(unit, h - 16 * unit, w - unit, h - 13 * unit);
            cacheCanvas.drawRect(rect, barPaint);

            if (batteryLevel >= 50)
                barPaint.setColor(Color.parseColor("#" + colorHex));
            else
                barPaint.setColor(Color.parseColor("#4D" + colorHex));
            rect.set(unit, h - 20 * unit, w - unit, h - 17 * unit);
            cacheCanvas.drawRect(rect, barPaint);

            if (batteryLevel >= 60)
                barPaint.setColor(Color.parseColor("#" + colorHex));
            else
                barPaint.setColor(Color.parseColor("#4D" + colorHex));
            rect.set(unit, h - 24 * unit, w - unit, h - 21 * unit);
            cacheCanvas.drawRect(rect, barPaint);

            if (batteryLevel >= 70)
                barPaint.setColor(Color.parseColor("#" + colorHex));
            else
                barPaint.setColor(Color.parseColor("#4D" + colorHex));
            rect.set(unit, h - 28 * unit, w - unit, h - 25 * unit);
            cacheCanvas.drawRect(rect, barPaint);

            if (batteryLevel >= 80)
                barPaint.setColor(Color.parseColor("#" + colorHex));
            else
                barPaint.setColor(Color.parseColor("#4D" + colorHex));
            rect.set(unit, h - 32 * unit, w - unit, h - 29 * unit);
            cacheCanvas.drawRect(rect, barPaint);

            if (batteryLevel >= 90)
                barPaint.setColor(Color.parseColor("#" + colorHex));
            else
                barPaint.setColor(Color.parseColor("#4D" + colorHex));
            // The top bar is narrower, running from a third of the width to two thirds.
            rect.set(w/3, h - 36 * unit, w - w/3, h - 33 * unit);
            cacheCanvas.drawRect(rect, barPaint);

            // Copies the freshly built cache to the view's canvas so the first draw also shows the
            // bars.
            canvas.drawBitmap(cachedBitmap, 0, 0, paint);

        } else {
            canvas.drawBitmap(cachedBitmap, 0, 0, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Recycling frees the pixel memory at once; the old bitmap keeps the previous dimensions,
        // so without this reset the gauge would be drawn at the wrong size.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
}
