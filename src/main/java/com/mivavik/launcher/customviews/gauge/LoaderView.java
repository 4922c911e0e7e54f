/*
 * Draws a static concentric-ring pattern in a single colour. On the first onDraw every ring, dot,
 * dash, blurred glow and pointer is rendered once into an offscreen bitmap, and each later draw
 * only copies that bitmap to the screen. All sizes scale from one unit, a thirtieth of the view
 * width, and from a radius set by the shorter side, so the pattern stays centred and fits the
 * view. The colour string is used both as given and with an alpha byte put in front of it.
 */
package com.mivavik.launcher.customviews.gauge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.widget.RelativeLayout;

public class LoaderView extends RelativeLayout {
    /**
     * Plain paint used only to copy the cached bitmap onto the view canvas.
     */
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until the first draw fills it. From then on that image, at the size seen on that
     * draw, is reused.
     */
    Bitmap cacheBitmap = null;
    Canvas bufferCanvas = null;
    /**
     * Expected as six hex digits RRGGBB, because it is prefixed with "#" or "#80" and passed to
     * Color.parseColor, which throws on other formats.
     */
    String color = "00FF00";
    int width, height;
    Path path;
    Paint strokePaint;
    RectF bounds;

    public LoaderView(Context context, String color) {
        super(context);
        this.color = color;
        // A layout skips onDraw unless told otherwise, and the pattern is drawn there.
        setWillNotDraw(false);
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        // Base size for all rings. For example, width 300 and height 400 give unit 10, cx 150, cy
        // 200 and radius 140. Widths under 30 make unit 0, and stroke widths built from it become
        // hairlines.
        int unit = width / 30;
        int PI = width / 40;
        int cx = width / 2;
        int cy = height / 2;
        int radius;
        if (width < height)
            radius = width / 2 - unit;
        else
            radius = height / 2 - unit;


        // Mask filters such as the BlurMaskFilter below are ignored on hardware-accelerated
        // canvases, so the view renders through a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(cacheBitmap);
            // Clears the new bitmap so that only the drawn pattern is opaque.
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            double angle;


            //Outer arcs
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(unit + unit / 2);
            // Putting "80" before the colour gives #AARRGGBB with alpha 0x80, roughly half
            // opacity.
            strokePaint.setColor(Color.parseColor("#" + "80" + color));
            strokePaint.setStrokeWidth(unit);
            // In the example r is 125. The two 80 degree arcs sit opposite each other, from 105 to
            // 185 and from 285 to 365, with angles in degrees clockwise from the positive x axis.
            int r = radius - 3 * unit / 2;
            bounds.set(cx - r, cy - r, cx + r, cy + r);
            bufferCanvas.drawArc(bounds, 105, 80, false, strokePaint);
            bufferCanvas.drawArc(bounds, 285, 80, false, strokePaint);

            //Transparent Ring
            strokePaint.setColor(Color.parseColor("#" + "80" + color));
            strokePaint.setStrokeWidth(unit / 4);
            // Thin arcs covering 185 to 285 and 365 to 465 (5 to 105), so together with the thick
            // arcs they close a full circle at the same radius.
            bufferCanvas.drawArc(bounds, 185, 100, false, strokePaint);
            bufferCanvas.drawArc(bounds, 365, 100, false, strokePaint);


            //Segmented Ring
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStrokeWidth(unit / 2);
            // In the example r is 90. Eight 40 degree arcs start every 45 degrees, leaving 5
            // degree gaps.
            r = radius - 5 * unit;
            bounds.set(cx - r, cy - r, cx + r, cy + r);
            bufferCanvas.drawArc(bounds, 0, 40, false, strokePaint);
            bufferCanvas.drawArc(bounds, 45, 40, false, strokePaint);
            bufferCanvas.drawArc(bounds, 90, 40, false, strokePaint);
            bufferCanvas.drawArc(bounds, 135, 40, false, strokePaint);
            bufferCanvas.drawArc(bounds, 180, 40, false, strokePaint);
            bufferCanvas.drawArc(bounds, 225, 40, false, strokePaint);
            bufferCanvas.drawArc(bounds, 270, 40, false, strokePaint);
            bufferCanvas.drawArc(bounds, 315, 40, false, strokePaint);

            //Inner Ring
            strokePaint.setColor(Color.parseColor("#" + "80" + color));
            strokePaint.setStrokeWidth(unit);
            // The next rings step inward from the current r: 80 here, then 65 for the dot ring.
            r =r- unit;
            bounds.set(cx - r, cy - r, cx + r, cy + r);
            bufferCanvas.drawArc(bounds, 0, 360, false, strokePaint);

            //Dot Ring
            r =r- unit - unit / 2;
            strokePaint.setStrokeWidth(4);
            bounds.set(cx - r, cy - r, cx + r, cy + r);
            bufferCanvas.drawArc(bounds, 0, 360, false, strokePaint);
            strokePaint.setStrokeWidth(4);
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

            // Draws eighteen dots of radius unit / 3, spaced π/9 (20 degrees) apart. Because x
            // comes from sin and y from cos, angle 0 is directly below the centre and π/2 is to
            // its right.
            angle = 0;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 2 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 3 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 4 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 5 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 6 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 7 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 8 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 9 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 10 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 11 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 12 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 13 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 14 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 15 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 16 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);
            angle = 17 * (Math.PI) / 9;
            bufferCanvas.drawCircle((float) (cx + r * Math.sin(angle)), (float) (cy + r * Math.cos(angle)), unit / 3, strokePaint);

            // Switches back to stroke so later rings are outlines, not filled discs.
            strokePaint.setStyle(Paint.Style.STROKE);


            //Dashed Ring
            strokePaint.setColor(Color.parseColor("#" + color));
            strokePaint.setStrokeWidth(2 * unit);
            // Dashes of 10 px on and 10 px off, phase 10, along a band 2 * unit wide.
            strokePaint.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 10f));
            // These radii come from radius, not from the running r. In the example they are 40
            // here, 50 for the solid ring and 25 for the dotted ring.
            r = radius - 7 * unit - 3 * unit;
            bounds.set(cx - r, cy - r, cx + r, cy + r);
            bufferCanvas.drawArc(bounds, 0, 360, false, strokePaint);
            // Cleared so the next ring is drawn solid.
            strokePaint.setPathEffect(null);


            r = radius - 7 * unit - 2 * unit;
            strokePaint.setStrokeWidth(5);
            bounds.set(cx - r, cy - r, cx + r, cy + r);
            bufferCanvas.drawArc(bounds, 0, 360, false, strokePaint);

            strokePaint.setColor(Color.parseColor("#" + "80" + color));
            strokePaint.setStrokeWidth(5);
            strokePaint.setPathEffect(new DashPathEffect(new float[]{2f, 2f}, 5f));
            r = radius - 7 * unit - 4 * unit;
            r = r - unit / 2;
            bounds.set(cx - r, cy - r, cx + r, cy + r);
            bufferCanvas.drawArc(bounds, 0, 360, false, strokePaint);
            strokePaint.setPathEffect(null);

            //Blurred centre
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            strokePaint.setColor(Color.parseColor("#" + color));
            // The blur radius equals the circle radius (25 in the example), which gives a soft
            // glow that depends on the software layer set above.
            strokePaint.setMaskFilter(new BlurMaskFilter(2 * unit + unit / 2, BlurMaskFilter.Blur.NORMAL));
            bufferCanvas.drawCircle(cx, cy, 2 * unit + unit / 2, strokePaint);
            // Cleared so the centre dot and the pointers stay sharp.
            strokePaint.setMaskFilter(null);

            strokePaint.setColor(Color.parseColor("#" + color));


            bufferCanvas.drawCircle(cx, cy, unit / 5, strokePaint);

            // Builds two wedges. Each has its tip unit / 5 from the centre and a base 3 * unit / 2
            // out, spread π/9 to either side of its axis.
            r = unit / 5;
            double x1, x2, x3, y1, y2, y3;

            // Angle 0 puts this wedge's base below the centre. In the example its tip is at (150,
            // 202) and its base corners are 15 px from the centre.
            angle = 0;//mid point
            x1 = cx + r * Math.sin(angle);
            y1 = cy + r * Math.cos(angle);
            r =  3 * unit / 2;
            angle = -Math.PI / 9;//-0.35 rad
            x2 = cx + r * Math.sin(angle);
            y2 = cy + r * Math.cos(angle);
            angle = Math.PI / 9;//0.35
            x3 = cx + r * Math.sin(angle);
            y3 = cy + r * Math.cos(angle);
            path.reset();
            path.moveTo((float) x1, (float) y1);
            path.lineTo((float) x2, (float) y2);
            path.lineTo((float) x3, (float) y3);
            path.lineTo((float) x1, (float) y1);
            bufferCanvas.drawPath(path, strokePaint);

            r = unit / 5;
            // The same wedge turned by π, so its base lies above the centre.
            angle = Math.PI;//mid point
            x1 = cx + r * Math.sin(angle);
            y1 = cy + r * Math.cos(angle);
            r = 3 * unit / 2;
            angle = 8 * Math.PI / 9;
            x2 = cx + r * Math.sin(angle);
            y2 = cy + r * Math.cos(angle);
            angle = 10 * Math.PI / 9;
            x3 = cx + r * Math.sin(angle);
            y3 = cy + r * Math.cos(angle);
            path.reset();
            path.moveTo((float) x1, (float) y1);
            path.lineTo((float) x2, (float) y2);
            path.lineTo((float) x3, (float) y3);
            path.lineTo((float) x1, (float) y1);
            bufferCanvas.drawPath(path, strokePaint);

            // Both branches copy the cached image onto the view canvas at the origin.
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        }
    }
}
