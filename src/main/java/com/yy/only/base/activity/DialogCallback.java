package com.yy.only.base.activity;

/**
 * What a dialog's close button does.
 */
interface DialogCallback {
    /**
     * Called on a tap of the dialog's close button.
     */
    void onClose();
}
