/*
 * A clickable text span that opens the privacy policy screen on tap, asking the shared
 * PolicyLauncher config for an intent of type policy.
 */
package app.assent.policy;

import android.content.Context;
import android.view.View;

/**
 * 用于给任意位置，添加打开用户隐私的事件
 */
public final class PolicyClickListener extends ClickableTextSpan {

    public final Context context;

    public PolicyClickListener(int normalTextColor, int pressedTextColor, boolean isUnderLine, Context context) {
        super(normalTextColor, pressedTextColor, isUnderLine);
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // PolicyLauncher.instance must already be assigned here, or this tap fails before any
        // activity starts.
        context.startActivity(PolicyLauncher.instance.config.createIntent(context, "policy"));
    }
}
