/*
 * Draws four colored lines in the right part of the view, each ending in a filled dot; the top
 * line's start slopes up from the lower left. Every point is a fraction of width or height, so the
 * figure stretches with the view. The first onDraw with a nonzero size paints it into a bitmap
 * that later draws copy. onSizeChanged recycles that bitmap so the next draw rebuilds it.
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

public class DotLinesView extends RelativeLayout {

    Context context;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    Bitmap bitmap = null;
    Canvas canvas = null;
    String color = "00FF00";
    RectF bounds;
    Path path;

    public DotLinesView(Context context, String color) {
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
        int unitX, unitY;
        int width = getWidth(), height = getHeight();
        // unitX, a sixtieth of the width, sets the stroke (unitX/4) and the dot radius (unitX/2).
        // A 600-wide view gives 2 and 5; below 240 px wide the stroke rounds to 0, which Paint
        // draws as a hairline.
        unitX = width / 60;
        unitY = height / 60;
        if (width == 0 || height == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (this.bitmap == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(this.bitmap);
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            strokePaint.setColor(Color.parseColor("#" + this.color));
            strokePaint.setStrokeWidth(unitX / 4);
            strokePaint.setStyle(Paint.Style.STROKE);
            this.path.reset();
            // For 600×300 (unitY 5) this line runs (60,80) → (95,60) → (400,60).
            this.path.moveTo(width / 10, (height / 4) + unitY);
            this.path.lineTo((width / 7) + unitX, height / 5);
            this.path.lineTo(width - width / 3, height / 5);
            this.canvas.drawPath(this.path, strokePaint);
            // One paint serves both lines and dots, so its style flips to FILL for each dot and
            // back to STROKE before the next line.
            strokePaint.setStyle(Paint.Style.FILL);
            // Each dot is centered on the end point of its line.
            this.canvas.drawCircle(width - width / 3, height / 5, unitX / 2, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            // reset drops the previous segment so it is not drawn again with the next one.
            this.path.reset();
            // Lines two and four start at w/2−w/7, at heights h/3 and h−h/3, mirrored about the
            // middle. Line three starts at w/2−unitX at h/2, and all three end at w−w/10. For
            // 600×300 the starts are 215, 290 and 215, and the end is 540.
            this.path.moveTo((width / 2) - (width / 7), height / 3);
            this.path.lineTo(width - (width / 10), height / 3);
            this.canvas.drawPath(this.path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            this.canvas.drawCircle(width - width / 10, height / 3, unitX / 2, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            this.path.reset();
            this.path.moveTo((width / 2) - unitX, height / 2);
            this.path.lineTo(width - width / 10, height / 2);
            this.canvas.drawPath(this.path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            this.canvas.drawCircle(width - width / 10, height / 2, unitX / 2, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            this.path.reset();
            this.path.moveTo((width / 2) - (width / 7), height - (height / 3));
            this.path.lineTo(width - (width / 10), height - (height / 3));
            this.canvas.drawPath(this.path, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL);
            this.canvas.drawCircle(width - width / 10, height - (height / 3), unitX / 2, strokePaint);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

}
