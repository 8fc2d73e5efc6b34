/*
 * Opens a grid tile's file in another app with a VIEW intent, following the same steps as
 * FileOpenClickListener but reaching the context through a GridAdapter holder.
 */
package app.restore.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.restore.result.MediaItem;

import java.io.File;

public class ItemOpenClickListener implements View.OnClickListener {
    public final GridAdapter.GridViewHolder holder;
    public final MediaItem item;


    public ItemOpenClickListener(GridAdapter.GridViewHolder holder, MediaItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String mimeType = MediaItem.MediaType.Video == item.mediaType ? "video/*" : MediaItem.MediaType.Audio == item.mediaType ? "audio/*" : "image/*";
        Context context = holder.adapter.context;
        String authority = holder.adapter.context.getApplicationContext().getPackageName() + ".fileprovider";
        // The authority must match the FileProvider declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, authority, new File(item.path));
        intent.setDataAndType(uri,mimeType);
        // Without this flag the receiving app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        holder.adapter.context.startActivity(intent);
    }
}
