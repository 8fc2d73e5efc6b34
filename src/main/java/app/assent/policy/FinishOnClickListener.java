/*
 * A click listener that closes the given assent screen, holding the activity strongly for as long
 * as the listener lives.
 */
package app.assent.policy;

import android.view.View;

import app.assent.AssentActivity;

public class FinishOnClickListener implements View.OnClickListener {
    public final AssentActivity activity;

    public FinishOnClickListener(AssentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
