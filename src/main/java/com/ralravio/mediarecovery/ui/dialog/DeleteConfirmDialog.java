/*
 * Confirmation dialog that, on Delete, removes from disk up to count of the screen's selected
 * files. It stores how many were removed in the screen's pendingCount before dismissing.
 */
package com.ralravio.mediarecovery.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ralravio.mediarecovery.main.ResultActivity;
import com.ralravio.mediarecovery.ui.callback.ConfirmCallback;

import app.restore.result.MediaItem;

import java.io.File;
import java.util.List;

import pro.mediarestore.ralravio.audiorestore.R;

/**
 * Asks before deleting the first count selected files. On Delete it removes them and sets the
 * screen's pendingCount, so its dismiss listener prunes the list; Cancel only closes.
 */
public class DeleteConfirmDialog extends Dialog {
    public final ConfirmCallback callback;
    public final int count;

    public DeleteConfirmDialog(Context context, ConfirmCallback callback, int count) {
        super(context);
        this.callback = callback;
        this.count = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete_confirm);
        ((TextView) findViewById(R.id.delete_message)).setText(getContext().getResources().getQuantityString(R.plurals.delete_confirm_message, count, count));
        findViewById(R.id.delete_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.delete_confirm).setOnClickListener(v -> {
            // The callback must be a ResultActivity; the cast gives access to its adapter and
            // pendingCount.
            ResultActivity activity = (ResultActivity) callback;
            List<MediaItem> items = activity.adapter.getSelectedItems();
            int deleted = 0;
            // The bound is the smaller of count and the current selection size, so a selection
            // that shrank after the dialog opened is not overrun.
            for (int i = 0; i < Math.min(count, items.size()); i++) {
                if (new File(items.get(i).path).delete()) {
                    deleted++;
                }
            }
            // Only successful deletes are counted: with count 3 and one delete failing,
            // pendingCount is 2.
            activity.pendingCount = deleted;
            dismiss();
        });
    }
}
