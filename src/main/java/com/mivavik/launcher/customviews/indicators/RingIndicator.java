/*
 * Draws concentric rings centred in the view: two thin outlines in the given colour, with a wider
 * translucent band of the same colour between them. The figure is rendered once into a cached
 * bitmap, copied to the screen on each draw, and rebuilt after onSizeChanged recycles it.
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

public class RingIndicator extends RelativeLayout
{
	float ratio = 0.49f;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), strokePaint;
	Path path;
	RectF rect;
	Bitmap bitmap = null;
	Canvas bitmapCanvas = null;

	String colorHex = "00FF00";

	public RingIndicator(Context context, String color)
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
		int widthUnit = width / 80;
		if ((width != 0) && (height != 0))
		{
			int centerX = width / 2;
			int centerY = height / 2;
			float radius = (width > height) ? (height * ratio) : (width * ratio);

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
				strokePaint.setStrokeWidth(widthUnit / 3);
				strokePaint.setColor(Color.parseColor("#" + colorHex));
				// For a 400 x 400 view (widthUnit 5, radius 196) the inner outline has radius 98 +
				// 2 = 100 and the outer one 15 + 98 - 2 = 111, both with stroke width 1.
				bitmapCanvas.drawCircle(centerX, centerY, radius / 2f + widthUnit / 2, strokePaint);
				bitmapCanvas.drawCircle(centerX, centerY, widthUnit * 3 + radius / 2f - widthUnit / 2, strokePaint);
				strokePaint.setStrokeWidth(widthUnit * 2);
				// Prefixing 4D forms an eight-digit #AARRGGBB value with alpha 0x4D, so colorHex
				// must be exactly six digits here or parseColor throws.
				strokePaint.setColor(Color.parseColor("#4D" + colorHex));
				// The bounding box has half-size radius/2 + widthUnit + widthUnit/2, which is 105
				// in the example, so the 10-pixel band spans radii 100 to 110, between the two
				// outlines; a 0 to 360 degree sweep draws the full ring.
				rect.set(centerX - radius / 2.0f - widthUnit - widthUnit / 2, centerY - radius / 2.0f - widthUnit - widthUnit / 2, centerX + radius / 2.0f + widthUnit + widthUnit / 2, centerY + radius / 2.0f + widthUnit + widthUnit / 2);
				bitmapCanvas.drawArc(rect, 0.0f, 360.0f, false, strokePaint);
				canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
			} else {
				canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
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
