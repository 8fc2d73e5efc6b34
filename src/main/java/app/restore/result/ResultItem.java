/*
 * Base for result rows; getViewType returns TYPE_HEADER or TYPE_ITEM to pick the row layout.
 */
package app.restore.result;

import java.io.Serializable;

public abstract class ResultItem implements Serializable {

    public abstract int getViewType();

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

}
