/*
 * Describes an ad channel by a short string key from a fixed set of eight constants, with
 * subclasses supplying the class names for each ad format. The base class builds event-name
 * prefixes by adding a format tag to the key from getName, and fromName maps raw text back onto
 * the same constants.
 */
package ad.inflater;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ChannelNew {
    public static final String GAD = "gad";
    public static final String FAN = "fan";
    public static final String MP = "mp";
    public static final String DAP = "dap";
    public static final String AL = "al";
    public static final String SMAX = "smax";
    public static final String YM = "ym";
    public static final String MVT = "mvt";

    /**
     * SOURCE retention means the StringDef only lets lint check that annotated values are one of
     * the eight constants while compiling; nothing of it exists at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            GAD, FAN, MP, DAP, AL, SMAX, YM, MVT
    })
    public @interface ChannelDef {

    }

    @ChannelDef
    public abstract String getName();

    public abstract String getInterstitialClassName();

    public abstract String getInterstitialOptionsClassName();

    /**
     * For a subclass whose getName returns "fan", this yields "fan_it_".
     */
    public String getInterstitialEventPrefix() {
        return getName() + "_it_";
    }

    public abstract String getAppwallClassName();

    public abstract String getAppwallOptionClassName();

    public abstract String getNativeClassName();

    public abstract String getNativeOptionsClassName();

    public String getNativeEventPrefix() {
        return getName() + "_nt_";
    }

    @ChannelDef
    public static String fromName(String name) {
        // Matching is case-sensitive, unlike Channel.fromString, so "FAN" throws; a null name
        // makes the switch throw NullPointerException.
        switch (name) {
            case "gad":
                return GAD;
            case "fan":
                return FAN;
            case "mp":
                return MP;
            case "dap":
                return DAP;
            case "al":
                return AL;
            case "smax":
                return SMAX;
            case "ym":
                return YM;
            case "mvt":
                return MVT;
            default:
                throw new IllegalArgumentException("No constant with text " + name + " found!");
        }
    }

    public abstract String getNativeManagerClassName();

    public abstract String getNativeManagerOptionsClassName();

    /**
     * For "gad" this yields "gad_ntm_".
     */
    public String getNativeManagerEventPrefix() {
        return getName() + "_ntm_";
    }
}
