/*
 * Dismisses the dialog and asks the system for the activity's permissions. The result comes back
 * to the activity's permission-result callback with request code 10160.
 */
package com.yy.only.base.activity;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    final PermissionActivity activity;

    PermissionRequestClickListener(PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        ActivityCompat.requestPermissions(this.activity, this.activity.permissions, 10160);
    }
}
