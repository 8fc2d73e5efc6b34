/*
 * Entry point that pairs a config with a weak reference to a context; the static openPolicy works
 * only after callers assign instance.
 */
package app.assent.policy;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 启动入口
 */
public class PolicyLauncher {
    public volatile static PolicyLauncher instance;
    public PolicyConfig config;
    public WeakReference<Context> contextRef;

    public PolicyLauncher(Context context, PolicyConfig config) {
        this.contextRef = new WeakReference<>(context);
        if (config != null) {
            this.config = config;
        } else {
            PolicyConfig.Builder builder = new PolicyConfig.Builder();
            // A null config falls back to Builder defaults, so policyUrl and eulaUrl are empty
            // strings.
            this.config = new PolicyConfig(builder);
        }
    }

    /**
     * 打开隐私政策
     */
    public static void openPolicy() {
        // Both context lookups go through the weak reference, so the context must still be alive
        // when this runs.
        instance.contextRef.get().startActivity(instance.config.createIntent(instance.contextRef.get(), "policy"));
    }

}
