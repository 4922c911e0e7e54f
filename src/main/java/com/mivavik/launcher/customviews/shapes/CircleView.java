/*
 * Draws a black disc with a thin colored rim, centered and sized by the shorter side. The first
 * onDraw with a nonzero size paints it into a bitmap, and later draws just copy that bitmap.
 * onSizeChanged recycles and drops the bitmap so the next onDraw rebuilds it at the new size.
 */
package com.mivavik.launcher.customviews.shapes;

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

public class CircleView extends RelativeLayout {

    Context context;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    Bitmap bitmap = null;
    Canvas canvas = null;
    String color = "00FF00";
    RectF bounds;
    Path path;

    /**
     * color is six hex digits without '#', which onDraw prepends.
     */
    public CircleView(Context context, String color) {
        super(context);
        this.color = color;
        this.context = context;
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int unitX, unitY, radiusX, radiusY, radius;
        int width = getWidth(), height = getHeight();
        unitX = width / 40;
        unitY = height / 60;
        radiusX = width / 2;
        radiusY = height / 2;
        if (width == 0 || height == 0) {
            return;
        }
        // The rim is half of unitX (width/40) wide, and the radius shrinks by that much even when
        // height is the shorter side. A 400×400 view gives unit 10, stroke 5 and radius 195, so
        // the rim's outer edge is 2.5 px inside the view.
        radius = (width < height) ? (radiusX - unitX / 2) : (radiusY - unitX / 2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (this.bitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(this.bitmap);
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(unitX / 2);
            this.strokePaint.setColor(Color.parseColor("#" + this.color));
            // The order is stroke, black fill, then stroke again. The fill covers the inner half
            // of the first stroke, so the last pass puts the whole rim back on top.
            this.canvas.drawCircle(radiusX, radiusY, radius, strokePaint);
            this.strokePaint.setStyle(Paint.Style.FILL);
            this.strokePaint.setColor(Color.BLACK);
            this.canvas.drawCircle(radiusX, radiusY, radius, strokePaint);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setColor(Color.parseColor("#" + this.color));
            this.canvas.drawCircle(radiusX, radiusY, radius, strokePaint);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.bitmap != null) {
            // Recycling frees the old pixels at once, and null makes the next onDraw build a
            // bitmap of the new size.
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

}
