/*
 * Draws a static ring of six thick arcs with two translucent thin arcs between them, in the given
 * colour. The ring is rendered once into an offscreen bitmap on the first draw that has a size,
 * and that bitmap is copied to the screen on every draw. Sizes scale from a unit of a thirtieth of
 * the view width and from a radius set by the shorter side.
 */
package com.mivavik.launcher.customviews.gauge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.widget.RelativeLayout;

public class SimpleLoaderView extends RelativeLayout {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cacheBitmap = null;
    Canvas bufferCanvas = null;
    int width, height;
    /**
     * Six hex digits RRGGBB, since "#" or "#4D" is put in front before Color.parseColor.
     */
    String color = "00FF00";
    RectF bounds;
    Path path;
    Paint strokePaint;

    public SimpleLoaderView(Context context, String color) {
        super(context);
        this.color = color;
        bounds = new RectF();
        this.path=new Path();
        this.strokePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        int unit = width / 30;
        int PI = width / 40;
        int cx = width / 2;
        int cy = height / 2;

        int radius;
        if (width < height)
            radius = width / 2 - unit;
        else
            radius = height / 2 - unit;

        // Bitmap.createBitmap throws on a zero dimension, so nothing is drawn before layout.
        if (width == 0 || height == 0) return;

        // Renders through a software layer from this API level up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(cacheBitmap);
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(unit + unit / 2);
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStrokeWidth(unit * 2);
            // With width 300 and height 400, unit is 10, radius 140, r 110 and the strokes are 20
            // px wide. The thick arcs are 30 degrees each, spanning 5 to 105 and 185 to 285, with
            // 5 degree gaps.
            int r = radius - 3 * unit;
            bounds.set(cx - r, cy - r, cx + r, cy + r);
            bufferCanvas.drawArc(bounds, 5, 30, false, strokePaint);
            bufferCanvas.drawArc(bounds, 40, 30, false, strokePaint);
            bufferCanvas.drawArc(bounds, 75, 30, false, strokePaint);

            bufferCanvas.drawArc(bounds, 185, 30, false, strokePaint);
            bufferCanvas.drawArc(bounds, 220, 30, false, strokePaint);
            bufferCanvas.drawArc(bounds, 255, 30, false, strokePaint);

            //Transparent Ring
            strokePaint.setColor(Color.parseColor("#" + "4D" + color));
            // Alpha 0x4D, about 30 percent opacity. These thin arcs fill 105 to 185 and 285 to 365
            // at the same radius.
            strokePaint.setStrokeWidth(unit / 5);
            bufferCanvas.drawArc(bounds, 105, 80, false, strokePaint);
            bufferCanvas.drawArc(bounds, 285, 80, false, strokePaint);
            // Both branches copy the cached image onto the view canvas.
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        }

    }
}
