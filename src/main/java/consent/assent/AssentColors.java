package consent.assent;

import pro.mediarestore.ralravio.audiorestore.R;

/** Colour resource ids of the consent text links. */
public final class AssentColors {
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorPrimaryDark = R.color.colorPrimaryDark;
}
