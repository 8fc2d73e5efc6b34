/*
 * Shows scan results in a RecyclerView as header rows and media tiles, switching on each item's
 * view type. items holds the full list and visibleItems the rows currently shown; ResultFilter
 * replaces visibleItems, and getSections records where each distinct header title first appears
 * for fast scrolling. Selection is single: ResultItemClickListener swaps selectedItem and the
 * checked flags, and removeMissingItems clears it while pruning vanished files. When callback is
 * set it is cast to ResultActivity to toggle the bottom panel.
 */
package app.restore.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralravio.mediarecovery.main.ResultActivity;

import app.media.recovery.restore.model.TitledItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pro.mediarestore.ralravio.audiorestore.R;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, SectionIndexer {
    public ResultCallback callback;

    public Context context;
    /**
     * Full list of rows; removeMissingItems deletes from it in place.
     */
    public List<ResultItem> items;
    /**
     * The rows counted and bound; starts as the same list object as items and is reassigned, not
     * edited, by filtering.
     */
    public List<ResultItem> visibleItems;
    /**
     * Adapter positions of each section's first header, in section order; null until getSections
     * runs, so getSections must be called before getPositionForSection.
     */
    public ArrayList<Integer> sectionPositions;

    /**
     * The one selected tile, or null when nothing is selected.
     */
    public MediaItem selectedItem;

    public ResultAdapter(Context context, List<ResultItem> items) {
        this.context = context;
        this.items = items;
        this.visibleItems = items;
    }

    @Override
    public int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public int getItemViewType(int index) {
        return this.visibleItems.get(index).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // The holder was created by onCreateViewHolder for this same view type, so the casts below
        // match.
        int viewType = this.visibleItems.get(index).getViewType();
        switch (viewType) {
            case ResultItem.TYPE_HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                TitledItem item = (TitledItem) this.visibleItems.get(index);
                headerViewHolder.titleText.setText(item.title);
                return;
            case ResultItem.TYPE_ITEM:
                MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                MediaItem mediaItem = (MediaItem) this.visibleItems.get(index);
                mediaViewHolder.sizeText.setText(mediaItem.size);
                // Photo is the fallback: a Video or Audio item swaps the type icon and shows the
                // play icon.
                int placeholder = R.drawable.ic_photo;
                // Reset on each bind since a recycled holder may still show the play icon from a
                // video or audio row.
                mediaViewHolder.playIcon.setVisibility(View.GONE);
                mediaViewHolder.selectIcon.setVisibility(mediaItem.checked ? View.VISIBLE : View.GONE);
                if (MediaItem.MediaType.Video == mediaItem.mediaType) {
                    placeholder = R.drawable.ic_video;
                    mediaViewHolder.playIcon.setVisibility(View.VISIBLE);
                } else if (MediaItem.MediaType.Audio == mediaItem.mediaType) {
                    placeholder = R.drawable.ic_audio;
                    mediaViewHolder.playIcon.setVisibility(View.VISIBLE);
                }
                mediaViewHolder.typeIcon.setImageResource(placeholder);
                
                // Glide loads the file itself as the thumbnail; the placeholder color shows while
                // loading and on failure.
                Glide.with(mediaViewHolder.adapter.context).load(new File(mediaItem.path))
                        .placeholder(R.drawable.placeholder_color)
                        .error(R.drawable.placeholder_color)
                        .into(mediaViewHolder.thumbnail);
                
                // A fresh listener per bind ties the recycled row to the item now at this
                // position.
                mediaViewHolder.itemView.setOnClickListener(new ResultItemClickListener(mediaViewHolder, mediaItem));
                return;
            default:
                throw new IllegalStateException("unsupported item type");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ResultItem.TYPE_HEADER:
                view = inflater.inflate(R.layout.deepscan_list_item_header, parent, false);
                return new HeaderViewHolder(view);
            case ResultItem.TYPE_ITEM:
                view = inflater.inflate(R.layout.deepscan_list_item_photo, parent, false);
                return new MediaViewHolder(view);
            default:
                throw new IllegalStateException("unsupported item type");
        }
    }

    public Filter getFilter() {
        return new ResultFilter(this);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // sectionIndex indexes the list built by the most recent getSections call.
        return this.sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position maps to section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
        // Rebuilt on each call from visibleItems, so after filtering the sections follow the shown
        // rows. Example: headers A at 0, B at 4 and A at 9 give sections [A, B] with positions [0,
        // 4]; the repeated A is skipped.
        List<String> sectionList = new ArrayList<>(26);
        this.sectionPositions = new ArrayList<>(26);
        int size = this.visibleItems.size();
        for (int i = 0; i < size; i++) {
            if (this.visibleItems.get(i).getViewType() == ResultItem.TYPE_HEADER) {
                String s = ((TitledItem) this.visibleItems.get(i)).title;
                if (!sectionList.contains(s)) {
                    sectionList.add(s);
                    this.sectionPositions.add(i);
                }
            }
        }
        return sectionList.toArray(new String[0]);
    }

    /**
     * Tile for a MediaItem; keeps a reference to its adapter so click listeners reach the
     * adapter's context, callback and selection.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        // enclosing adapter
        public final ResultAdapter adapter = ResultAdapter.this;
        public TextView sizeText;
        public ImageView thumbnail;
        public ImageView typeIcon;
        public ImageView selectIcon;
        public ImageView playIcon;

        public MediaViewHolder(View view) {
            super(view);
            this.sizeText = (TextView) view.findViewById(R.id.file_size);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
            this.typeIcon = (ImageView) view.findViewById(R.id.file_type);
            this.playIcon = (ImageView) view.findViewById(R.id.icPlay);
            this.selectIcon = (ImageView) view.findViewById(R.id.icSelect);
            // Both overlays start hidden; onBindViewHolder sets them per item.
            this.selectIcon.setVisibility(View.GONE);
            this.playIcon.setVisibility(View.GONE);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public HeaderViewHolder(View view) {
            super(view);
            this.titleText = (TextView) view.findViewById(R.id.txt_title);
        }
    }

    /**
     * Has no methods; the adapter and click listener only test it for null and cast it to
     * ResultActivity.
     */
    public interface ResultCallback {
    }

    public ArrayList<MediaItem> getSelectedItems() {
        // Returns a new list holding selectedItem, or an empty list when nothing is selected.
        ArrayList<MediaItem> selectedItems = new ArrayList<>();
        if (this.selectedItem != null) {
            selectedItems.add(this.selectedItem);
        }
        return selectedItems;
    }

    // Clears the selection and drops items whose files no longer exist
    public void removeMissingItems() {
        this.selectedItem = null;
        // Walks from the end so a removal does not shift the indexes still to visit. Every media
        // item is unchecked, whether or not its file remains.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            ResultItem item = this.items.get(i);
            if (item instanceof MediaItem) {
                MediaItem mediaItem = (MediaItem) item;
                mediaItem.checked = false;
                if (!new File(mediaItem.path).exists()) {
                    this.items.remove(item);
                }
            }
        }
        // Drops any filter: the shown rows become the full, pruned list.
        this.visibleItems = this.items;
        if (this.callback != null) {
            ResultActivity resultActivity = (ResultActivity) this.callback;
            // The bottom panel is shown only when the activity's adapter reports at least one
            // selected item.
            int selectedItemCount = resultActivity.adapter.getSelectedItems().size();
            int visibility = View.VISIBLE;
            if (selectedItemCount <= 0) {
                visibility = View.GONE;
            }
            resultActivity.bottomSlideView.setVisibility(visibility);
        }
        // Full refresh, since rows may have been removed anywhere in the list.
        notifyDataSetChanged();
    }
}
