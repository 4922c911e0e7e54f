/*
 * Draws a fixed line-art figure in the given colour into an off-screen bitmap sized to the view,
 * then copies that bitmap to the screen canvas on each draw. The bitmap is built only when none is
 * cached, and onSizeChanged recycles it so the next onDraw rebuilds it at the new size. All shapes
 * share strokePaint, whose style and colour change between calls, so each drawing step relies on
 * the settings made just before it.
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

public class HouseIcon extends RelativeLayout
{
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), strokePaint;
	Path path;
	RectF rect;
	Bitmap bitmap = null;
	Canvas bitmapCanvas = null;
	Context context;

	String colorHex = "00FF00";

	public HouseIcon(Context context, String colorHex)
	{
		super(context);

		this.colorHex = colorHex;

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
		int widthUnit = width / 40;
		int heightUnit = height / 60;
		// A zero size means the view has not been laid out yet, and Bitmap.createBitmap rejects
		// zero dimensions, so nothing is drawn.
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
				// widthUnit/10 is integer division, so views narrower than 400 pixels get stroke
				// width 0, which Paint draws as a hairline.
				strokePaint.setStrokeWidth(widthUnit/10);
				strokePaint.setColor(Color.parseColor("#" + colorHex));
				bitmapCanvas.drawLine(width/2 + width/15, height/15, width, height/15, strokePaint);

				strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
				bitmapCanvas.drawCircle(width/2 + width/15, height/15, widthUnit / 4, strokePaint);
				bitmapCanvas.drawCircle((float)(width - width/10), (float)(height/15), widthUnit / 4, strokePaint);

				strokePaint.setStyle(Paint.Style.STROKE);
				path.reset();
				// For a 400 x 600 view (widthUnit 10) the path runs from (360,40) down to
				// (360,580), jogs out to (350,590), goes across to (80,590), and steps back to end
				// at (70,540).
				path.moveTo(width - width/10, height/15);
				path.lineTo(width - width/10, height - widthUnit * 2);
				path.lineTo(width - width/10 - widthUnit, height - widthUnit * 2);
				path.lineTo(width - width/10 - widthUnit, height - widthUnit);
				path.lineTo(width/5, height - widthUnit);
				path.lineTo(width/5, height - widthUnit * 2);
				path.lineTo(width/5 - widthUnit, height - widthUnit * 2);
				path.lineTo(width/5 - widthUnit, height - height/10);

				bitmapCanvas.drawPath(path, strokePaint);

				strokePaint.setStyle(Paint.Style.FILL);
				// Filling black after the path hides the line where it crosses this circle,
				// centred at (360,75) for 400 x 600; the coloured outline and the small dot are
				// then drawn over it.
				strokePaint.setColor(Color.BLACK);
				bitmapCanvas.drawCircle(width - width/10, height/8, widthUnit, strokePaint);
				strokePaint.setColor(Color.parseColor("#" + colorHex));
				strokePaint.setStyle(Paint.Style.STROKE);
				bitmapCanvas.drawCircle(width - width/10, height/8, widthUnit, strokePaint);

				strokePaint.setStyle(Paint.Style.FILL);
				bitmapCanvas.drawCircle(width - width/10, height/8, widthUnit / 4, strokePaint);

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
