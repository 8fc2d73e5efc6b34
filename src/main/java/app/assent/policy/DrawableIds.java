package app.assent.policy;

import pro.mediarestore.ralravio.audiorestore.R;

/** Drawable resource ids of the policy screen. */
public final class DrawableIds {
    public static final int assent_ic_back = R.drawable.assent_ic_back;
}
