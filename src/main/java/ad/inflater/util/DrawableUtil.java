/*
 * Builds solid rounded-rectangle backgrounds from a color and a corner radius, and a
 * pressed/normal selector whose pressed state uses the same color darkened by manipulateColor.
 */
package ad.inflater.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtil {

    public static Drawable getShape(int color, float corners) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(corners);
        return drawable;
    }

    /**
     * The pressed entry must be added before the empty state set, because a StateListDrawable
     * picks the first matching entry and an empty set matches every state.
     */
    public static StateListDrawable makeSelector(int baseColor, float corners) {
        Drawable pressedDrawable = getShape(manipulateColor(baseColor, 0.8f), corners);
        Drawable defaultDrawable = getShape(baseColor, corners);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        bg.addState(new int[]{}, defaultDrawable);
        return bg;
    }

    /**
     * Scales each RGB channel by factor and keeps alpha unchanged; with 0.8 a red of 200 becomes
     * 160. The 255 cap only takes effect when factor is above 1.
     */
    public static int manipulateColor(int color, float factor) {
        int red = Math.round(Color.red(color) * factor);
        int green = Math.round(Color.green(color) * factor);
        int blue = Math.round(Color.blue(color) * factor);

        red = Math.min(red, 255);
        green = Math.min(green, 255);
        blue = Math.min(blue, 255);

        return Color.argb(Color.alpha(color), red, green, blue);
    }
}
