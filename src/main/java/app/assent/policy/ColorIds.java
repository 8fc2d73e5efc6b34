package app.assent.policy;

import pro.mediarestore.ralravio.audiorestore.R;

/** Colour resource ids of the policy screen's action bar. */
public final class ColorIds {
    public static final int assent_action_bar_color = R.color.assent_action_bar_color;
    public static final int assent_action_bar_title_color = R.color.assent_action_bar_title_color;
}
