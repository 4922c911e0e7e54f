/*
 * Draws a horizontal coloured line across the vertical middle of the view, with a filled dot at
 * its left end. The figure is rendered once into a cached bitmap that is copied to the screen on
 * each draw, and onSizeChanged recycles the bitmap so the next onDraw rebuilds it for the new
 * size.
 */
package com.mivavik.launcher.customviews.icons;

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

public class LineIcon extends RelativeLayout
{
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), strokePaint;
	Path path;
	RectF rect;
	Bitmap bitmap = null;
	Canvas bitmapCanvas = null;
	Context context;

	String colorHex = "00FF00";

	public LineIcon(Context context, String color)
	{
		super(context);

		colorHex = color;

		this.context = context;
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
		// For a 400 x 100 view widthUnit is 10, which gives stroke width 2 (10/4 truncated), a
		// line from (10,50) to (400,50) and a dot of radius 5 centred on the line's start.
		int widthUnit = width / 40;
		int heightUnit = height / 60;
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
				strokePaint.setStrokeWidth(widthUnit / 4);
				// colorHex must be hex digits without a '#'; an invalid value makes
				// Color.parseColor throw here, during drawing.
				strokePaint.setColor(Color.parseColor("#" + colorHex));
				bitmapCanvas.drawLine(widthUnit, height / 2, width, height / 2, strokePaint);

				strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

				bitmapCanvas.drawCircle(widthUnit, height / 2, widthUnit / 2, strokePaint);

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
			// Recycling frees the pixels, and clearing the reference keeps onDraw from ever
			// drawing a recycled bitmap.
			bitmap.recycle();
			bitmap = null;
		}
	}
}
