package com.ixvovan.market.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a grey ring with an arc drawn clockwise from the top over progress / max of the
 * circle, and the percentage in the middle.
 */
public class RoundProgressBar extends View {

	private Paint paint = new Paint();
	private RectF oval = new RectF();
	private int roundColor = Color.rgb(0xe5, 0xe5, 0xe5);
	private int roundProgressColor = Color.rgb(0xff, 0x6a, 0x00);
	private int textColor = Color.rgb(0xff, 0x6a, 0x00);
	private int max = 100;
	private int progress = 0;

	public RoundProgressBar(Context context) {
		super(context);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		float roundWidth = 4 * density;
		float centre = Math.min(getWidth(), getHeight()) / 2f;
		float radius = centre - roundWidth / 2;

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(centre, centre, radius, paint);

		paint.setColor(roundProgressColor);
		oval.set(centre - radius, centre - radius, centre + radius, centre + radius);
		canvas.drawArc(oval, -90, 360f * progress / max, false, paint);

		// The text is the share of max, so max 100 shows the progress itself.
		int percent = max != 0 ? (int) (100L * progress / max) : 0;
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(textColor);
		paint.setTextSize(radius * 0.6f);
		String text = percent + "%";
		float textWidth = paint.measureText(text);
		canvas.drawText(text, centre - textWidth / 2, centre + paint.getTextSize() / 3, paint);
	}

	public synchronized void setMax(int max) {
		this.max = max;
	}

	/**
	 * Values are held between 0 and max. postInvalidate lets a worker thread call this as well.
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			progress = 0;
		}
		if (progress > max) {
			progress = max;
		}
		this.progress = progress;
		postInvalidate();
	}
}
