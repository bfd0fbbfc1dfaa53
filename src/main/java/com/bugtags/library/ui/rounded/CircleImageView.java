/*
 * Draws the bitmap through a shader into a circle that fits the padded area, then strokes an
 * optional ring around it. The ring is drawn only when borderWidth is positive.
 */
package com.bugtags.library.ui.rounded;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cropped to a centred circle, inside a ring of borderWidth pixels
 * in borderColor. A drawable that is not a bitmap is drawn as a plain ImageView would.
 */
public class CircleImageView extends ImageView {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private int borderColor = 0xFFFFFFFF;
    private int borderWidth = 0;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // A drawable that is not a bitmap, or has no bitmap, falls back to the normal ImageView
        // drawing.
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The circle fits the shorter side of the padded area.
        float outerRadius = Math.min(width, height) / 2f;
        // A border wider than the radius leaves an inner radius of 0.
        float innerRadius = Math.max(outerRadius - borderWidth, 0);

        // Scales the bitmap to cover the inner circle, centred.
        float scale = Math.max(innerRadius * 2 / bitmap.getWidth(), innerRadius * 2 / bitmap.getHeight());
        // Example: inner radius 40 and a 100×50 bitmap give scale max(0.8, 1.6) = 1.6, or 160×80.
        // Shifting by 80 and 40 centres it on (cx, cy).
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // CLAMP repeats the edge pixels, although the scale already covers the whole circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, innerRadius, bitmapPaint);

        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so a radius of outer − border/2 keeps the whole
            // ring within the outer radius.
            canvas.drawCircle(cx, cy, outerRadius - borderWidth / 2f, borderPaint);
        }
    }
}
