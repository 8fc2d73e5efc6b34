/*
 * Clickable text span for the SubActivity screen; any tap on it calls PolicyLauncher.openPolicy
 * with no arguments.
 */
package ui.purchase;

import android.text.style.ClickableSpan;
import android.view.View;

import app.assent.policy.PolicyLauncher;

import com.ralravio.mediarecovery.sub.SubActivity;

public class SubClickableSpan extends ClickableSpan {

  public final SubActivity activity;

  public SubClickableSpan(SubActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    PolicyLauncher.openPolicy();
  }
}
