package com.baoruan.downloadprovider.app;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.baoruan.downloadprovider.DownloadProvider;

/**
 * Replacement of the baoruan download manager for this project: enqueue hands the request to
 * the app's DownloadProvider (authority "<package>.downloads", declared in the manifest), which
 * downloads the URL into the destination file on a background thread and then broadcasts
 * "android.intent.action.DOWNLOAD_COMPLETE" (or "android.intent.action.DOWNLOAD_FAILED") with the
 * long extra "extra_download_id" = the id enqueue returned.
 */
public class DownloadManager {

    private final ContentResolver mResolver;
    private final String mPackageName;

    public DownloadManager(ContentResolver resolver, String packageName) {
        mResolver = resolver;
        mPackageName = packageName;
    }

    public long enqueue(Request request) {
        ContentValues values = new ContentValues();
        values.put(DownloadProvider.COLUMN_URI, request.mUri.toString());
        values.put(DownloadProvider.COLUMN_DESTINATION, request.mDestinationUri.getPath());
        Uri row = mResolver.insert(DownloadProvider.contentUri(mPackageName), values);
        return ContentUris.parseId(row);
    }

    public static class Request {

        private final Uri mUri;
        private Uri mDestinationUri;

        public Request(Uri uri) {
            mUri = uri;
        }

        /**
         * A file:// Uri; the file is created, with its directories, when the download ends.
         */
        public void setDestinationUri(Uri destinationUri) {
            mDestinationUri = destinationUri;
        }
    }
}
