package common.android.res.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Looks up the ad library's resources by name (they merge into the app's package) and resolves their values.
 */
public class ResourceUtils {

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getLayoutId(Context context, String name) {
        return getLayout(context, name);
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }

    public static int getDimenId(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    /** The colour value of the colour resource named {@code name}. */
    public static int getColor(Context context, String name) {
        return getColor(context, getColorId(context, name));
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** The size in pixels of the dimension resource named {@code name}. */
    public static float getDimen(Context context, String name) {
        return getDimen(context, getDimenId(context, name));
    }

    public static float getDimen(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }
}
