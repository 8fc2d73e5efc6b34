package ad.inflater.nativead.template;

import ad.inflater.nativead.dialog.Dialog1;

import java.util.HashMap;
import java.util.Map;

/**
 * Different types of Native Ad templates.
 */
public enum NativeTemplate {

    BANNER_1("banner_1"),

    BANNER_2("banner_2"),

    INFEED_1("infeed_1"),

    INFEED_2("infeed_2"),

    INFEED_3("infeed_3"),

    INFEED_4("infeed_4"),

    INFEED_1_NEW("infeed_1_new"),

    INFEED_2_NEW("infeed_2_new"),

    INFEED_3_NEW("infeed_3_new"),

    INFEED_4_NEW("infeed_4_new"),

    INFEED_TOP("infeed_top"),

    DIALOG_1("dialog_1"),

    DIALOG_2("dialog_2");

    /**
     * Matched by fromString. Styles must stay distinct, because the first constant in declaration
     * order wins.
     */
    public final String style;

    NativeTemplate(final String style) {
        this.style = style;
    }

    /**
     * Matches a {@link String} against the styles of all templates, ignoring case,
     * and returns the matching template.
     *
     * @param rawStyle the style name of the template.
     * @return the template with that style, or {@link #INFEED_3_NEW} if none matches.
     */
    public static NativeTemplate fromString(final String rawStyle) {
        // A null rawStyle matches nothing, since equalsIgnoreCase(null) is false, so it falls
        // through to the default.
        for (final NativeTemplate nativeTemplateValue : values()) {
            if (nativeTemplateValue.style.equalsIgnoreCase(rawStyle)) {
                return nativeTemplateValue;
            }
        }
        return INFEED_3_NEW; // default style in case of invalid style
    }

    /**
     * Static fields are initialized after the enum constants exist, so the constants are usable as
     * keys here.
     */
    public static final Map<NativeTemplate, Class<? extends GenericNativeTemplate>> templateStyleClassMap
            = new HashMap<NativeTemplate, Class<? extends GenericNativeTemplate>>() {
        {
            put(BANNER_1, Banner1.class);
            put(BANNER_2, Banner2.class);
            put(INFEED_1, Infeed1.class);
            put(INFEED_2, Infeed2.class);
            put(INFEED_3, Infeed3.class);
            put(INFEED_4, Infeed4.class);
            put(INFEED_1_NEW, Infeed1New.class);
            put(INFEED_2_NEW, Infeed2New.class);
            put(INFEED_3_NEW, Infeed3New.class);
            put(INFEED_4_NEW, Infeed4New.class);
            put(INFEED_TOP, InfeedTop.class);
            put(DIALOG_1, Dialog1.class);
            put(DIALOG_2, Infeed4.class);
        }
    };

    /**
     * Returns null for a constant without a put above, so every new constant needs an entry.
     */
    public Class<? extends GenericNativeTemplate> getClazz() {
        return templateStyleClassMap.get(this);
    }
}
