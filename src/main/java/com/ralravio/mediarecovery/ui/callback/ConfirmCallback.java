package com.ralravio.mediarecovery.ui.callback;

/**
 * Marks the screen a DeleteConfirmDialog works for (a ResultActivity).
 */
public interface ConfirmCallback {
}
