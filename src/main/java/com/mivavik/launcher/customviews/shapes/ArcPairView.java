/*
 * Draws two thick open arcs in one color, on the bottom and top of an oval inset from the view's
 * edges. The arcs are painted once into a bitmap on the first onDraw, and every later draw copies
 * that bitmap. Nothing here drops it, so the first size sticks.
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

public class ArcPairView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    Bitmap bitmap = null;
    Canvas canvas = null;
    String color = "00FF00";
    RectF rect;
    Path path;
    RectF arcRect;
    int width, height;

    /**
     * color is six hex digits without '#', which onDraw prepends.
     */
    public ArcPairView(Context context, String color) {
        super(context);
        this.color = color;
        rect = new RectF();
        path = new Path();
        arcRect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        int unitX, unitY, radiusX, radiusY, radius;
        this.width = getWidth();
        this.height = getHeight();
        // unitX, a thirtieth of the width, sets both the stroke width and the inset. A 300×200
        // view gives unit 10, stroke 30 and an oval from (30,30) to (270,170), so the stroke's
        // outer half ends 15 px from each edge.
        unitX = this.width / 30;
        unitY = this.width / 40;
        radiusX = this.width / 2;
        radiusY = this.height / 2;
        radius = (this.width < this.height) ? radiusX : radiusY;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (this.bitmap == null) {

            this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(this.bitmap);
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            strokePaint.setColor(Color.parseColor("#"+this.color));
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(unitX * 3);
            this.arcRect.set(unitX * 3, unitX * 3, this.width - (unitX * 3), this.height - (unitX * 3));

            // Angles run clockwise from 3 o'clock, so 45°–135° is the bottom arc and 225°–315° the
            // top one. useCenter false keeps them open arcs rather than wedges.
            this.canvas.drawArc(this.arcRect, 45, 90, false, strokePaint);
            this.canvas.drawArc(this.arcRect, 225, 90, false, strokePaint);

            canvas.drawBitmap(bitmap, 0, 0, paint);

        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }

    }

}
