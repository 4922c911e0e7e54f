/*
 * Draws a notched, chamfered frame in the given color with a translucent fill and two thick dashed
 * strips, rendered into a bitmap that later draws reuse. The first onDraw builds cache from the
 * current size. It traces the frame as one path, strokes it solid and fills it translucently. It
 * then reuses the same paint with a dash effect for strips along the top and bottom insets.
 */
package com.mivavik.launcher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivavik.launcher.Launcher;

public class DashedPatternLayout extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cache = null;
    Canvas cacheCanvas = null;
    String color = Launcher.themeColor;
    Context context;
    RectF rect;
    Paint dashPaint;
    Path path;
    DashPathEffect dashEffect;
    int width, height;

    public DashedPatternLayout(Context context, String color) {
        super(context);
        this.context = context;
        this.color = color;
        path = new Path();
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashEffect = new DashPathEffect(new float[]{3, 3}, 5);
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        // pad scales everything with width: at width 600, pad is 20, the outline stroke pad/5 is 4
        // and the dash strips are 20 thick; below width 150, pad/5 is 0, which Android draws as a
        // one-pixel hairline.
        int pad = width / 30;
        int length = width / 40;

        int x = width / 2;
        int y = height / 2;
        int size;
        if (width < height) {
            size = width / 2;
        } else {
            size = height / 2;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The bitmap is built only while cache is null, and otherwise it is just copied to the
        // screen; ARGB_4444 keeps an alpha channel so the area outside the frame stays
        // see-through.
        if (cache == null) {
            cache = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cache);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            dashPaint.setColor(Color.parseColor("#26"+color));
            dashPaint.setStyle(Paint.Style.STROKE);
            dashPaint.setStrokeWidth(pad/6);

            dashPaint.setColor(Color.parseColor("#"+color));
            dashPaint.setStyle(Paint.Style.STROKE);
            dashPaint.setStrokeWidth(pad / 5);
            path.reset();
            // The outline uses the opaque color and walks clockwise around the view from (2·pad,
            // pad).
            path.moveTo(pad*2, pad);
            path.lineTo(width/2 + pad*2, pad);
            // The top edge drops one pad to a recessed stretch at y = 2·pad from width/2 + 3·pad
            // to width/2 + width/4; at width 600 that is x 360 to 450 at y 40.
            path.lineTo(width/2 + pad*3, pad*2);
            path.lineTo(width/2 + width/4, pad*2);
            path.lineTo(width/2 + width/4+pad, pad);
            path.lineTo(width-pad, pad);
            // The top-right corner is cut diagonally down to (width - 2·pad, 2·pad).
            path.lineTo(width-pad*2, pad*2);
            // The right edge steps out by one pad a third of the way down, then runs near the edge
            // to a chamfered bottom-right corner.
            path.lineTo(width-pad*2, height/3);
            path.lineTo(width-pad, height/3 + pad);
            path.lineTo(width-pad, height-pad*2);
            path.lineTo(width-pad*2, height-pad);
            // The bottom edge rises by one pad between width - 8·pad and width - 6·pad, forming a
            // small tab.
            path.lineTo(width-pad*6, height-pad);
            path.lineTo(width-pad*6, height-pad*2);
            path.lineTo(width-pad*8, height-pad*2);
            path.lineTo(width-pad*8, height-pad);
            // From width/3 the bottom steps up diagonally to y = height - 2·pad and runs to the
            // left edge.
            path.lineTo(width/3, height-pad);
            path.lineTo(width/3-pad, height-pad*2);
            path.lineTo(pad, height-pad*2);
            // The left side runs at x = pad with an inward step to x = 2·pad over five pads near
            // the bottom, then returns to x = 2·pad above height/6 and climbs to the starting
            // point, so the outline ends where it began.
            path.lineTo(pad, height - height/6);
            path.lineTo(pad*2, height - height/6 - pad);
            path.lineTo(pad*2, height - height/6 - pad*6);
            path.lineTo(pad, height - height/6 - pad*7);
            path.lineTo(pad, height/6);
            path.lineTo(pad*2, height/6 - pad);
            path.lineTo(pad*2, height/6 - pad*2);
            path.lineTo(pad*2, pad);
            cacheCanvas.drawPath(path, dashPaint);
            // FILL_AND_STROKE with the translucent color fills the area the outline encloses,
            // treating the open path as closed, and the solid outline stays visible beneath the
            // partly transparent overlay.
            dashPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            dashPaint.setColor(Color.parseColor("#4D"+color));
            cacheCanvas.drawPath(path, dashPaint);

            dashPaint.setStyle(Paint.Style.STROKE);
            dashPaint.setColor(Color.parseColor("#"+color));
            dashPaint.setStrokeWidth(pad);
            // The dash effect is set only now, so the outline and fill above stay solid; on a
            // stroke pad thick, the 3-pixel on/off pattern gives short bars across the strip.
            dashPaint.setPathEffect(dashEffect);
            path.reset();
            // The top strip lies on y = pad over the span where the outline dips to 2·pad, filling
            // the recess; at width 600 it runs from x 360 to 450.
            path.moveTo(width/2 + pad*3, pad);
            path.lineTo(width/2 + width/4, pad);
            cacheCanvas.drawPath(path, dashPaint);
            path.reset();
            // The bottom strip lies on y = height - 2·pad, just inside the bottom edge, between
            // width/3 and the tab.
            path.moveTo(width-pad*8 - 6, height-pad*2);
            path.lineTo(width/3, height-pad*2);
            cacheCanvas.drawPath(path, dashPaint);
            canvas.drawBitmap(cache, 0, 0, paint);
        }else{
            canvas.drawBitmap(cache, 0, 0, paint);
        }
    }

}
