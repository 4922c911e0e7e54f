/*
 * Draws one translucent vertical line near the left edge, running almost the full height. The
 * first onDraw with a nonzero size paints it into a bitmap that later draws copy. onSizeChanged
 * recycles that bitmap so the next draw rebuilds it at the new size.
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

public class LineView extends RelativeLayout {

    Context context;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    Bitmap bitmap = null;
    Canvas canvas = null;
    String color = "00FF00";
    RectF bounds;
    Path path;

    /**
     * color is six hex digits without '#'. onDraw prepends '#4D', which Color.parseColor reads as
     * an alpha byte, so the line is partly transparent.
     */
    public LineView(Context context, String color) {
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
        // unitX, a sixtieth of the width, is both the stroke width and the inset. A 600×1200 view
        // gives a 10-wide line at x=10 from y=10 to 1190. Below 60 px wide unitX is 0, so the line
        // becomes a hairline along the left edge.
        unitX = width / 60;
        unitY = height / 60;
        if (width == 0 || height == 0){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (this.bitmap == null){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(this.bitmap);
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth((float)unitX);
            this.strokePaint.setColor(Color.parseColor("#4D"+this.color));
            // The stroke is centered on x=unitX, so it spans unitX/2 to 1.5·unitX across.
            this.canvas.drawLine((float)unitX, (float)unitX, (float)unitX, height - unitX, this.strokePaint);
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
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
