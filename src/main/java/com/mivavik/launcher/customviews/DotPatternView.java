/*
 * Paints a decorative frame tinted with one caller-supplied RRGGBB color. The frame has a faint
 * full-rect wash, angled corner brackets, rows of graded circles along the top and bottom edges,
 * and side bars studded with black dots. onDraw renders everything once into an off-screen bitmap
 * through the shared cacheCanvas, paint and path fields, then blits that bitmap on later draws.
 * Each draw helper writes only to cacheCanvas, so it can run only inside onDraw's rebuild branch,
 * after that canvas exists. onSizeChanged drops the bitmap so the next draw rebuilds it at the new
 * size, and all geometry scales from the view's width and height.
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

public class DotPatternView extends RelativeLayout {

    /**
     * Spacing and radius base for the side dot columns, set to height/70 at the start of each
     * onDraw; the side-pattern helpers read it from this field, not from a parameter.
     */
    int dotSize;
    RectF bounds;
    Paint paint;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the finished frame; null means the next onDraw must rebuild it.
     */
    Bitmap cachedBitmap = null;
    /**
     * Draws into cachedBitmap; only usable after onDraw has created the bitmap.
     */
    Canvas cacheCanvas = null;
    /**
     * Must be six hex digits without '#': helpers prepend either '#' or '#26', so any other length
     * makes Color.parseColor throw IllegalArgumentException in one of them.
     */
    String colorHex = "00FF00";

    /**
     * Reused for every polygon; each helper resets it before tracing.
     */
    Path path;

    public DotPatternView(Context context, String color) {
        super(context);
        colorHex = color;
        // A layout skips onDraw unless told otherwise, and the pattern is drawn there.
        setWillNotDraw(false);
        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    /**
     * Draws seven circles centered on y = unitSize, largest in the middle and shrinking outward in
     * mirrored pairs at 3, 5 and 7 units from center. It sets no paint state, so it uses the
     * full-opacity color and FILL style that drawCornerShape leaves behind in onDraw's order. With
     * width 1000 and unitSize 20, the centers are x = 500 (r 20), 440/560 (r 14), 400/600 (r 10)
     * and 360/640 (r 6).
     */
    private void drawTopArcs(int widthSize, int unitSize) {
        cacheCanvas.drawCircle(widthSize / 2, unitSize, unitSize, paint);
        cacheCanvas.drawCircle((widthSize / 2) - (unitSize * 3), unitSize, (unitSize - (unitSize / 3)), paint);
        cacheCanvas.drawCircle((widthSize / 2) - (unitSize * 5), unitSize, (unitSize - (unitSize/2)), paint);
        cacheCanvas.drawCircle((widthSize / 2) - (unitSize * 7), unitSize, (unitSize / 3), paint);

        cacheCanvas.drawCircle(widthSize - ((widthSize / 2) - (unitSize * 3)), unitSize, (unitSize - (unitSize / 3)), paint);
        cacheCanvas.drawCircle(widthSize - ((widthSize / 2) - (unitSize * 5)), unitSize, (unitSize - (unitSize/2)), paint);
        cacheCanvas.drawCircle(widthSize - ((widthSize / 2) - (unitSize * 7)), unitSize, (unitSize / 3), paint);
    }

    /**
     * Traces an L-shaped bracket in the top-left corner whose arms reach widthSize/7 along each
     * edge and are unitSize/2 thick, then a quarter disc of cornerRadius centered on the corner.
     * With width 1000 and unitSize 20, the points are (0,142), (10,132), (10,10), (132,10),
     * (142,0) and (0,0). Stroke width is set to 1 here, replacing the unitSize/5 set in onDraw for
     * all later helpers.
     */
    private void drawTopLeftCorner(int widthSize, int unitSize, int cornerRadius) {
        paint.setStyle(Paint.Style.FILL);
        int topLeftHeightReduction = widthSize / 7;
        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setStrokeWidth(1);
        path.reset();
        path.moveTo(0, topLeftHeightReduction);
        path.lineTo(unitSize/2, topLeftHeightReduction - (unitSize/2));
        path.lineTo(unitSize/2, unitSize/2);
        path.lineTo(topLeftHeightReduction - (unitSize/2), unitSize/2);
        path.lineTo(topLeftHeightReduction, 0);
        path.lineTo(0, 0);
        path.close();
        cacheCanvas.drawPath(path, paint);
        paint.setColor(Color.BLACK);
        cacheCanvas.drawCircle(0, 0, cornerRadius, paint);
        paint.setColor(Color.parseColor("#"+colorHex));
        cacheCanvas.drawCircle(0, 0, cornerRadius, paint);
    }

    /**
     * Mirror of drawTopLeftCorner about the vertical center line: each x becomes widthSize - x,
     * and the disc is centered on (widthSize, 0).
     */
    private void drawTopRightCorner(int widthSize, int unitSize, int cornerRadius) {
        paint.setStyle(Paint.Style.FILL);
        int topLeftHeightReduction = widthSize / 7;
        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setStrokeWidth(1);
        path.reset();
        path.moveTo(widthSize, topLeftHeightReduction);
        path.lineTo(widthSize - (unitSize/2), topLeftHeightReduction - (unitSize/2));
        path.lineTo(widthSize - (unitSize/2), unitSize/2);
        path.lineTo(widthSize - (topLeftHeightReduction - (unitSize/2)), unitSize/2);
        path.lineTo(widthSize - topLeftHeightReduction, 0);
        path.lineTo(widthSize, 0);
        path.close();
        cacheCanvas.drawPath(path, paint);
        paint.setColor(Color.BLACK);
        cacheCanvas.drawCircle(widthSize, 0, cornerRadius, paint);
        paint.setColor(Color.parseColor("#"+colorHex));
        cacheCanvas.drawCircle(widthSize, 0, cornerRadius, paint);
    }

    /**
     * Same outline as the top-left bracket flipped vertically, with each y becoming heightSize -
     * y. It is drawn with FILL_AND_STROKE, so the 1-pixel stroke left by the top corners is added.
     * It ends with a dot of radius unitSize/3 placed two units in from the corner.
     */
    private void drawBottomLeftCorner(int widthSize, int heightSize, int unitSize) {
        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        int j = widthSize / 7;
        path.reset();
        path.moveTo(0, heightSize - j);
        path.lineTo(unitSize / 2, heightSize - (j - (unitSize / 2)));
        int bottomHeight = heightSize - unitSize / 2;
        path.lineTo(unitSize / 2, bottomHeight);
        path.lineTo(j - unitSize / 2, bottomHeight);
        path.lineTo(j, heightSize);
        path.lineTo(0, heightSize);
        path.close();
        cacheCanvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setStyle(Paint.Style.FILL);
        cacheCanvas.drawCircle(unitSize * 2, heightSize - (unitSize * 2), (unitSize / 3), paint);
    }

    /**
     * Bottom-right counterpart of drawBottomLeftCorner with each x mirrored to widthSize - x. It
     * leaves the paint in the full color with FILL, which the two arc helpers called next rely on.
     */
    private void drawCornerShape(int widthSize, int heightSize, int unitSize) {
        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        int j = widthSize / 7;
        path.reset();
        path.moveTo(widthSize, heightSize - j);
        path.lineTo(widthSize - unitSize / 2, heightSize - (j - (unitSize / 2)));
        int bottomHeight = heightSize - unitSize / 2;
        path.lineTo(widthSize - unitSize / 2, bottomHeight);
        path.lineTo(widthSize - (j - unitSize / 2), bottomHeight);
        path.lineTo(widthSize - j, heightSize);
        path.lineTo(widthSize, heightSize);
        path.close();
        cacheCanvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setStyle(Paint.Style.FILL);
        cacheCanvas.drawCircle(widthSize - (unitSize * 2), heightSize - (unitSize * 2), (unitSize / 3), paint);
    }

    /**
     * Right-edge counterpart of drawSidePattern with each x mirrored to widthSize - x, so the dot
     * column sits at x = widthSize - unitSize.
     */
    private void drawRightPattern(int widthSize, int heightSize, int unitSize) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor("#"+colorHex));
        path.reset();
        path.moveTo(widthSize, heightSize / 4);
        path.lineTo(widthSize - unitSize / 2, (heightSize / 4) + (unitSize / 2));
        int j = heightSize / 3;
        path.lineTo(widthSize - unitSize / 2, j);
        path.lineTo(widthSize - (unitSize * 2), j + unitSize);
        path.lineTo(widthSize - (unitSize * 2), (heightSize - (heightSize / 3)) - unitSize);
        path.lineTo(widthSize - unitSize / 2, (heightSize - (heightSize / 3)));
        path.lineTo(widthSize - unitSize / 2, (heightSize - (heightSize / 4)) - (unitSize / 2));
        path.lineTo(widthSize, heightSize - (heightSize / 4));
        path.close();
        cacheCanvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        cacheCanvas.drawCircle((widthSize - unitSize), heightSize / 2, dotSize / 3, paint);
        cacheCanvas.drawCircle((widthSize - unitSize), (heightSize / 2) - (dotSize * 2), dotSize / 3, paint);
        cacheCanvas.drawCircle((widthSize - unitSize), (heightSize / 2) - (dotSize * 4), dotSize / 3, paint);
        cacheCanvas.drawCircle((widthSize - unitSize), (heightSize / 2) - (dotSize * 6), dotSize / 3, paint);
        cacheCanvas.drawCircle((widthSize - unitSize), (heightSize / 2) - (dotSize * 8), dotSize / 3, paint);

        cacheCanvas.drawCircle((widthSize - unitSize), (heightSize / 2) + (dotSize * 2), dotSize / 3, paint);
        cacheCanvas.drawCircle((widthSize - unitSize), (heightSize / 2) + (dotSize * 4), dotSize / 3, paint);
        cacheCanvas.drawCircle((widthSize - unitSize), (heightSize / 2) + (dotSize * 6), dotSize / 3, paint);
        cacheCanvas.drawCircle((widthSize - unitSize), (heightSize / 2) + (dotSize * 8), dotSize / 3, paint);

    }

    /**
     * Traces a bar on the left edge from a quarter to three quarters of the height that juts in to
     * 2*unitSize across the middle third. It then paints nine black dots of radius dotSize/3 at x
     * = unitSize, spaced 2*dotSize above and below the midpoint. With height 1400 and width 1000
     * (unitSize 20, dotSize 20), the bar runs from y 350 to 1050 and is widened between 486 and
     * 914. The dots sit at y 700 and 700 ± 40, 80, 120, 160, each with radius 6.
     */
    private void drawSidePattern(int heightSize, int unitSize) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor("#"+colorHex));
        path.reset();
        path.moveTo(0, heightSize / 4);
        path.lineTo(unitSize / 2, (heightSize / 4) + (unitSize / 2));
        int j = heightSize / 3;
        path.lineTo(unitSize / 2, j);
        path.lineTo(unitSize * 2, j + unitSize);
        path.lineTo(unitSize * 2, (heightSize - (heightSize / 3)) - unitSize);
        path.lineTo(unitSize / 2, (heightSize - (heightSize / 3)));
        path.lineTo(unitSize / 2, (heightSize - (heightSize / 4)) - (unitSize / 2));
        path.lineTo(0, heightSize - (heightSize / 4));
        path.close();
        cacheCanvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        cacheCanvas.drawCircle(unitSize, (heightSize / 2), dotSize / 3, paint);
        cacheCanvas.drawCircle(unitSize, (heightSize / 2) - (dotSize * 2), dotSize / 3, paint);
        cacheCanvas.drawCircle(unitSize, (heightSize / 2) - (dotSize * 4), dotSize / 3, paint);
        cacheCanvas.drawCircle(unitSize, (heightSize / 2) - (dotSize * 6), dotSize / 3, paint);
        cacheCanvas.drawCircle(unitSize, (heightSize / 2) - (dotSize * 8), dotSize / 3, paint);

        cacheCanvas.drawCircle(unitSize, (heightSize / 2) + (dotSize * 2), dotSize / 3, paint);
        cacheCanvas.drawCircle(unitSize, (heightSize / 2) + (dotSize * 4), dotSize / 3, paint);
        cacheCanvas.drawCircle(unitSize, (heightSize / 2) + (dotSize * 6), dotSize / 3, paint);
        cacheCanvas.drawCircle(unitSize, (heightSize / 2) + (dotSize * 8), dotSize / 3, paint);
    }

    /**
     * Same seven-circle row as drawTopArcs, centered on y = heightSize - unitSize, and likewise
     * drawn with whatever paint drawCornerShape left behind.
     */
    private void drawBottomArcs(int widthSize, int heightSize, int unitSize) {

        cacheCanvas.drawCircle(widthSize / 2, heightSize - unitSize, unitSize, paint);
        cacheCanvas.drawCircle((widthSize / 2) - (unitSize * 3), heightSize - unitSize, (unitSize - (unitSize / 3)), paint);
        cacheCanvas.drawCircle((widthSize / 2) - (unitSize * 5), heightSize - unitSize, (unitSize - (unitSize/2)), paint);
        cacheCanvas.drawCircle((widthSize / 2) - (unitSize * 7), heightSize - unitSize, (unitSize / 3), paint);

        cacheCanvas.drawCircle(widthSize - ((widthSize / 2) - (unitSize * 3)), heightSize - unitSize, (unitSize - (unitSize / 3)), paint);
        cacheCanvas.drawCircle(widthSize - ((widthSize / 2) - (unitSize * 5)), heightSize - unitSize, (unitSize - (unitSize/2)), paint);
        cacheCanvas.drawCircle(widthSize - ((widthSize / 2) - (unitSize * 7)), heightSize - unitSize, (unitSize / 3), paint);
    }

    /**
     * Derives all sizes from the current bounds, then either reuses the cached bitmap or rebuilds
     * it; width 1000 and height 1400 give unitSize 20, dotSize 20 and cornerRadius 100.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int widthSize = getWidth();
        int heightSize = getHeight();
        final int unitSize = widthSize / 50;
        dotSize = heightSize / 70;
        final int cornerRadius = widthSize / 10;
        // Bitmap.createBitmap throws on a zero dimension, so nothing is drawn until layout has
        // given the view a size.
        if (widthSize == 0 || heightSize == 0)
            return;

        if (cachedBitmap != null)
            canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
        else {

            // Switches this view to a software layer for this and later draws.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            cachedBitmap = Bitmap.createBitmap(widthSize, heightSize, Bitmap.Config.RGB_565);
            cacheCanvas = new Canvas(cachedBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // The '#26' prefix supplies the alpha byte, so the wash is a faint version of the
            // tint; the stroke width set here is replaced by the first corner helper.
            paint.setStrokeWidth(unitSize / 5);
            paint.setColor(Color.parseColor("#26"+colorHex));
            paint.setStyle(Paint.Style.FILL);

            // Rectangle covering the whole bitmap, filled with that faint tint.
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(widthSize, 0);
            path.lineTo(widthSize, heightSize);
            path.lineTo(0, heightSize);
            path.close();
            cacheCanvas.drawPath(path, paint);

            // Order matters: later shapes paint over earlier ones, and both arc rows draw with the
            // paint state drawCornerShape leaves.
            drawTopLeftCorner(widthSize, unitSize, cornerRadius);
            drawTopRightCorner(widthSize, unitSize, cornerRadius);
            drawBottomLeftCorner(widthSize, heightSize, unitSize);
            drawCornerShape(widthSize, heightSize, unitSize);
            drawBottomArcs(widthSize, heightSize, unitSize);
            drawTopArcs(widthSize, unitSize);
            drawSidePattern(heightSize, unitSize);
            drawRightPattern(widthSize, heightSize, unitSize);
            canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
        }
    }

    /**
     * Recycling frees the old bitmap's pixels, and clearing the reference makes the next onDraw
     * build one at the new size. cacheCanvas still points at the recycled bitmap until then, but
     * onDraw replaces it before any helper runs.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if(cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
}
