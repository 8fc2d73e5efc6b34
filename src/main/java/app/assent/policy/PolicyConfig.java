/*
 * Holds the URLs, title and action-bar styling resource ids for the built-in policy and EULA
 * screen, and turns them into an intent for AssentActivity. The Builder supplies defaults (empty
 * strings and the library's own resource ids), and the constructor copies its public fields once,
 * so later edits to the builder do not reach the config. createIntent always sends every styling
 * extra and then picks one URL by type.
 */
package app.assent.policy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.assent.AssentActivity;

/**
 * 内置隐私政策/EULA，不用写页面
 */
public class PolicyConfig {

    public String policyUrl;
    public String eulaUrl;
    public String title;
    public int backIconRes;
    public int actionBarColorRes;
    public int titleColorRes;
    public int titleTextSizeRes;

    public PolicyConfig(Builder builder) {
        policyUrl = builder.policyUrl;
        eulaUrl = builder.eulaUrl;
        title = builder.title;
        actionBarColorRes = builder.actionBarColorRes;
        titleTextSizeRes = builder.titleTextSizeRes;
        backIconRes = builder.backIconRes;
        titleColorRes = builder.titleColorRes;
    }

    public static final class Builder {
        public String policyUrl = "";
        public String eulaUrl = "";
        public String title = "";
        public int backIconRes = DrawableIds.assent_ic_back;
        public int actionBarColorRes = ColorIds.assent_action_bar_color;
        public int titleColorRes = ColorIds.assent_action_bar_title_color;
        /**
         * Reading this field triggers ResourceIds' static initializer, because the value is not
         * inlined as a compile-time constant.
         */
        public int titleTextSizeRes = ResourceIds.assent_action_bar_title_text_size;
    }

    /**
     * 获取需要打开的intent(布局信息)
     *
     * @param context context
     * @param type    eula or policy
     * @return create an Intent
     */
    public Intent createIntent(Context context, String type) {
        // NEW_TASK lets callers start the screen from a non-activity context, such as the one
        // PolicyLauncher keeps.
        Intent intent = new Intent(context, AssentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("back_icon_res", backIconRes)
                .putExtra("action_bar_color_res", actionBarColorRes)
                .putExtra("title_color_res", titleColorRes)
                .putExtra("title_text_size_res", titleTextSizeRes)
                .putExtra("title", title);
        // Null, empty or "policy" selects policyUrl; any other string, for example "terms", falls
        // to eulaUrl, so the type extra is always either "policy" or "eula".
        if (TextUtils.isEmpty(type) || "policy".equals(type)) {
            intent.putExtra("url", policyUrl);
            intent.putExtra("type", "policy");
        } else {
            intent.putExtra("url", eulaUrl);
            intent.putExtra("type", "eula");
        }
        return intent;
    }
}
