/*
 * Resets the recovery screen's progress display when run: it cancels the progress animator if one
 * exists, then puts the progress view back at zero percent.
 */
package ui.ads;

import android.animation.ObjectAnimator;

import com.ralravio.mediarecovery.main.RecoveryActivity;

public class RecoveryResetTask implements Runnable {

  public final RecoveryActivity.ProgressCallback host;

  public RecoveryResetTask(RecoveryActivity.ProgressCallback host) {
    this.host = host;
  }

  @Override public void run() {
    ObjectAnimator objectAnimator = host.activity.progressAnimator;
    // Cancelling first keeps a running animation from moving the view off zero after the reset.
    if (objectAnimator != null) {
      objectAnimator.cancel();
    }
    host.activity.progressView.setPercent(0.0f);
  }
}
