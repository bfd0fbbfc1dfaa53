/*
 * A TextView that shrinks its text size until the text fits the width inside the padding. It
 * starts from the size given at construction, converted to sp. It stops shrinking at 16sp, or
 * earlier once the view is tall enough for the text to wrap. Fitting runs when the text changes
 * and when the width changes.
 */
package com.ixvovan.market.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
	// Minimum text size for this text view
	private static float minTextSize = 16f;

	// Text size used when the original one is not above the minimum
	private static float fallbackTextSize = 20f;

	private Paint measurePaint;

	private float targetSize;
	private float minSize;

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Preserve the original text size

		initPaint();
	}

	private void initPaint() {
		this.measurePaint = new Paint();
		this.measurePaint.set(this.getPaint());

		// Converts the pixel text size to sp. For example, 48px at scaledDensity 3.0 gives 16sp,
		// which is not above 16, so the start size becomes 20sp.
		this.targetSize = this.getTextSize() / this.getContext().getResources().getDisplayMetrics().scaledDensity;

		if (this.targetSize <= minTextSize) this.targetSize = fallbackTextSize;
		this.minSize = minTextSize;

	}

	// 调整文本尺寸
	private void fitText(final String text, int textWidth) {
		if (textWidth <= 0) return;

		int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();

		float size = this.targetSize;

		final float deviceDensity = this.getContext().getResources().getDisplayMetrics().scaledDensity;

		this.measurePaint.setTextSize(size * deviceDensity);

		// 文本过宽时逐步缩小字号，直到放得下或可换行显示
		while (size > this.minSize && this.measurePaint.measureText(text) > targetWidth) {
			size -= 2.0f;
			Paint.FontMetrics fontMetrics = this.measurePaint.getFontMetrics();
			// Estimates how many lines of this height fit in the view. For example, a height of
			// 100px with descent minus top of 30 gives 100 / 32 = 3.125 lines.
			float lines = (float) (this.getHeight() / (Math.ceil(fontMetrics.descent - fontMetrics.top) + 2.0));
			// Stops shrinking if the text, wrapped over the available lines, would fit, but only
			// when at least 1.75 lines are available.
			if (lines >= this.measurePaint.measureText(text) / targetWidth && lines >= 1.75) {
				break;
			}
			if (size <= this.minSize) {
				size = this.minSize;
				break;
			}
			this.measurePaint.setTextSize(size * deviceDensity);
		}

		// setTextSize with one argument takes sp, which matches the unit of size.
		this.setTextSize(size);
	}


	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		super.onTextChanged(text, start, before, after);

		// Uses the current width, so nothing happens before the first layout, because fitText
		// returns early on a width of zero or less.
		this.fitText(text.toString(), this.getWidth());
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Refits only on width changes, because a height change alone does not change the text
		// width.
		if (w != oldw) this.fitText(this.getText().toString(), w);
	}


}
