/*
 * Dismisses its dialog and then runs the wrapped action with the clicked view, so the action runs
 * after the dismissal starts.
 */
package com.ralravio.mediarecovery.ui.dialog;

import android.app.Dialog;
import android.view.View;

public class WatchClickListener implements View.OnClickListener {
    public final View.OnClickListener action;
    public final Dialog dialog;

    public WatchClickListener(View.OnClickListener action, Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        action.onClick(v);
    }
}
