/*
 * Opens a restored file in another app: on tap it builds a VIEW intent with a content URI from the
 * app's FileProvider and a wildcard MIME type chosen from the media type, granting the receiver
 * read access.
 */
package app.restore.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.restore.result.MediaItem;

import java.io.File;

public class FileOpenClickListener implements View.OnClickListener { public final RestoreAdapter.RestoreViewHolder holder; public final MediaItem item;
    public FileOpenClickListener(RestoreAdapter.RestoreViewHolder holder, MediaItem item) {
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
        // The authority is the package name plus .fileprovider and must match the provider
        // declared for the app; getUriForFile throws IllegalArgumentException for a file outside
        // its configured paths.
        Uri uri = FileProvider.getUriForFile(context, authority, new File(item.path));
        intent.setDataAndType(uri,mimeType); intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        holder.adapter.context.startActivity(intent);
    }
}
