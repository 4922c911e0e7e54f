/*
 * Draws a symmetric line figure in the given colour: five horizontal bars of varying length
 * running in from each side edge, a bent connector from each middle bar toward the centre, and a
 * closed outline shape in the upper middle. The whole figure is painted once into a cached bitmap
 * that onDraw copies to the screen, and onSizeChanged recycles that bitmap so it is rebuilt at the
 * new size. Every shape is stroked with the same paint.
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

public class StripedIndicator extends RelativeLayout
{
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), strokePaint;
	Path path;
	RectF rect;
	Bitmap bitmap = null;
	Canvas bitmapCanvas = null;

	String colorHex = "00FF00";

	public StripedIndicator(Context context, String color)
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
		// Horizontal positions use width/60 and vertical ones use height/20. For a 600 x 400 view
		// these are 10 and 20, and the stroke width becomes 1 (10/6 truncated).
		int widthUnit = width / 60;
		int heightUnit = height / 20;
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

				strokePaint.setColor(Color.parseColor("#" + colorHex));
				strokePaint.setStrokeWidth(widthUnit / 6);
				strokePaint.setStyle(Paint.Style.STROKE);

				// For a 600 x 400 view the left bars, from bottom to top, are at y 340 with length
				// 60, y 295 with length 120, y 250 with length 210, y 205 with length 120 and y
				// 160 with length 60; the next five lines mirror them from the right edge.
				bitmapCanvas.drawLine(0, height - heightUnit * 3, width / 10, height - heightUnit * 3, strokePaint);
				bitmapCanvas.drawLine(0, height - heightUnit * 5 - heightUnit / 4, width / 5, height - heightUnit * 5 - heightUnit / 4, strokePaint);
				bitmapCanvas.drawLine(0, height - heightUnit * 7 - heightUnit / 2, width / 3 + widthUnit, height - heightUnit * 7 - heightUnit / 2, strokePaint);
				bitmapCanvas.drawLine(0, height - heightUnit * 10 + heightUnit / 4, width / 5, height - heightUnit * 10 + heightUnit / 4, strokePaint);
				bitmapCanvas.drawLine(0, height - heightUnit * 12, width / 10, height - heightUnit * 12, strokePaint);
				bitmapCanvas.drawLine(width, height - heightUnit * 3, width - width / 10, height - heightUnit * 3, strokePaint);
				bitmapCanvas.drawLine(width, height - heightUnit * 5 - heightUnit / 4, width - width / 5, height - heightUnit * 5 - heightUnit / 4, strokePaint);
				bitmapCanvas.drawLine(width, height - heightUnit * 7 - heightUnit / 2, width - (width / 3 + widthUnit), height - heightUnit * 7 - heightUnit / 2, strokePaint);
				bitmapCanvas.drawLine(width, height - heightUnit * 10 + heightUnit / 4, width - width / 5, height - heightUnit * 10 + heightUnit / 4, strokePaint);
				bitmapCanvas.drawLine(width, height - heightUnit * 12, width - width / 10, height - heightUnit * 12, strokePaint);

				path.reset();
				// Each connector starts at the inner end of the longest bar, (210,250) in the
				// example, rises to (220,133) and turns inward to (240,133), which lies on the
				// side of the closed shape drawn below; the second path mirrors this about x =
				// 300.
				path.moveTo(width/3 + widthUnit, height - heightUnit * 7 - heightUnit / 2);
				path.lineTo(width/3 + widthUnit + widthUnit, height / 3);
				path.lineTo(width/3 + widthUnit + widthUnit * 3, height / 3);
				bitmapCanvas.drawPath(path, strokePaint);

				path.reset();
				path.moveTo(width - (width/3 + widthUnit), height - heightUnit * 7 - heightUnit / 2);
				path.lineTo(width - (width/3 + widthUnit) - widthUnit, height / 3);
				path.lineTo(width - (width/3 + widthUnit) - widthUnit * 3, height / 3);
				bitmapCanvas.drawPath(path, strokePaint);

				path.reset();
				// For 600 x 400 the closed outline runs through (240,200), (240,80), (260,80),
				// (270,40), (330,40), (340,80), (360,80) and (360,200), and close() adds the
				// bottom edge back to the start.
				path.moveTo(width/3 + widthUnit + widthUnit * 3, height - height/2);
				path.lineTo(width/3 + widthUnit + widthUnit * 3, height/5);
				path.lineTo(width/3 + widthUnit + widthUnit * 5, height/5);
				path.lineTo(width/3 + widthUnit + widthUnit * 6, height/5 - heightUnit * 2);
				path.lineTo(width - (width/3 + widthUnit) - widthUnit * 6, height/5 - heightUnit * 2);
				path.lineTo(width - (width/3 + widthUnit) - widthUnit * 5, height/5);
				path.lineTo(width - (width/3 + widthUnit) - widthUnit * 3, height/5);
				path.lineTo(width - (width/3 + widthUnit) - widthUnit * 3, height - height/2);
				path.close();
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
			bitmap.recycle();
			bitmap = null;
		}
	}
}
