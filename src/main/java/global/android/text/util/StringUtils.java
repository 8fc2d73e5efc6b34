package global.android.text.util;

import android.content.Context;

import common.android.res.util.ResourceUtils;

import style.options.TextOptions;

/**
 * Fills a template's text options from resources named by string.
 */
public class StringUtils {

    /** Text size from the dimen named {@code dimenName}; {@code typefaceStyle} is a Typeface style such as Typeface.NORMAL or Typeface.BOLD. */
    public static void applyTextSize(Context context, String dimenName, TextOptions options, int typefaceStyle) {
        options.setTextSizeRes(ResourceUtils.getDimenId(context, dimenName));
        options.setTypefaceStyle(typefaceStyle);
    }

    /** Text colour from the colour named {@code colorName}, plus caps and clickability. */
    public static void applyTextColor(Context context, String colorName, TextOptions options, boolean allCaps, boolean clickable) {
        options.setTextColorRes(ResourceUtils.getColorId(context, colorName));
        options.setAllCaps(allCaps);
        options.setClickable(clickable);
    }
}
