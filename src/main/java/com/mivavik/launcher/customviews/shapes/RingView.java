/*
 * Draws one thin colored oval inset from the view's edges; in a non-square view it is an ellipse,
 * because its bounds follow both width and height. The first onDraw with a nonzero size paints it
 * into a bitmap that later draws copy. onSizeChanged recycles that bitmap so the next draw
 * rebuilds it.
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

public class RingView extends RelativeLayout {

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
    public RingView(Context context, String color) {
        super(context);
        this.color = color;
        this.context = context;
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        int unitX, unitY;
        int width = getWidth(), height = getHeight();
        // unitX, a fortieth of the width, gives the inset (unitX) and the stroke (unitX/2). A
        // 400×400 view gives a ring through 10..390 with stroke 5, so its outer edge is 7.5 px
        // from each side.
        unitX = width / 40;
        unitY = height / 60;
        if (width == 0 || height == 0){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (this.bitmap == null) {

            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(this.bitmap);
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(unitX / 2);
            this.strokePaint.setColor(Color.parseColor("#"+this.color));
            this.bounds.set(unitX, unitX, width - unitX, height - unitX);
            // drawArc from 0° through 360° with useCenter false traces the whole oval outline.
            this.canvas.drawArc(this.bounds, 0,360, false, this.strokePaint);
            this.strokePaint.setStrokeWidth(unitX * 3);
            this.bounds.set(unitX * 3, unitX * 3, width - (unitX * 3), height - (unitX * 3));
            canvas.drawBitmap(bitmap, 0, 0, paint);

        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.bitmap != null){
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

}
