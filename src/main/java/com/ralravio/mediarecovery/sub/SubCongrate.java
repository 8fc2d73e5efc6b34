/*
 * Shows the thank-you screen that both subscription screens open after a purchase. The OK and
 * close buttons share one listener, and any click finishes the activity.
 */
package com.ralravio.mediarecovery.sub;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import ui.purchase.PurchaseBaseActivity;

public class SubCongrate extends Activity implements View.OnClickListener {

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    setContentView(PurchaseBaseActivity.getLayoutResource(this, "sub_iab_thankyou"));

    findViewById(PurchaseBaseActivity.getIdResource(this, "sub_ok_btn")).setOnClickListener(this);
    findViewById(PurchaseBaseActivity.getIdResource(this, "sub_dialog_close")).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    finish();
  }
}
