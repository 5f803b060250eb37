/*
 * An IntentService that receives an AppModel as a serializable extra and streams its download URL
 * into files/PACKAGE.apk on the service's worker thread. It then starts the system package
 * installer on that file. Callers go through startDownload, and requests are handled one at a
 * time.
 */
package com.yy.only.base.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.yy.only.base.ad.model.AppModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an app's package into app storage, then asks the system to install it.
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    public static void startDownload(Context context, AppModel appModel) {
        context.startService(new Intent(context, DownloadService.class).putExtra("KEY_APP", appModel));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppModel app = (AppModel) intent.getSerializableExtra("KEY_APP");
        // Naming the file after the package means a later download of the same app overwrites the
        // earlier file.
        File file = new File(getFilesDir(), app.getPackageName() + ".apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(app.getDownloadUrl()).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int count; (count = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, count);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e("DownloadService", "download failed: " + app.getDownloadUrl(), e);
            // A failed transfer removes the partial file and skips the installer.
            file.delete();
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
