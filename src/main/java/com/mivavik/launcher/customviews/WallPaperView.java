package com.mivavik.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Shows wallpaper n (1 to 11) behind its children. No wallpaper art ships with the app, so each
 * wallpaper is a placeholder: one solid colour per number, drawn over whatever background is set.
 */
public class WallPaperView extends RelativeLayout {

    /** One dark colour per wallpaper, so white text stays readable on each. */
    private static final int[] COLORS = {
            0xFF1A237E, 0xFF004D40, 0xFF3E2723, 0xFF4A148C, 0xFF263238, 0xFF880E4F,
            0xFF1B5E20, 0xFF0D47A1, 0xFFBF360C, 0xFF424242, 0xFF33691E
    };

    private final Paint paint = new Paint();

    public WallPaperView(Context context, int wallpaper) {
        super(context);
        setWillNotDraw(false);
        setWallPaper(wallpaper);
    }

    public WallPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Numbers outside 1 to 11 show nothing but the background. */
    public void setWallPaper(int wallpaper) {
        paint.setColor(wallpaper >= 1 && wallpaper <= COLORS.length ? COLORS[wallpaper - 1] : Color.TRANSPARENT);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
