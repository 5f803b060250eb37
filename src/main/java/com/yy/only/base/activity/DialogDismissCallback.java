/*
 * Closes the dialog kept by the given holder's parent whenever the callback reports a close.
 */
package com.yy.only.base.activity;

final class DialogDismissCallback implements DialogCallback {
    final DialogHolder owner;

    DialogDismissCallback(DialogHolder dialogHolder) {
        this.owner = dialogHolder;
    }

    @Override
    public final void onClose() {
        this.owner.parent.dialog.dismiss();
    }
}
