package app.assent.policy;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link span with its own colour and underline. The pressed colour is kept for callers; the
 * platform's link movement does not report presses to spans, so the normal colour is drawn.
 */
public abstract class ClickableTextSpan extends ClickableSpan {

    public final int normalTextColor;
    public final int pressedTextColor;
    public final boolean isUnderLine;

    public ClickableTextSpan(int normalTextColor, int pressedTextColor, boolean isUnderLine) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.isUnderLine = isUnderLine;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(normalTextColor);
        ds.setUnderlineText(isUnderLine);
    }
}
