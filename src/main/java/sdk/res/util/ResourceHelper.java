package sdk.res.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * The colour and resource checks of the policy screen. The other by-name lookups are the statics
 * of ui.purchase.PurchaseBaseActivity.
 */
public final class ResourceHelper {

    /** The colour resource id of that name (not its value), 0 when there is none. */
    public static int getColorResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    /** True when the id names a resource of this app. */
    public static boolean isResourceSet(Context context, int resId) {
        if (resId == 0) {
            return false;
        }
        try {
            context.getResources().getResourceName(resId);
            return true;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
