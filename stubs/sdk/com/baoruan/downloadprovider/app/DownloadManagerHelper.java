package com.baoruan.downloadprovider.app;

import android.content.Context;
import android.database.Cursor;

import com.baoruan.downloadprovider.DownloadProvider;

import java.io.File;

/**
 * Replacement of the baoruan download helper for this project: finds the file of a download.
 */
public class DownloadManagerHelper {

    /**
     * The destination file of the download with this id, or null for an unknown id.
     */
    public static File findFileById(Context context, long id) {
        Cursor cursor = context.getContentResolver().query(
                DownloadProvider.contentUri(context.getPackageName()).buildUpon().appendPath(String.valueOf(id)).build(),
                null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? new File(cursor.getString(cursor.getColumnIndex(DownloadProvider.COLUMN_DESTINATION))) : null;
        } finally {
            cursor.close();
        }
    }
}
