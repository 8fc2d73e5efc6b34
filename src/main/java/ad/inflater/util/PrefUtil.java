/*
 * Reads and writes a few ad-display counters and flags in the private preferences file
 * "ad_inflater_pref", through one shared instance from getInstance. Each setter writes through the
 * single editor made in the constructor and calls commit, which writes synchronously, so the value
 * is stored when the setter returns. Getters supply defaults for absent keys: zero for the count
 * and the time, true for the per-id dialog flag and the first-show flag, and false for
 * don't-show-again.
 */
package ad.inflater.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    /*--------------------------------------------Constants-------------------------------------------------------*/

    public static final String KEY_CURRENT_LIMIT_COUNT = "current_limit_count";
    public static final String KEY_SHOW_INTER_DIALOG = "show_inter_dialog";
    public static final String KEY_LAST_LIMITED_TIME = "last_limited_time";
    public static final String KEY_DONT_SHOW_ALERT_AGAIN = "dont_show_alert_again";
    public static final String KEY_FIRST_SHOW_ALERT = "first_show_alert";

    /*--------------------------------------------Vars-------------------------------------------------------*/

    public SharedPreferences pref;
    public SharedPreferences.Editor editor;

    public static volatile PrefUtil instance;

    /*--------------------------------------------Constructors-------------------------------------------------------*/

    public PrefUtil(Context pContext) {
        pref = pContext.getSharedPreferences("ad_inflater_pref", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /*--------------------------------------------Methods-------------------------------------------------------*/

    public static PrefUtil getInstance(Context pContext) {
        if (instance == null) {
            instance = new PrefUtil(pContext);
        }
        return instance;
    }

    public int getCurrentLimitCount() {
        return pref.getInt(KEY_CURRENT_LIMIT_COUNT, 0);
    }

    public void setCurrentLimitCount(int pCount) {
        editor.putInt(KEY_CURRENT_LIMIT_COUNT, pCount).commit();
    }

    /**
     * The key is built per id, so an id of "x" reads "show_inter_dialog_x", and an id that was
     * never set reads as true.
     */
    public boolean getIsShowInterDialog(String pId) {
        return pref.getBoolean(KEY_SHOW_INTER_DIALOG + "_" + pId, true);
    }

    public void setShowInterDialog(String pId, boolean pFlag) {
        editor.putBoolean(KEY_SHOW_INTER_DIALOG + "_" + pId, pFlag).commit();
    }

    public long getLastLimitedTime() {
        return pref.getLong(KEY_LAST_LIMITED_TIME, 0);
    }

    public void setLastLimitedTime(long pTimeInMillis) {
        editor.putLong(KEY_LAST_LIMITED_TIME, pTimeInMillis).commit();
    }

    public boolean isDontShowAlertAgain() {
        return pref.getBoolean(KEY_DONT_SHOW_ALERT_AGAIN, false);
    }

    public void setDontShowAlertAgain(boolean pFlag) {
        editor.putBoolean(KEY_DONT_SHOW_ALERT_AGAIN, pFlag).commit();
    }

    public boolean isFirstShowAlert() {
        return pref.getBoolean(KEY_FIRST_SHOW_ALERT, true);
    }

    public void setFirstShowAlert(boolean pFlag) {
        editor.putBoolean(KEY_FIRST_SHOW_ALERT, pFlag).commit();
    }
}
