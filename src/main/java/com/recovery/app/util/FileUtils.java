/*
 * Sorts files into media and non-media, formats file sizes for display and copies files.
 * isMediaFile asks getMimeType for a type based on the name's extension, and it reads the file's
 * first bytes only when the extension gives no type. copyFile writes the copy first and then asks
 * the media scanner to index the new path.
 */
package com.recovery.app.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {

    /**
     * Media by extension (image/, video/ or audio/ mime). Files with no known mime type count
     * when their first bytes are an image signature (cache files without an extension).
     */
    public static boolean isMediaFile(File file) {
        // Directories, missing files and empty files are rejected before any read, so an empty
        // file never reaches the byte check.
        if (!file.isFile() || file.length() == 0) {
            return false;
        }
        String mimeType = getMimeType(file.getName());
        if (mimeType != null) {
            return mimeType.startsWith("image/") || mimeType.startsWith("video/") || mimeType.startsWith("audio/");
        }
        // Twelve bytes is the longest signature tested; the last check reads up to index 11.
        byte[] head = new byte[12];
        int n = 0;
        try (InputStream in = new FileInputStream(file)) {
            // One read may return fewer than 12 bytes, or -1 for an empty stream. n holds that
            // count, bytes past it stay zero, and so each signature longer than two bytes checks n
            // before it reads those bytes.
            n = in.read(head);
        } catch (IOException e) {
            return false;
        }
        // Every signature needs at least its first two bytes, so a short read counts as not media.
        if (n < 2) {
            return false;
        }
        int b0 = head[0] & 0xff, b1 = head[1] & 0xff;
        return (b0 == 0xff && b1 == 0xd8)
                || (b0 == 0x89 && b1 == 'P' && n >= 4 && head[2] == 'N' && head[3] == 'G')
                || (b0 == 'G' && b1 == 'I' && n >= 4 && head[2] == 'F' && head[3] == '8')
                || (b0 == 'B' && b1 == 'M')
                || (n >= 12 && b0 == 'R' && b1 == 'I' && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P');
    }

    public static String getMimeType(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // A name with no dot, such as "notes", or one ending in a dot, such as "notes.", has no
        // extension and gives null. The extension is lowercased, so "IMG.JPG" is looked up as
        // "jpg".
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
    }

    public static String getFileSize(File file) {
        double size = file.length();
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // The size is divided by 1024 until it is below 1024 or the unit is GB. For example, 1536
        // bytes becomes 1.5 in KB, and 5000 GB stays in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Plain bytes print as a whole number, e.g. 512 gives "512 B". Larger units get one
        // decimal, e.g. "1.5 KB", and Locale.US keeps the decimal mark a dot.
        return unit == 0 ? ((long) size) + " B" : String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    public static void copyFile(File src, File dst, Context context) throws IOException {
        File parent = dst.getParentFile();
        // Only a missing parent is created; if mkdirs fails, the copy stops before any file is
        // opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, so the loop copies chunks of up to 8192 bytes
            // until then.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        // The scan is requested after try-with-resources has closed both streams, so the scanner
        // sees the complete file; no callback is passed, so nothing waits for the result.
        MediaScannerConnection.scanFile(context, new String[]{dst.getPath()}, null, null);
    }
}
