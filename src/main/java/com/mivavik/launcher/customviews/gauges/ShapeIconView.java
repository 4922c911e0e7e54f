/*
 * Draws a decorative frame made of a filled diamond at the top-left, a banner strip running from
 * it to the right edge, a line down the left side that turns along the bottom, and a translucent
 * polygon beside that line. As in BatteryLevelView, the shapes are painted once into a cached
 * bitmap, copied to the screen on every draw, and discarded in onSizeChanged so the next draw
 * rebuilds them. Sizes mix unit, one sixtieth of the width, with tenths of the height.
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

public class ShapeIconView extends RelativeLayout {

    RectF rect;
    Path path;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    Bitmap bitmap = null;
    Canvas canvas = null;
    String colorHex = "00FF00" ;


    public ShapeIconView(Context context, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        rect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        int unit = w/60;

        if (w == 0 || h == 0) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (bitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(bitmap);
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#"+colorHex));
            // unit/4 is integer division too, so widths under 240 give stroke width 0, which Paint
            // draws as a one-pixel hairline.
            strokePaint.setStrokeWidth(unit/4);

            //diamond marker
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The diamond is centred on (h/10, h/10); for example, w=600 and h=200 give unit=10
            // and vertices (10,20), (20,10), (30,20), (20,30).
            path.reset();
            path.moveTo(unit, h/10);
            path.lineTo(h/10, unit);
            path.lineTo(2*(h/10) - unit, h/10);
            path.lineTo(h/10, 2*(h/10) - unit);
            path.close();
            this.canvas.drawPath(path, strokePaint);

            strokePaint.setStyle(Paint.Style.STROKE);
            path.reset();
            // The banner starts at the diamond's right corner and closes at its bottom corner;
            // with the same sizes it runs (30,20), (590,20), (570,30), (20,30).
            path.moveTo(2*(h/10) - unit, h/10);
            path.lineTo(w - unit, h/10);
            path.lineTo(w - (3*unit), 2*(h/10) - unit);
            path.lineTo(h/10, 2*(h/10) - unit);
            path.close();

            // The same path is drawn twice: first as a full-colour outline, then filled at the
            // lower alpha given by the 33 prefix.
            this.canvas.drawPath(path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.parseColor("#33"+colorHex));
            this.canvas.drawPath(path, strokePaint);
            strokePaint.setColor(Color.parseColor("#"+colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            //lines
            path.reset();
            // Starts at the diamond's bottom corner, descends to one unit above the bottom edge,
            // then runs right to a third of the width.
            path.moveTo(h/10, 2*(h/10) - unit);
            path.lineTo(h/10, h - unit);
            path.lineTo(w/3, h - unit);
            this.canvas.drawPath(path, strokePaint);

            //shape2
            path.reset();

            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setColor(Color.parseColor("#26"+colorHex));
            path.moveTo(h/10, h - h/3);
            path.lineTo(h/10 + 2*unit, h - h/3 - 2*unit);
            path.lineTo(h/10 + 2*unit, h - h/2);
            path.lineTo(w/5, h - h/2);
            path.lineTo(w/4 + unit, h/3 + h/15);
            path.lineTo(w/4 + unit, 2*(h/10) + unit);
            path.lineTo(w/3 + unit, 2*(h/10) + unit);
            path.lineTo(w/3 + 3*unit, 2*(h/10) - unit);
            // Ends at the diamond's bottom corner, so the polygon's top edge meets the banner.
            path.lineTo(h/10, 2*(h/10) - unit);
            path.close();
            this.canvas.drawPath(path, strokePaint);

            // The parameter canvas shadows the field, so this draws onto the view while
            // this.canvas is the bitmap's canvas.
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
