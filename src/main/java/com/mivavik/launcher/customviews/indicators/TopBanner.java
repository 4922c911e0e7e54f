package com.mivavik.launcher.customviews.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * Banner at the top of the home page; a tap on it opens Maps. No banner art ships with the app, so
 * it is a placeholder: one solid rounded shape in the theme colour with the word "Maps" on it.
 * color is six hex digits without '#'.
 */
public class TopBanner extends RelativeLayout {

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TopBanner(Context context, String color) {
        super(context);
        setWillNotDraw(false);
        shapePaint.setColor(Color.parseColor("#B3" + color));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, getHeight() / 4f, getHeight() / 4f, shapePaint);
        textPaint.setTextSize(getHeight() / 3f);
        canvas.drawText("Maps", getWidth() / 2f, (getHeight() + textPaint.getTextSize() * 0.7f) / 2f, textPaint);
    }
}
