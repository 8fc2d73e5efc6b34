package style.options;

import android.graphics.Typeface;

/**
 * Style options of a text view of a native ad template: the view options plus typeface, colour,
 * caps and size of the text.
 */
public class TextOptions<T extends TextOptions> extends ViewOptions<T> {

    public int typefaceStyle;
    public boolean typefaceStyleSet;
    public int textColorRes;
    public boolean textColorResSet;
    public int textColor;
    public boolean textColorSet;
    public boolean allCapsSet;
    public boolean allCaps;
    public int textSizeRes;
    public boolean textSizeResSet;
    public float textSize;
    public boolean textSizeSet;

    public T setTypefaceStyle(int typefaceStyle) {
        this.typefaceStyle = typefaceStyle;
        typefaceStyleSet = true;
        return (T) this;
    }

    public T setBold(boolean bold) {
        return setTypefaceStyle(bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public T setTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
        textColorResSet = true;
        return (T) this;
    }

    public T setTextColor(int textColor) {
        this.textColor = textColor;
        textColorSet = true;
        return (T) this;
    }

    public T setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        allCapsSet = true;
        return (T) this;
    }

    /** The caps set here, or {@code fallback} when none was set. */
    public boolean isAllCaps(boolean fallback) {
        return allCapsSet ? allCaps : fallback;
    }

    public T setTextSizeRes(int textSizeRes) {
        this.textSizeRes = textSizeRes;
        textSizeResSet = true;
        return (T) this;
    }

    public T setTextSize(float textSize) {
        this.textSize = textSize;
        textSizeSet = true;
        return (T) this;
    }
}
