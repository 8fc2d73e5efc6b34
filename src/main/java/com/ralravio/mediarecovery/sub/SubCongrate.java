package com.ralravio.mediarecovery.sub;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.resources.util.ResourceHelper;

public class SubCongrate extends Activity implements View.OnClickListener {

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    setContentView(ResourceHelper.getLayoutId(this, "sub_iab_thankyou"));

    findViewById(ResourceHelper.getViewId(this, "sub_ok_btn")).setOnClickListener(this);
    findViewById(ResourceHelper.getViewId(this, "sub_dialog_close")).setOnClickListener(this);
  }

  /**
   * The OK button and the close icon share this listener, so either one simply closes the screen.
   */
  @Override
  public void onClick(View view) {
    finish();
  }
}
