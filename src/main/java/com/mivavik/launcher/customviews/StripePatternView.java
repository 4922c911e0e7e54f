/*
 * Paints a translucent frame in one caller-supplied RRGGBB color: two corner brackets whose
 * vertical arms run the full height, quarter discs on the top corners, and a trapezoid band
 * hanging from the top edge between them. onDraw renders these once into an ARGB_4444 bitmap
 * through the shared cacheCanvas, paint and path fields, then reuses that bitmap. onSizeChanged
 * discards it so the next draw rebuilds it at the new size.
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
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

public class StripePatternView extends RelativeLayout {

    RectF bounds;
    Paint paint;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cachedBitmap = null;
    Canvas cacheCanvas = null;
    /**
     * Must be six hex digits without '#', since every use prepends '#4D' to form the eight-digit
     * ARGB string Color.parseColor expects.
     */
    String colorHex = "00FF00";

    Path path;

    public StripePatternView(Context context, String color) {
        super(context);
        colorHex = color;
        // A layout skips onDraw unless told otherwise, and the pattern is drawn there.
        setWillNotDraw(false);
        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Traces a bracket unitSize thick along the top quarter and the whole left side. With width
     * 1200 and height 300 (unitSize 20), the outline runs (0,0), (300,0), (280,20), (20,20),
     * (20,280) and (0,300). A second pass with STROKE redraws just the outline, and the corner
     * disc of radius widthSize/7 is drawn the same way.
     */
    private void drawTopLeftCorner(int widthSize, int heightSize, int unitSize) {

        paint.setColor(Color.parseColor("#4D" + colorHex));
        paint.setStrokeWidth(unitSize / 5);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(widthSize / 4, 0);
        path.lineTo((widthSize / 4) - unitSize, unitSize);
        path.lineTo(unitSize, unitSize);
        path.lineTo(unitSize, heightSize - unitSize);
        path.lineTo(0, heightSize);
        path.close();
        cacheCanvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        cacheCanvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.BLACK);
        cacheCanvas.drawCircle(0, 0, (widthSize / 7), paint);
        paint.setColor(Color.parseColor("#4D" + colorHex));
        cacheCanvas.drawCircle(0, 0, (widthSize / 7), paint);
        paint.setStyle(Paint.Style.STROKE);
        cacheCanvas.drawCircle(0, 0, (widthSize / 7), paint);
    }

    /**
     * Band between the two brackets that starts unitSize past each quarter mark and narrows to a
     * trapezoid ending at heightSize/2 - unitSize. For 1200 by 300, the points are (320,0),
     * (880,0), (860,20), (800,20), (740,130), (460,130), (400,20) and (340,20).
     */
    private void drawTopEdge(int widthSize, int heightSize, int unitSize) {

        paint.setColor(Color.parseColor("#4D" + colorHex));
        paint.setStrokeWidth(unitSize / 5);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        path.moveTo((widthSize / 4) + unitSize, 0);
        path.lineTo(widthSize - (unitSize + (widthSize / 4)), 0);
        path.lineTo(widthSize - ((widthSize / 4 + unitSize * 2)), unitSize);
        path.lineTo(widthSize - (widthSize / 3), unitSize);
        path.lineTo(widthSize - (widthSize / 3) - unitSize * 3, heightSize / 2 - unitSize);
        path.lineTo((widthSize / 3 + unitSize * 3), heightSize / 2 - unitSize);
        path.lineTo((widthSize / 3), unitSize);
        path.lineTo((widthSize / 4) + unitSize * 2, unitSize);
        path.close();
        cacheCanvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        cacheCanvas.drawPath(path, paint);
    }

    /**
     * Mirror of drawTopLeftCorner with each x replaced by widthSize - x. For width 1200, the
     * outline runs (1200,0), (900,0), (920,20), (1180,20), (1180,280) and (1200,300).
     */
    private void drawTopRightCorner(int widthSize, int heightSize, int unitSize) {

        paint.setColor(Color.parseColor("#4D" + colorHex));
        paint.setStrokeWidth(unitSize / 5);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        path.reset();
        path.moveTo(widthSize, 0);
        path.lineTo(widthSize - widthSize / 4, 0);
        path.lineTo(widthSize - ((widthSize / 4) - unitSize), unitSize);
        path.lineTo(widthSize - unitSize, unitSize);
        path.lineTo(widthSize - unitSize, heightSize - unitSize);
        path.lineTo(widthSize, heightSize);
        path.close();
        cacheCanvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        cacheCanvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.BLACK);
        cacheCanvas.drawCircle(widthSize, 0, (widthSize / 7), paint);
        paint.setColor(Color.parseColor("#4D" + colorHex));
        cacheCanvas.drawCircle(widthSize, 0, (widthSize / 7), paint);
        paint.setStyle(Paint.Style.STROKE);
        cacheCanvas.drawCircle(widthSize, 0, (widthSize / 7), paint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int widthSize = getWidth();
        int heightSize = getHeight();
        final int unitSize = widthSize / 60;

        // Bitmap.createBitmap throws on a zero dimension, so drawing waits until the view has been
        // laid out.
        if (widthSize == 0 || heightSize == 0)
            return;

        // Applied on every draw, not only when the cache is rebuilt.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (cachedBitmap != null)
            canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
        else {

            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            cachedBitmap = Bitmap.createBitmap(widthSize, heightSize, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cachedBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Each helper sets its own color, stroke width and style, so their order only decides
            // which shape paints over another.
            drawTopLeftCorner(widthSize, heightSize, unitSize);
            drawTopRightCorner(widthSize, heightSize, unitSize);
            drawTopEdge(widthSize, heightSize, unitSize);
            canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
        }
    }

        /**
         * Frees the cached bitmap so the next onDraw rebuilds it with the new width and height.
         */
        @Override
        protected void onSizeChanged ( int w, int h, int oldw, int oldh){
            super.onSizeChanged(w, h, oldw, oldh);

            if (cachedBitmap != null) {
                cachedBitmap.recycle();
                cachedBitmap = null;
            }
        }
    }
