/*
 * Hands a URL to the system DownloadManager, which saves the file in the public Downloads folder
 * under a name taken from the URL's last path segment, with a MIME type guessed from that name's
 * extension.
 */
package com.velbetix.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.velbetix.R;

public class DownloadUtils {

    public static void startDownload(Context context, String url) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri urlDownload = Uri.parse(url);

        if (urlDownload != null) {

            if (urlDownload.getLastPathSegment() != null) {
                // The decoded last segment can contain a slash that came from an encoded %2F;
                // replacing it keeps the name a single file in Downloads. A URL without a path,
                // such as a bare host, has no last segment, and nothing is downloaded.
                String fileName = urlDownload.getLastPathSegment().replaceAll("/", "_");

                DownloadManager.Request request = new DownloadManager.Request(urlDownload);
                request.setTitle(fileName);
                request.setMimeType(getMimeType(fileName));
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(true);
                request.allowScanningByMediaScanner();
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                // The toast appears only when the request was actually enqueued; without a
                // DownloadManager the call does nothing visible.
                if (downloadManager != null) {
                    downloadManager.enqueue(request);
                    Toast.makeText(context, R.string.downloading, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Receives a file name despite the parameter's name. It returns null when the extension is
     * missing or unknown to MimeTypeMap, and that null is then passed to setMimeType.
     */
    private static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }
}
