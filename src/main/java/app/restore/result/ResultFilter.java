/*
 * Filters a ResultAdapter's rows by media type for its Filterable interface: performFiltering
 * builds a new row list from the adapter's full items, and publishResults installs it as
 * visibleItems and refreshes the list. The constraint is expected to be empty, All, or a MediaType
 * name.
 */
package app.restore.result;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResultFilter extends Filter {

    public final ResultAdapter adapter;

    public ResultFilter(ResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // constraint must be non-null. Empty text restores the full list. This runs on a worker
        // thread, so the adapter's visible list is replaced only in publishResults.
        String charString = constraint.toString();
        List<ResultItem> visibleItems;
        if (charString.isEmpty()) {
            visibleItems = this.adapter.items;
        } else {
            // Walks backwards so a header is only kept when a matching item follows it
            boolean isHeaderAdded = false;
            List<ResultItem> filteredList = new ArrayList<>();
            for (int i = this.adapter.items.size() - 1; i >= 0; i--) {
                ResultItem item = this.adapter.items.get(i);
                // All keeps every row; the list is reversed back at the end, so the order is
                // unchanged.
                if ("All".equalsIgnoreCase(charString)) {
                    filteredList.add(item);
                } else if (item.getViewType() == ResultItem.TYPE_HEADER) {
                    // A header is kept only if a matching item was kept since the last header
                    // seen, that is, below it in the list; the flag then resets for the next
                    // section. Example: [H1, photo, H2, video] filtered by Video keeps [H2,
                    // video].
                    if (isHeaderAdded) {
                        filteredList.add(item);
                        isHeaderAdded = false;
                    }
                } else if (item.getViewType() == ResultItem.TYPE_ITEM && ((MediaItem) item).mediaType == MediaItem.MediaType.valueOf(charString)) {
                    filteredList.add(item);
                    isHeaderAdded = true;
                }
            }
            Collections.reverse(filteredList);
            visibleItems = filteredList;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = visibleItems;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        this.adapter.visibleItems = (ArrayList) results.values;
        if (this.adapter.visibleItems == null) {
            // A null result becomes an empty list, so getItemCount never reads a null list.
            this.adapter.visibleItems = new ArrayList();
        }
        this.adapter.notifyDataSetChanged();
    }
}
