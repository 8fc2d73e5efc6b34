/*
 * Lists the media files found under the directory that x9.n0 returns for
 * "MediaRecoveryDir/Recovery", shown in a vertical list with dividers. onCreate sets up the views
 * and starts loader 22. The loader walks the folder tree through collectFiles on a worker thread,
 * and showResults puts the items into a RestoreAdapter. The permission result either shows a toast
 * or runs the loader again, and Glide's memory is released when the system signals memory
 * pressure.
 */
package com.ralravio.mediarecovery.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.restore.ui.RestoreAdapter;
import app.restore.result.MediaItem;

import com.recovery.app.util.FileUtils;

import g.e.b.e.f.g.x9;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pro.mediarestore.ralravio.audiorestore.R;

/**
 * Acts as its own loader callbacks, so loader 22 reports its result back to onLoadFinished here.
 */
public class RestoredMediaActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<List<MediaItem>> {
    public View errorView;
    public ContentLoadingProgressBar loadingBar;
    public RecyclerView recyclerView;

    /**
     * Used by the loader's worker thread; it returns collectFiles' result for the given folder,
     * starting from a new list.
     */
    public static List listRestoredFiles(RestoredMediaActivity restoredMediaActivity, List list, File file) {
        return restoredMediaActivity.collectFiles(null, file);
    }

    @Override
    public void onLoadFinished(Loader<List<MediaItem>> loader, List<MediaItem> data) {
        showResults(data);
    }

    @Override
    public Loader<List<MediaItem>> onCreateLoader(int id, Bundle args) {
        return new AsyncTaskLoader<List<MediaItem>>(this) {
            @Override
            protected void onStartLoading() {
                // Hides the list and shows the progress bar before the walk. forceLoad is what
                // actually starts loadInBackground; without it no data would be delivered.
                errorView.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                forceLoad();
            }

            @Override
            public List<MediaItem> loadInBackground() {
                // Runs off the main thread, so a deep folder walk does not block the UI.
                return listRestoredFiles(RestoredMediaActivity.this, null, new File(x9.n0("MediaRecoveryDir/Recovery")));
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoaderReset(Loader<List<MediaItem>> loader) {
    }

    /**
     * The first call creates loader 22; later calls restart it, which drops the old result and
     * walks the folder again. The same id must be used everywhere, or a second loader would be
     * created.
     */
    public final void startLoader() {
        Bundle args = new Bundle();
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        if (loaderManager.getLoader(22) == null) {
            loaderManager.initLoader(22, args, this);
        } else {
            loaderManager.restartLoader(22, args, this);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        x9.x(this, 631);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees Glide's in-memory image cache when the system runs low on memory.
        Glide.get(this).clearMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_restored_media);

        x9.x(this, 631);

        setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));
        // getSupportActionBar is non-null because the toolbar was installed on the line before.
        getSupportActionBar().setTitle(R.string.title_restore);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The message, progress bar and list all start hidden; onStartLoading and showResults
        // decide what becomes visible.
        errorView = findViewById(R.id.error_message);
        errorView.setVisibility(View.GONE);
        loadingBar = (ContentLoadingProgressBar) findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.GONE);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.recyclerView.getContext(), layoutManager.getOrientation());
        this.recyclerView.addItemDecoration(dividerItemDecoration);
        this.recyclerView.setVisibility(View.GONE);
        LoaderManager.getInstance(this).initLoader(22, null, this);
        // Loader 22 was just created, so this call takes the restart branch and begins a fresh
        // walk.
        startLoader();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When x9.y0 returns false, a toast says storage permission is needed; otherwise the
        // folder is listed again.
        if (!x9.y0(this, permissions, grantResults)) {
            Toast.makeText(this, "We can't restore image without read/write storage permission!", Toast.LENGTH_LONG).show();
        } else {
            startLoader();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level on to Glide so it can shrink its caches to match.
        Glide.get(this).onTrimMemory(level);
        Glide.get(this).onTrimMemory(level);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Always hides the progress bar. For a null or empty list, the list view stays hidden and the
     * other views keep their current state.
     */
    public void showResults(List<MediaItem> restoredMediaList) {
        this.loadingBar.setVisibility(View.GONE);
        if (restoredMediaList != null && restoredMediaList.size() > 0) {
            this.errorView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.recyclerView.setAdapter(new RestoreAdapter(this, restoredMediaList));
        }
    }

    /**
     * Depth-first walk that appends to one shared list: each subdirectory recurses with the same
     * list, and files that FileUtils.isMediaFile rejects are skipped. listFiles returns null for a
     * non-directory or an unreadable one, and an exception also leaves files null; in either case
     * the list comes back unchanged.
     */
    public final List<MediaItem> collectFiles(List<MediaItem> list, File toCollect) {
        if (list == null) {
            list = new ArrayList<>();
        }
        File[] files = null;
        try {
            files = toCollect.listFiles();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!(files == null || files.length <= 0)) {
            for (File file : files) {
                if (file != null) {
                    if (file.isDirectory()) {
                        collectFiles(list, file);
                    } else if (FileUtils.isMediaFile(file)) {
                        // The type defaults to Photo. A MIME type containing "video/" makes it
                        // Video, otherwise one containing "audio/" makes it Audio; for example
                        // "audio/mpeg" gives Audio, and a null MIME type stays Photo.
                        MediaItem.MediaType mediaType = MediaItem.MediaType.Photo;
                        String mimeType = FileUtils.getMimeType(file.getAbsolutePath());
                        if (mimeType != null && mimeType.contains("video/")) {
                            mediaType = MediaItem.MediaType.Video;
                        } else {
                            String audioMimeType = FileUtils.getMimeType(file.getAbsolutePath());
                            if (audioMimeType != null && audioMimeType.contains("audio/")) {
                                mediaType = MediaItem.MediaType.Audio;
                            }
                        }

                        // Each item records the absolute path, file name, extension taken from the
                        // path by MimeTypeMap, last-modified time, size and parent folder.
                        list.add(new MediaItem(mediaType, file.getAbsolutePath(), file.getName(), MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()), file.lastModified(), FileUtils.getFileSize(file), file.getAbsoluteFile().getParentFile()));
                    }
                }
            }
        }
        return list;
    }

}
