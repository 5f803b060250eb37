/*
 * Shows a rationale dialog that cannot be cancelled; its OK button requests coarse location, and
 * the screen finishes when the matching result arrives.
 */
package com.yy.only.base.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.yy.only.base.R;

/**
 * Asks for the location permission after a dialog; closes on the answer.
 */
public class PermissionActivity extends Activity {

    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this).setMessage(R.string.permission_rationale)
                .setPositiveButton(android.R.string.ok, new PermissionRequestClickListener(this)).setCancelable(false).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The screen closes on the answer whether or not the permission was granted; results for
        // other request codes leave it open.
        if (requestCode == 10160) {
            finish();
        }
    }
}
