/*
 * Connects the result screen's category spinner to its list: selecting position n passes
 * activity.categories[n] to the adapter's filter, so that array must line up with the spinner's
 * entries.
 */
package ui.ads;

import android.view.View;
import android.widget.AdapterView;

import com.ralravio.mediarecovery.main.ResultActivity;

import app.restore.result.ResultAdapter;

public class ResultSpinnerListener implements AdapterView.OnItemSelectedListener {

  public final ResultActivity activity;

  public ResultSpinnerListener(ResultActivity activity) {
    this.activity = activity;
  }

  @Override public void onItemSelected(AdapterView<?> adapterView, View view, int position,
      long id) {
    ResultAdapter adapter = activity.adapter;
    // A null adapter is skipped, so a selection made before it is set has no effect.
    if (adapter != null) {
      adapter.getFilter().filter(activity.categories[position]);
    }
  }

  @Override public void onNothingSelected(AdapterView<?> parent) {
  }
}
