package app.banner;

import android.view.View;

/**
 * Declares no methods. Only the bounds on T and V constrain implementors.
 */
public interface ViewBinder<T, V extends View> {
}
