/*
 * Draws a single vertical coloured bar near the left edge of the view. The bar is painted once
 * into a cached bitmap that is copied to the screen on each draw, and onSizeChanged discards the
 * bitmap so it is rebuilt at a new size.
 */
package com.mivavik.launcher.customviews.indicators;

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

public class LineIndicator extends RelativeLayout
{
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), strokePaint;
	Path path;
	RectF rect;
	Bitmap bitmap = null;
	Canvas bitmapCanvas = null;

	String colorHex = "00FF00";

	public LineIndicator(Context context, String color)
	{
		super(context);

		colorHex = color;

		rect = new RectF();
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		path = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// widthUnit sets both the stroke width and the inset from the left, top and bottom edges.
		// For a 120 x 300 view it is 2, so a 2-pixel bar runs from (2,2) to (2,298). Views
		// narrower than 60 pixels get 0, which draws a hairline along x = 0.
		int widthUnit = width / 60;
		if ((width != 0) && (height != 0))
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			if (bitmap == null)
			{
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				bitmapCanvas = new Canvas(bitmap);
				bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				strokePaint.setStyle(Paint.Style.STROKE);
				strokePaint.setColor(Color.parseColor("#" + colorHex));
				strokePaint.setStrokeWidth(widthUnit);
				path.reset();
				path.moveTo(widthUnit, widthUnit);
				path.lineTo(widthUnit, height - widthUnit);
				bitmapCanvas.drawPath(path, strokePaint);
				canvas.drawBitmap(bitmap, 0, 0, paint);
			} else {
				canvas.drawBitmap(bitmap, 0, 0, paint);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Discard the cached bitmap so it is redrawn at the new size
		if (bitmap != null)
		{
			// Clearing the reference after recycling makes the next onDraw rebuild the bitmap
			// instead of drawing a recycled one.
			bitmap.recycle();
			bitmap = null;
		}
	}
}
