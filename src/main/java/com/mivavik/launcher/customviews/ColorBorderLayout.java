/*
 * Paints a border around the view's full bounds plus a translucent fill of the same color,
 * rendered into a bitmap on the first draw with a nonzero size and reused until onSizeChanged
 * frees it, after which the next draw rebuilds it.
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

public class ColorBorderLayout extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cache = null;
    Canvas cacheCanvas = null;
    String color = "00FF00";
    RectF rect;
    Paint fillPaint;
    Path path;
    int spacing;

    public ColorBorderLayout(Context context, String color) {
        super(context);
        this.color = color;
        rect = new RectF();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int W = getWidth();
        int H = getHeight();
        // At width 600, padding is 12 and the stroke padding/3 is 4; below width 150 the stroke is
        // 0, which Android draws as a one-pixel hairline.
        int padding = W / 50;
        spacing = H/70;
        int gap = W / 10;

        // Bitmap.createBitmap rejects a zero width or height, so nothing is drawn before the view
        // has a size.
        if(W == 0 || H == 0){
            return;
        }

        if(cache == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // RGB_565 has no alpha channel, so the cleared bitmap starts out black and the cached
            // image covers the area behind the view opaquely.
            cache = Bitmap.createBitmap(W, H, Bitmap.Config.RGB_565);
            cacheCanvas = new Canvas(cache);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setColor(Color.parseColor("#"+color));
            fillPaint.setStrokeWidth(padding/3);
            path.reset();
            // The path traces the view's exact bounds, so half of the stroke lies outside the
            // bitmap and only the inner half of its width shows.
            path.moveTo(0, 0);
            path.lineTo(W, 0);
            path.lineTo(W, H);
            path.lineTo(0, H);
            path.close();

            cacheCanvas.drawPath(path, fillPaint);

            fillPaint.setStyle(Paint.Style.FILL);
            // Prefixing an alpha byte to the six-digit color makes the fill translucent; it is
            // blended over the black bitmap and the border just drawn.
            fillPaint.setColor(Color.parseColor("#4D"+color));
            cacheCanvas.drawPath(path, fillPaint);

            canvas.drawBitmap(cache, 0, 0, paint);
        }else{
            canvas.drawBitmap(cache, 0, 0, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(cache != null) {
            cache.recycle();
            cache = null;
        }
    }
}
