/*
 * Draws a grey ring, a coloured arc over it and the rounded percent as text. setPercent clamps the
 * value and redraws; RecoveryActivity's ObjectAnimator on "percent" drives the view through it.
 */
package com.ralravio.mediarecovery.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import pro.mediarestore.ralravio.audiorestore.R;

/**
 * A ring that fills with the scan's percent (0..100) and shows it as text in the middle.
 */
public class ScanProgressView extends View {
    public float percent = 0f;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public ScanProgressView(Context context) {
        this(context, null);
    }

    public ScanProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.light_gray));
        // Takes the track's style and width, so only the colour differs.
        arcPaint.set(trackPaint);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28 * density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.dark_gray));
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        // Clamped to 0..100: 120 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the full stroke width because a stroke is centred on its path and would
        // otherwise be cut at the edges. The ring fits a square of the shorter side at the
        // top-left.
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // Starts at 12 o'clock (-90°) and sweeps 3.6° per percent, so 25 % gives 90°.
        canvas.drawArc(bounds, -90, 3.6f * percent, false, arcPaint);
        // Subtracting half of ascent plus descent centres the glyphs vertically on the ring's
        // centre.
        canvas.drawText(Math.round(percent) + "%", bounds.centerX(), bounds.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
