/*
 * Fills one subscription feature row from a feature name. The name is appended to fixed prefixes
 * to look up, by name, a title string, a description string, an icon drawable and a background
 * drawable. Each result goes into the child view whose id name is found under the row.
 */
package ui.purchase;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralravio.mediarecovery.sub.SubActivity;

import app.banner.ViewBinder;

public class SubFeatureBinder implements ViewBinder<String, View> {

  public final SubActivity activity;

  public SubFeatureBinder(SubActivity activity) {
    this.activity = activity;
  }

  @Override public void bindFeature(Context context, Object feature, View view) {
    // feature must be a String; any other type fails this cast with ClassCastException.
    String featureName = (String) feature;

    TextView nameTextView = PurchaseBaseActivity.findViewByName(context, view, "sub_feature_name");
    // For feature "backup" this looks up sub_premium_sub_title_backup; a missing name resolves to
    // 0, which setText(int) cannot load, so the string must exist for every feature.
    nameTextView.setText(
        PurchaseBaseActivity.getStringResource(context, "sub_premium_sub_title_" + featureName));

    TextView descTextView =
        PurchaseBaseActivity.findViewByName(context, view, "sub_feature_description");
    descTextView.setText(PurchaseBaseActivity.getStringResource(context,
        "sub_premium_sub_description_" + featureName));

    ImageView iconImageView =
        PurchaseBaseActivity.findViewByName(context, view, "sub_feature_icon");
    iconImageView.setImageResource(
        context.getResources().getIdentifier("sub_premium_sub_content_icon_" + featureName,
            "drawable", context.getPackageName()));

    View backgroundView = PurchaseBaseActivity.findViewByName(context, view, "sub_feature_bg");
    // Only the background view is optional: a row without sub_feature_bg skips this step, while
    // the three views above must be present.
    if (backgroundView != null) {
      backgroundView.setBackgroundResource(
          context.getResources().getIdentifier("sub_premium_sub_bg_" + featureName,
              "drawable", context.getPackageName()));
    }
  }
}
