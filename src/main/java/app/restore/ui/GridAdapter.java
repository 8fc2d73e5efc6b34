/*
 * Shows a list of MediaItems as thumbnails in a RecyclerView; each tile loads its file through
 * Glide and, when tapped, opens it in another app through ItemOpenClickListener. All rows use one
 * layout, so the view type is ignored.
 */
package app.restore.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.restore.result.MediaItem;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import pro.mediarestore.ralravio.audiorestore.R;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<MediaItem> items;

    public Context context;


    public GridAdapter(Context context, ArrayList<MediaItem> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
        MediaItem item = this.items.get(index);
        // The placeholder shows while loading; no error drawable is set here.
        Glide.with(gridViewHolder.adapter.context).load(new File(item.path))
                .placeholder(R.drawable.placeholder)
                .into(gridViewHolder.thumbnail);
        // The listener is replaced on each bind because holders are recycled for other items.
        gridViewHolder.itemView.setOnClickListener(new ItemOpenClickListener(gridViewHolder, item));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_restore, viewGroup, false);
        return new GridViewHolder(itemView);
    }

    /**
     * Keeps its adapter so the click listener can reach the adapter's context.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        // enclosing adapter
        public final GridAdapter adapter = GridAdapter.this;

        public ImageView thumbnail;

        public GridViewHolder(View view) {
            super(view);

            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);

        }
    }
}
