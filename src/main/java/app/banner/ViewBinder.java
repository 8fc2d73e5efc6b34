package app.banner;

import android.content.Context;
import android.view.View;

/**
 * Binds one carousel page. The feature is an Object, so implementors cast it to their T.
 */
public interface ViewBinder<T, V extends View> {
    void bindFeature(Context context, Object feature, V view);
}
