/*
 * Handles a tap on a result tile: when the adapter has a callback, it shows the ResultActivity's
 * bottom panel and previews the item, then makes the item the adapter's single selection. Photos
 * load into the image preview alone; video and audio load the file into the preview and start
 * playback in the activity's video view with a media controller. The selection change runs even
 * without a callback.
 */
package app.restore.result;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;

import com.ralravio.mediarecovery.main.ResultActivity;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

import pro.mediarestore.ralravio.audiorestore.R;

public class ResultItemClickListener implements View.OnClickListener {
    public final ResultAdapter.MediaViewHolder holder;
    public final MediaItem item;

    public ResultItemClickListener(ResultAdapter.MediaViewHolder holder, MediaItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ResultAdapter.ResultCallback resultCallback = this.holder.adapter.callback;
        if (resultCallback != null) {
            ResultActivity resultActivity = (ResultActivity) resultCallback;
            MediaItem mediaItem = this.item;

            resultActivity.bottomSlideView.setVisibility(mediaItem != null ? View.VISIBLE : View.GONE);

            if (mediaItem.mediaType == MediaItem.MediaType.Photo) {
                resultActivity.videoPlayer.setVisibility(View.GONE);
                resultActivity.photoPreview.setVisibility(View.VISIBLE);
                // CENTER_INSIDE fits the whole photo without cropping, while other types use
                // CENTER_CROP behind the player.
                resultActivity.photoPreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                RequestBuilder<Drawable> placeholderRequest = Glide.with(resultActivity)
                        .load(new File(mediaItem.path))
                        .placeholder(R.drawable.placeholder_color)
                        .error(R.drawable.placeholder_color);

                placeholderRequest.into(resultActivity.photoPreview);
            } else {
                String path = mediaItem.path;
                resultActivity.videoPlayer.setVisibility(View.VISIBLE);
                resultActivity.photoPreview.setVisibility(View.VISIBLE);
                resultActivity.photoPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RequestBuilder<Drawable> placeholderRequest = Glide.with(resultActivity).load(new File(path)).placeholder(R.drawable.placeholder_color).error(R.drawable.placeholder_color);

                placeholderRequest.into(resultActivity.photoPreview);

                // A new controller is built on each tap and anchored to the player so its controls
                // lay out over the video.
                MediaController mc = new MediaController(resultActivity);
                mc.setAnchorView(resultActivity.videoPlayer);
                Uri videoUri = Uri.parse(path);
                resultActivity.videoPlayer.setMediaController(mc);
                resultActivity.videoPlayer.setVideoURI(videoUri);
                resultActivity.videoPlayer.requestFocus();
                // Playback starts at once; audio files also play through this video view.
                resultActivity.videoPlayer.start();
            }
        }
        // Unchecks the previous selection first so only one item is checked; tapping the same tile
        // again leaves it checked.
        if (this.holder.adapter.selectedItem != null) {
            this.holder.adapter.selectedItem.checked = false;
        }
        this.holder.adapter.selectedItem = this.item;
        this.item.checked = true;
        // Full refresh redraws the select icon of both the old and the new tile.
        this.holder.adapter.notifyDataSetChanged();
    }
}
