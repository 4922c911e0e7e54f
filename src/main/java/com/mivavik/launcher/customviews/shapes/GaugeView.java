/*
 * Paints a static concentric dial in one color: a thin outer ring, two thick side arcs, dashed
 * rings, two translucent bands outlined in black, a thick translucent ring and a center dot. Sizes
 * come from unitX and one radius variable that is stepped down and up, so changing an early step
 * moves every later ring. The dial is drawn into a bitmap on the first onDraw and copied
 * afterwards; nothing here drops it.
 */
package com.mivavik.launcher.customviews.shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class GaugeView extends RelativeLayout {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    Bitmap bitmap = null;
    Canvas canvas = null;
    /**
     * color is six hex digits without '#'. onDraw prepends '#', '#99' or '#33', and
     * Color.parseColor reads the last two as an alpha byte in front of the color.
     */
    String color = "00FF00";
    RectF rect;
    Path path;
    RectF arcRect, innerRect;
    int width, height;

    public GaugeView(Context context, String color) {
        super(context);
        this.color = color;
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rect = new RectF();
        this.path = new Path();
        this.arcRect = new RectF();
        this.innerRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        int unitX, unitY, radiusX, radiusY, radius;

        this.width = getWidth();
        this.height = getHeight();

        // The worked sizes below use a 600×600 view: unitX 20, center (300,300), radius 290. unitX
        // always follows the width, even when the height sets the radius.
        unitX = this.width / 30;
        unitY = this.width / 40;

        radiusX = this.width / 2;
        radiusY = this.height / 2;
        radius = (this.width < this.height) ? (radiusX - unitX / 2) : (radiusY - unitX / 2);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        if (this.bitmap == null) {

            this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_4444);
            this.canvas = new Canvas(this.bitmap);
            this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            this.strokePaint.setColor(Color.parseColor("#" + this.color));
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(unitX / 4);
            this.rect.set(radiusX - radius, radiusY - radius, radiusX + radius, radiusY + radius);
            this.canvas.drawArc(this.rect, 0, 360, false, this.strokePaint);
            this.strokePaint.setStrokeWidth(unitX);
            this.strokePaint.setColor(Color.parseColor("#" + this.color));

            // radius drops 1.5 units to 260, and the rect is inset half a unit more, so these
            // 20-wide arcs lie at radius 250.
            radius -= (unitX + (unitX / 2));
            this.rect.set(radiusX - radius + unitX / 2, radiusY - radius + unitX / 2, radiusX + radius - unitX / 2, radiusY + radius - unitX / 2);
            // Angles run clockwise from 3 o'clock. The 160° arcs from 330° and 150° cover the
            // right and left sides, leaving 20° gaps at 130°–150° and 310°–330°.
            this.canvas.drawArc(this.rect, 330, 160, false, this.strokePaint);
            this.canvas.drawArc(this.rect, 150, 160, false, this.strokePaint);

            // radius of the dashed rings, measured from the outer radius
            int dashRadius = radius + (unitX + (unitX / 2)) + (unitX / 3) - (unitX * 3);

            // dashRadius adds back the 1.5 units, plus a third of a unit, minus three units:
            // 260+30+6−60 = 236. Inset by half a unit, this dashed ring lies at radius 226.
            this.strokePaint.setStrokeWidth(unitX / 3);
            // The dashes are 5 px on and 10 px off, with phase 2. The effect is removed after each
            // dashed ring because the same paint draws the solid parts.
            this.strokePaint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 2));

            this.rect.set(radiusX - dashRadius + unitX / 2, radiusY - dashRadius + unitX / 2, radiusX + dashRadius - unitX / 2, radiusY + dashRadius - unitX / 2);
            this.canvas.drawArc(this.rect, 0, 360, false, this.strokePaint);
            this.strokePaint.setPathEffect(null);

            this.strokePaint.setStrokeWidth(unitX * 2);
            this.strokePaint.setColor(Color.parseColor("#99" + this.color));
            // Thick translucent arcs at radius/2 + radius/5 = 130+52 = 182, stroke 40, spanning
            // 310°→150° and 180°→280°.
            this.rect.set((radiusX - radius / 2) - (radius / 5), (radiusY - radius / 2) - (radius / 5), (radiusX + radius / 2) + (radius / 5), (radiusY + radius / 2) + (radius / 5));
            this.canvas.drawArc(this.rect, 310, 200, false, this.strokePaint);
            this.canvas.drawArc(this.rect, 180, 100, false, this.strokePaint);

            // Both bands lie between arcRect (radius 250) and innerRect (radius 130). arcTo runs
            // along the outer edge, a negative sweep comes back along the inner edge, and close
            // joins the two; this band covers 5°–85°.
            this.arcRect.set(radiusX - radius + unitX / 2, radiusY - radius + unitX / 2, radiusX + radius - unitX / 2, radiusY + radius - unitX / 2);
            this.innerRect.set(radiusX - radius / 2, radiusY - radius / 2, radiusX + radius / 2, radiusY + radius / 2);
            this.path.reset();
            this.path.arcTo(this.arcRect, 5, 80);
            this.path.arcTo(this.innerRect, 85, -80);
            this.path.close();
            // The band is filled first with the faint '#33' color, then outlined in black at width
            // 5 so the outline sits on top.
            this.strokePaint.setColor(Color.parseColor("#33" + this.color));
            this.strokePaint.setStyle(Paint.Style.FILL);
            this.canvas.drawPath(this.path, this.strokePaint);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setColor(Color.BLACK);
            this.strokePaint.setStrokeWidth(5);
            this.canvas.drawPath(this.path, this.strokePaint);

            this.path.reset();
            // The second band covers 120°–335°.
            this.path.arcTo(this.arcRect, 120, 215);
            this.path.arcTo(this.innerRect, 335, -215);
            this.path.close();
            this.strokePaint.setColor(Color.parseColor("#33" + this.color));
            this.strokePaint.setStyle(Paint.Style.FILL);
            this.canvas.drawPath(this.path, this.strokePaint);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setColor(Color.BLACK);
            this.strokePaint.setStrokeWidth(5);
            this.canvas.drawPath(this.path, this.strokePaint);

            this.strokePaint.setStrokeWidth(unitX / 3);
            this.strokePaint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 2));
            this.strokePaint.setColor(Color.parseColor("#" + this.color));
            // The inner dashed ring sits at half of dashRadius: 118 in the example.
            this.rect.set(radiusX - dashRadius / 2, radiusY - dashRadius / 2, radiusX + dashRadius / 2, radiusY + dashRadius / 2);
            this.canvas.drawArc(this.rect, 0, 360, false, this.strokePaint);
            this.strokePaint.setPathEffect(null);

            // radius becomes 260+30−240 = 50. This ring is drawn at 1.5 times that, radius 75,
            // with stroke 6.
            radius += (unitX + (unitX / 2)) - (unitX * 12);
            this.strokePaint.setStrokeWidth(unitX / 3);
            this.strokePaint.setColor(Color.parseColor("#" + this.color));
            this.rect.set(radiusX - radius - radius / 2, radiusY - radius - radius / 2, radiusX + radius + radius / 2, radiusY + radius + radius / 2);
            this.canvas.drawArc(this.rect, 0, 360, false, this.strokePaint);
            this.strokePaint.setPathEffect(null);

            this.strokePaint.setStrokeWidth(unitX * 2);
            this.strokePaint.setColor(Color.parseColor("#99" + this.color));
            // A thick translucent ring at radius 50.
            this.rect.set(radiusX - radius, radiusY - radius, radiusX + radius, radiusY + radius);
            this.canvas.drawArc(this.rect, 0, 360, false, this.strokePaint);
            this.strokePaint.setPathEffect(null);
            this.strokePaint.setStrokeWidth(unitX * 2);
            this.strokePaint.setColor(Color.parseColor("#" + this.color));
            // A rect of radius unitX/2 (10) stroked 40 wide fills out to radius 30, giving a solid
            // center dot.
            this.rect.set(radiusX - unitX / 2, radiusY - unitX / 2, radiusX + unitX / 2, radiusY + unitX / 2);
            this.canvas.drawArc(this.rect, 0, 360, false, this.strokePaint);

            canvas.drawBitmap(bitmap, 0, 0, paint);

        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

}
