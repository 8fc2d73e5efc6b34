package app.media.recovery.restore.model;

import app.restore.result.ResultItem;

/**
 * A row with a title, shown as a header.
 */
public class TitledItem extends ResultItem {
    public String title;

    public TitledItem() {
    }

    @Override
    public int getViewType() {
        return TYPE_HEADER;
    }
}
