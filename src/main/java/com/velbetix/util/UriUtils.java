/*
 * Manages temporary files under the external storage app folder's tmp directory and exposes them
 * as shareable URIs. getTempDirectory creates the folders, getTempFile and getTempFileUri name a
 * file there, getUri wraps it, setUriPermission grants access through an intent, and
 * removeTempFiles or removeTempUri clean up. getPathFromUri maps a URI back to a file path.
 */
package com.velbetix.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.loader.content.CursorLoader;

import com.velbetix.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {

    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.velbetix.provider", file);
        }
        return Uri.fromFile(file);
    }

    public static File getTempFileDirectory(Context context) {
        File mediaFile = new File(Environment.getExternalStorageDirectory() + File.separator + context.getString(R.string.app_name));
        if (!mediaFile.exists()) {
            mediaFile.mkdir();
        }
        mediaFile = new File(mediaFile + File.separator + "tmp");
        if (!mediaFile.exists()) {
            mediaFile.mkdir();
        }
        return mediaFile;
    }

    public static String getTempDirectory(Context context) {
        File mediaFile = new File(Environment.getExternalStorageDirectory() + File.separator + context.getString(R.string.app_name));
        if (!mediaFile.exists()) {
            mediaFile.mkdir();
        }
        mediaFile = new File(mediaFile + File.separator + "tmp");
        if (!mediaFile.exists()) {
            mediaFile.mkdir();
        }
        return mediaFile.getPath();
    }

    /**
     * Only names the file: ext ".jpg" at millisecond 12345 gives tmp_12345.jpg, so the extension
     * must carry its own dot. Nothing is created on disk.
     */
    public static Uri getTempFileUri(Context context, String ext) {
        File file = new File(getTempDirectory(context), "tmp_" + String.valueOf(System.currentTimeMillis()) + ext);
        return getUri(context, file);
    }

    public static File getTempFile(Context context, String ext) {
        return new File(getTempDirectory(context), "tmp_" + String.valueOf(System.currentTimeMillis()) + ext);
    }

    /**
     * Deletes only the direct entries of the tmp folder; a null listFiles result, when the folder
     * cannot be listed, is skipped.
     */
    public static void removeTempFiles(Context context) {
        File[] files = new File(getTempDirectory(context)).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Names the file at the root of external storage rather than in tmp, so removeTempFiles does
     * not reach it; removeTempUri does.
     */
    public static Uri generateTempUri(Context context, String ext) {
        File file = new File(Environment.getExternalStorageDirectory(), "tmp_" + String.valueOf(System.currentTimeMillis()) + ext);
        return getUri(context, file);
    }

    /**
     * Tries the content resolver first; if that throws, the URI path is treated as a file path and
     * deleted directly. A null uri does nothing.
     */
    public static void removeTempUri(Context context, Uri uri) {
        if (uri != null) {
            try {
                context.getContentResolver().delete(uri, null, null);
            } catch (Exception e) {
                File img = new File(uri.getPath());
                if (img.exists())
                    img.delete();
            }
        }
    }

    /**
     * Both branches add read and write grant flags. Below Lollipop the URI is also set as
     * ClipData, since grant flags cover URIs held in the intent's data and ClipData.
     */
    public static void setUriPermission(Context context, Intent intent, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent.setClipData(ClipData.newUri(context.getContentResolver(), context.getString(R.string.app_name), uri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    public static void revokeUriPermission(Context context, Uri uri) {
        context.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        String path = uri.getPath();
        String result = path;
        // For paths holding external_files only the display name is read and joined to the tmp
        // folder, assuming the file lives there: display name a.jpg gives <tmp>/a.jpg. With no row
        // the raw URI path is kept.
        if (path.contains("external_files")) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndexOrThrow("_display_name");
                    result = UriUtils.getTempDirectory(context) + "/" + cursor.getString(index);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else {
            Cursor cursor = null;
            String column = "_data";
            try {
                // loadInBackground runs the query synchronously on the calling thread; a missing
                // _data column makes getColumnIndexOrThrow throw, and that is not caught here.
                cursor = new CursorLoader(context, uri, null, null, null, null).loadInBackground();
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(column);
                    result = cursor.getString(column_index);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return result;
    }

    /**
     * Copies in 1 KB chunks into a new tmp_<millis>.jpg file; try-with-resources closes both
     * streams, and any exception yields null.
     */
    public static File copyImageToTempFile(Context context, File file) {
        try {
            File temp = UriUtils.getTempFile(context, ".jpg");
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }

            return temp;
        } catch (Exception e) {
            return null;
        }
    }
}
