/*
 * Wraps a section title in a TitledItem for the result list's header rows.
 */
package app.restore.result;

import app.media.recovery.restore.model.TitledItem;

public class HeaderItem extends TitledItem {

    public HeaderItem(String title) { 
        this.title = title;
    }
}
