/*
 * Draws a filled, outlined regular polygon with rounded corners, centered in a RelativeLayout. The
 * first onDraw with a nonzero size has PolygonPath build the shape, paints the fill and then the
 * stroke into an offscreen bitmap, and copies that bitmap to the screen. Every later onDraw only
 * copies the cached bitmap. Nothing in this class clears it, so later changes to size, colors or
 * sides do not appear.
 */
package com.mivavik.launcher.customviews.polygons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.widget.RelativeLayout;

public class PolygonView extends RelativeLayout {

    /**
     * Radius as a fraction of the shorter side; values up to 0.5 keep every vertex inside the
     * view.
     */
    float sizeRatio = 0.49f;
    int sides = 6;
    float cornerRadius = 0;
    String fillColor, strokeColor;
    int strokeWidth = 0;
    Paint paint;
    PolygonPath polygon;
    Bitmap cache = null;
    Canvas cacheCanvas = null;

    /**
     * The colors go straight to Color.parseColor, so they need their leading '#'. A string it
     * cannot parse throws on the first draw.
     */
    public PolygonView(Context context, String fillColor, int cornerRadius, String strokeColor, int strokeWidth, float sizeRatio){
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillColor = fillColor;
        this.cornerRadius = cornerRadius;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.sizeRatio = sizeRatio;
        this.initPolygon();
    }

    public void initPolygon(){
        this.polygon = new PolygonPath();
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        int width = this.getWidth(), height = this.getHeight();
        if (width == 0 || height == 0){
            return;
        }

        float cx = width / 2f, cy = height / 2f;
        // For example, 300×200 with ratio 0.49 gives radius 98 around (150,100).
        float radius = (width > height) ? (height * this.sizeRatio) : (width * this.sizeRatio);

        if (this.cache == null) {

            this.cache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            this.cacheCanvas = new Canvas(this.cache);
            this.polygon.buildPolygon(cx, cy, radius, this.sides);

            Paint polygonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            polygonPaint.setColor(Color.parseColor(this.fillColor));
            polygonPaint.setStyle(Paint.Style.FILL);
            polygonPaint.setPathEffect(new CornerPathEffect(this.cornerRadius));
            this.cacheCanvas.drawPath(this.polygon.getPath(), polygonPaint);

            Paint polygonPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            polygonPaintStroke.setStrokeWidth(strokeWidth);
            polygonPaintStroke.setColor(Color.parseColor(this.strokeColor));
            polygonPaintStroke.setStyle(Paint.Style.STROKE);
            polygonPaintStroke.setPathEffect(new CornerPathEffect(this.cornerRadius));
            this.cacheCanvas.drawPath(this.polygon.getPath(), polygonPaintStroke);

            canvas.drawBitmap(this.cache, 0, 0, paint);

        } else {
            canvas.drawBitmap(this.cache, 0, 0, paint);
        }

    }

}
