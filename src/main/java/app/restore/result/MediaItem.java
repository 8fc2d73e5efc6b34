/*
 * Holds one found media file for the result and restore lists: its type, path, display strings,
 * date and folder, plus a checked flag the result adapter toggles for selection. Two items are
 * equal when their paths are equal.
 */
package app.restore.result;

import java.io.File;
import java.io.Serializable;

public class MediaItem extends ResultItem implements Serializable {

    public MediaType mediaType;
    public String path;
    public String title;
    public String extension;
    public String label;
    public long dateAdded;
    /**
     * Display text, shown as-is by the adapters rather than computed from the file.
     */
    public String size;
    public File folder;

    public boolean checked = false;

    public MediaItem(MediaType mediaType, String path, String title, String extension, long dateAdded, String size, File folder) {
        this.mediaType = mediaType;
        this.path = path;
        this.title = title;
        this.extension = extension;
        this.dateAdded = dateAdded;
        this.size = size;
        this.folder = folder;
    }

    public enum MediaType { Video, Photo, Audio }

    @Override
    public int getViewType() { 
        return TYPE_ITEM;
    }
    @Override
    public boolean equals(Object o) {
        if (o instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem) o;
            return this.path.equals(mediaItem.path);
        }
        return false;
    }
}
