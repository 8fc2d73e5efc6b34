/*
 * Keeps an AdInflaterCardView's stroke colour and width and rebuilds the card's foreground from
 * them. Setting the width also pads the content on all four sides, setting the colour only
 * rebuilds, and loadFromAttributes seeds both from XML.
 */
package ad.inflater.nativead;

import ad.inflater.R;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Draws the stroke of an AdInflaterCardView as a foreground with the card's corner radius, and
 * pads the card's content by the stroke width.
 */
public class AdInflaterCardViewHelper {

    private final AdInflaterCardView cardView;
    private int strokeColor;
    private int strokeWidth;

    public AdInflaterCardViewHelper(AdInflaterCardView cardView) {
        this.cardView = cardView;
    }

    public void loadFromAttributes(TypedArray attributes) {
        // Both attributes default to 0. The colour field is set directly first, so the rebuild
        // inside setStrokeWidth already uses it.
        strokeColor = attributes.getColor(R.styleable.AdInflaterCardView_ad_inflater_strokeColor, 0);
        setStrokeWidth(attributes.getDimensionPixelSize(R.styleable.AdInflaterCardView_ad_inflater_strokeWidth, 0));
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        updateForeground();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        cardView.setContentPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        updateForeground();
    }

    public void updateForeground() {
        GradientDrawable stroke = new GradientDrawable();
        // The radius is copied when the drawable is built, so a later radius change needs another
        // updateForeground call.
        stroke.setCornerRadius(cardView.getRadius());
        stroke.setColor(Color.TRANSPARENT);
        // A colour of 0 draws no stroke, though the padding from the width still applies.
        if (strokeColor != 0) {
            stroke.setStroke(strokeWidth, strokeColor);
        }
        cardView.setForeground(stroke);
    }
}
