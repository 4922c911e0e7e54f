/*
 * Draws a colored frame with two corner discs behind the layout's children, rendered once into a
 * bitmap and then reused. On the first onDraw after construction or a size change, onDraw paints
 * an inset rectangle outline and two filled circles into cache and copies that bitmap to the
 * screen. Later draws only copy it. onSizeChanged frees the bitmap so that the next draw rebuilds
 * it at the new size.
 */
package com.mivavik.launcher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class CachedBorderLayout extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cache = null;
    Canvas cacheCanvas = null;
    String color = "00FF00";
    RectF rect;
    Paint fillPaint;
    Path path;

    public CachedBorderLayout(Context context, String color) {
        super(context);
        this.color = color;
        // A layout skips onDraw unless told otherwise, and the pattern is drawn there.
        setWillNotDraw(false);
        rect = new RectF();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int W = getWidth();
        int H = getHeight();
        // At width 600, padding is 10, the frame stroke is 30 and the disc radius is 85.
        int padding = W / 60;

        if(cache == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // ARGB_4444 keeps an alpha channel, so everything outside the pattern stays
            // transparent over whatever lies behind the view.
            cache = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cache);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // The stroke is centered on the path, so part of its outer half runs past the bitmap
            // edge: at padding 10 the band spans -5 to 25 and only 0 to 25 shows.
            fillPaint.setStrokeWidth(padding*3);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setColor(Color.parseColor("#"+color));
            path.reset();
            path.moveTo(padding, padding);
            path.lineTo(W - padding, padding);
            path.lineTo(W - padding, H - padding);
            path.lineTo(padding, H - padding);
            path.close();

            cacheCanvas.drawPath(path, fillPaint);
            fillPaint.setStyle(Paint.Style.FILL);
            int rad = W/7;
            // Each disc is centered near a corner, so only about a quarter of it falls inside the
            // bitmap.
            cacheCanvas.drawCircle(padding, padding, rad, fillPaint);
            cacheCanvas.drawCircle(W - padding, H - padding, rad, fillPaint);

            canvas.drawBitmap(cache, 0, 0, paint);
        }else{
            canvas.drawBitmap(cache, 0, 0, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Freeing the bitmap and nulling cache makes the next onDraw rebuild it at the new size.
        if(cache != null) {
            cache.recycle();
            cache = null;
        }
    }
}
