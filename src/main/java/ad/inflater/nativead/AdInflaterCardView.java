/*
 * CardView with a configurable stroke. The constructor reads the AdInflaterCardView styled
 * attributes and hands them to AdInflaterCardViewHelper, which keeps the stroke colour and width.
 * The getters and setters delegate to that helper. setRadius also asks the helper to update its
 * foreground.
 */
package ad.inflater.nativead;

import ad.inflater.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class AdInflaterCardView extends CardView {

    /**
     * Created before loadFromAttributes, and used by every stroke getter and setter.
     */
    public final AdInflaterCardViewHelper cardViewHelper;

    public AdInflaterCardView(Context context) {
        this(context, null);
    }

    public AdInflaterCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.AdInflaterCardView);
    }

    public AdInflaterCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdInflaterCardView, defStyleAttr, R.style.AdInflaterCardView);
        cardViewHelper = new AdInflaterCardViewHelper(this);
        cardViewHelper.loadFromAttributes(a);
        // Recycled only after the helper has read its values; the array must not be used
        // afterward.
        a.recycle();
    }

    public int getStrokeColor() {
        return cardViewHelper.getStrokeColor();
    }

    public int getStrokeWidth() {
        return cardViewHelper.getStrokeWidth();
    }

    @Override
    public void setRadius(float radius) {
        super.setRadius(radius);
        // Lets the helper rebuild its foreground for the new corner radius after the card itself
        // has changed.
        cardViewHelper.updateForeground();
    }

    public void setStrokeColor(int strokeColor) {
        cardViewHelper.setStrokeColor(strokeColor);
    }

    public void setStrokeWidth(int strokeWidth) {
        cardViewHelper.setStrokeWidth(strokeWidth);
    }
}
