/*
 * Lists restored MediaItems as rows with thumbnail, title, date and size; tapping a row hands its
 * item to FileOpenClickListener, which opens the file in another app. Holders keep a reference to
 * this adapter so the listener can use its context.
 */
package app.restore.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.restore.result.MediaItem;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DateFormat;
import java.util.List;

import pro.mediarestore.ralravio.audiorestore.R;

public class RestoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public Context context;
    public List<MediaItem> items;

    public RestoreAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        RestoreViewHolder restoreViewHolder = (RestoreViewHolder) viewHolder;
        MediaItem item = this.items.get(index);
        restoreViewHolder.fileName.setText(item.title);
        // dateAdded is read as milliseconds since the epoch.
        restoreViewHolder.createdDate.setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Long.valueOf(item.dateAdded)));
        restoreViewHolder.fileSize.setText(item.size);
        String path = item.path;
        // Loaded with no placeholder or error drawable.
        Glide.with(restoreViewHolder.adapter.context).load(new File(path)).into(restoreViewHolder.thumbnail);
        // The listener is replaced on each bind so a recycled row opens its current item.
        restoreViewHolder.itemView.setOnClickListener(new FileOpenClickListener(restoreViewHolder, item)); 
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is ignored.
        return new RestoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_restore, viewGroup, false));
    }

    public class RestoreViewHolder extends RecyclerView.ViewHolder {
        // enclosing adapter
        public final RestoreAdapter adapter = RestoreAdapter.this;
        public ImageView thumbnail;
        public TextView fileName;
        public TextView createdDate;
        public TextView fileSize;

        /**
         * Looks up the four views once per holder so binding only sets their content.
         */
        public RestoreViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
            this.fileName = (TextView) view.findViewById(R.id.file_name);
            this.createdDate = (TextView) view.findViewById(R.id.file_created_date);
            this.fileSize = (TextView) view.findViewById(R.id.file_size);
        }
    }
}
