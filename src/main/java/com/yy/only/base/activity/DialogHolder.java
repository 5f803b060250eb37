package com.yy.only.base.activity;

import android.view.View;

import com.yy.only.base.R;

/**
 * Binds the help dialog's close button to a callback that dismisses the parent's dialog.
 */
final class DialogHolder {
    final HelpActivity parent;

    DialogHolder(HelpActivity parent, View dialogView) {
        this.parent = parent;
        // This runs before the parent has created its dialog, so the dialog can only be looked up
        // when the button is tapped.
        final DialogCallback callback = new DialogDismissCallback(this);
        dialogView.findViewById(R.id.btn_close).setOnClickListener(v -> callback.onClose());
    }
}
