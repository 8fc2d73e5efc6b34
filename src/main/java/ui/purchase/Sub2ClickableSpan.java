/*
 * Clickable text span for the Sub2Activity screen; any tap on it calls PolicyLauncher.openPolicy
 * with no arguments.
 */
package ui.purchase;

import android.text.style.ClickableSpan;
import android.view.View;

import app.assent.policy.PolicyLauncher;

import com.ralravio.mediarecovery.sub.Sub2Activity;

public class Sub2ClickableSpan extends ClickableSpan {

  public final Sub2Activity activity;

  public Sub2ClickableSpan(Sub2Activity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    PolicyLauncher.openPolicy();
  }
}
