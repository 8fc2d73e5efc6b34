/*
 * On dismissal of a dialog on the result screen, a positive pending count is reset to zero and the
 * adapter drops missing items; otherwise nothing happens.
 */
package ui.ads;

import android.content.DialogInterface;

import com.ralravio.mediarecovery.main.ResultActivity;

public class ResultDismissListener implements DialogInterface.OnDismissListener {

  public final ResultActivity activity;

  public ResultDismissListener(ResultActivity activity) {
    this.activity = activity;
  }

  @Override public void onDismiss(DialogInterface dialogInterface) {
    if (activity.pendingCount > 0) {
      activity.pendingCount = 0;
      activity.adapter.removeMissingItems();
    }
  }
}
