/*
 * Opens a local file by path in whichever app handles ACTION_VIEW for its type. The file is
 * wrapped in a content Uri from this app's FileProvider, its MIME type comes from its extension,
 * and a toast is shown when no app can open it.
 */
package com.jalvivan.excelpay.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Opens a local file in another app through the app's FileProvider.
 */
public class FileOpenUtil {

    public static void openFileByPath(Context context, String path) {
        File file = new File(path);
        // FileProvider throws IllegalArgumentException when the file is not under a path
        // configured for this authority.
        Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.jalvivan.excelpay.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(file.getName()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A non-Activity context has no task to start into, so NEW_TASK is required here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.shortShowStr(context, "没有可以打开此文件的应用");
        }
    }

    private static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0) {
            String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type != null) {
                return type;
            }
        }
        return "*/*";
    }
}
