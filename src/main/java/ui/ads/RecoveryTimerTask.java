/*
 * Ends the recovery wait on a timer. TimerTask runs on a timer thread, so the work is posted to
 * the UI thread. There it either shows the loaded interstitial, or opens the result screen and
 * finishes the recovery screen.
 */
package ui.ads;

import android.content.Intent;

import com.ralravio.mediarecovery.main.RecoveryActivity;
import com.ralravio.mediarecovery.main.ResultActivity;

import java.util.TimerTask;

public class RecoveryTimerTask extends TimerTask {

  public final RecoveryActivity activity;

  public RecoveryTimerTask(RecoveryActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.runOnUiThread(() -> {
      // Show the interstitial if it is ready, otherwise go straight to the results.
      if (RecoveryActivity.getInterstitial(activity) != null
          && RecoveryActivity.getInterstitial(activity).isAdLoaded()) {
        RecoveryActivity.getInterstitial(activity).show();
      } else {
        activity.startActivity(new Intent(activity, ResultActivity.class));
        // Finishing after starting ResultActivity takes the recovery screen off the back stack.
        RecoveryActivity.finishScreen(activity);
      }
    });
  }
}
