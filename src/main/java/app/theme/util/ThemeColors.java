package app.theme.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class ThemeColors {

    /**
     * The colour resource id that the theme attribute of this name points at (not the colour
     * value), 0 when the attribute is missing or holds a plain value.
     */
    public static int getAttrColor(Context context, String attrName) {
        int attr = context.getResources().getIdentifier(attrName, "attr", context.getPackageName());
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            // An application context carries no theme of its own: read the manifest's app theme.
            Resources.Theme appTheme = context.getResources().newTheme();
            appTheme.applyStyle(context.getApplicationInfo().theme, true);
            if (!appTheme.resolveAttribute(attr, value, true)) {
                return 0;
            }
        }
        return value.resourceId;
    }
}
