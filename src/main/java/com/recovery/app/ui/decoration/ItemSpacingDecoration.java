package com.recovery.app.ui.decoration;

import android.content.Context;

import com.ralravio.mediarecovery.ui.decoration.GridSpacingDecoration;

/**
 * GridSpacingDecoration with the gap given as a dimension resource.
 */
public class ItemSpacingDecoration extends GridSpacingDecoration {
    public ItemSpacingDecoration(Context context, int dimenRes) {
        super(context.getResources().getDimensionPixelSize(dimenRes));
    }
}
