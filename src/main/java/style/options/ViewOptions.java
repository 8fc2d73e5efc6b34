/*
 * Holds optional styling values for one view, each paired with a boolean that its setter raises. A
 * reader can then tell an explicit value, even zero or false, from one never set. Setters return
 * this cast to T, so chained calls keep a subclass type such as TextOptions and its own setters.
 */
package style.options;

/**
 * Style options of one view of a native ad template. Each value has a flag that tells whether it
 * was set, so per-call options only overwrite what the caller set.
 */
public class ViewOptions<T extends ViewOptions> {

    /**
     * A colour can be given as a resource id or as a direct value; the two pairs are set
     * independently, and which one wins is left to the code that reads them.
     */
    public int backgroundColorRes;
    public boolean backgroundColorResSet;
    public int backgroundColor;
    public boolean backgroundColorSet;
    public float cornerRadius;
    public boolean cornerRadiusSet;
    /**
     * Unlike the other values, hasMediaView has no set flag and no setter here; it is written
     * directly.
     */
    public boolean hasMediaView;
    public boolean clickable;
    public boolean clickableSet;
    public int strokeColorRes;
    public boolean strokeColorResSet;
    public int strokeColor;
    public boolean strokeColorSet;
    public int strokeWidth;
    public boolean strokeWidthSet;

    public T setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        backgroundColorResSet = true;
        // The unchecked cast is sound only when T is the object's own class, as in TextOptions<T
        // extends TextOptions>.
        return (T) this;
    }

    public T setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundColorSet = true;
        return (T) this;
    }

    public T setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        cornerRadiusSet = true;
        return (T) this;
    }

    public T setClickable(boolean clickable) {
        this.clickable = clickable;
        clickableSet = true;
        return (T) this;
    }

    public T setStrokeColorRes(int strokeColorRes) {
        this.strokeColorRes = strokeColorRes;
        strokeColorResSet = true;
        return (T) this;
    }

    public T setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        strokeColorSet = true;
        return (T) this;
    }

    public T setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokeWidthSet = true;
        return (T) this;
    }
}
