/*
 * Hosts a single Dialog whose text resource comes from the intent extra. DialogHolder wires the
 * dialog's close button, and the dismiss listener finishes the activity, so closing the dialog by
 * any route also ends the screen.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.yy.only.base.R;

/**
 * Shows a help text in a dialog; the screen closes with its dialog.
 */
public class HelpActivity extends Activity {

    Dialog dialog;

    public static void showFloatWindowHelp(Context context) {
        show(context, R.string.help_float_window);
    }

    public static void showCompatibilityHelp(Context context) {
        show(context, R.string.help_compatibility);
    }

    private static void show(Context context, int messageRes) {
        // The new-task flag lets callers pass a context that is not an activity, such as the
        // application.
        context.startActivity(new Intent(context, HelpActivity.class).putExtra("KEY_MESSAGE", messageRes)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_help, null);
        ((TextView) view.findViewById(R.id.tv_help)).setText(getIntent().getIntExtra("KEY_MESSAGE", 0));
        new DialogHolder(this, view);
        dialog = new Dialog(this);
        dialog.setContentView(view);
        // Without this, the empty activity would stay on screen after the dialog goes.
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
