/*
 * Draws a theme-colored outline figure over the view's text: a narrow vertical rectangle in the
 * middle and, to each side of it, a horizontal line with a small circle at each end.
 */
package com.mivavik.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;

import com.mivavik.launcher.Launcher;

public class CanvasIconView extends AppCompatTextView {
    RectF rect = new RectF();

    public CanvasIconView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int W = getWidth();
        int H = getHeight();

        int pad = H / 14;
        int length = W / 50;

        int size1, size2;
        // size1 is half the smaller side minus half a pad, and it sets how far the inner circles
        // sit from the center.
        if (H < W) {
            size1 = H / 2 - pad / 2;
            size2 = pad / 2;
        } else {
            size1 = W / 2 - pad / 2;
            size2 = pad / 2;
        }

        int x = W/2;
        int y = H/2;

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.parseColor("#"+Launcher.themeColor));
        p.setStrokeWidth(2);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);    // set the join to round
        p.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
        p.setPathEffect(new CornerPathEffect(2));
        p.setAntiAlias(true);

        // With W = 500 and H = 140, pad is 10 and the rectangle spans x 225 to 275 and y 10 to
        // 130.
        rect.set(x-W/20, pad, x+W/20, H-pad);
        canvas.drawRect(rect, p);

        p.setStrokeWidth(2);
        // Continuing, size1 is 65: the left circles sit at x 40 and 145 with the line from 50 to
        // 135, so each line ends on a circle's edge, and the right circles sit at 355 and 460 with
        // the line from 365 to 450.
        canvas.drawCircle(pad*4, y, pad, p);
        canvas.drawLine(pad*5, y, x-size1-pad*5, y, p);
        canvas.drawCircle(x-size1-pad*4, y, pad, p);

        canvas.drawCircle(x+size1+pad*4, y, pad, p);
        canvas.drawLine(x+size1+pad*5, y, W-pad*5, y, p);
        canvas.drawCircle(W-pad*4, y, pad, p);
    }

}
