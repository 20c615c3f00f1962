package com.baoruan.downloadprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the replacement of the baoruan download manager for this project: the provider behind
 * DownloadManager (authority "<package>.downloads"; the app's manifest declares it). Each insert
 * is one download (COLUMN_URI to the file COLUMN_DESTINATION) run on its own thread with
 * HttpURLConnection; at the end it broadcasts, to this app only,
 * "android.intent.action.DOWNLOAD_COMPLETE" or, when the request fails,
 * "android.intent.action.DOWNLOAD_FAILED" (the partial file is removed), each with the long extra
 * "extra_download_id". A query of content://<authority>/downloads/<id> gives the destination.
 */
public class DownloadProvider extends ContentProvider {

    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_DESTINATION = "destination";

    private static final String ACTION_DOWNLOAD_COMPLETE = "android.intent.action.DOWNLOAD_COMPLETE";
    private static final String ACTION_DOWNLOAD_FAILED = "android.intent.action.DOWNLOAD_FAILED";
    private static final String EXTRA_DOWNLOAD_ID = "extra_download_id";

    private final Map<Long, String> mDestinations = new HashMap<>();
    private long mNextId = 1;

    public static Uri contentUri(String packageName) {
        return Uri.parse("content://" + packageName + ".downloads/downloads");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final long id;
        synchronized (this) {
            id = mNextId++;
            mDestinations.put(id, values.getAsString(COLUMN_DESTINATION));
        }
        final String source = values.getAsString(COLUMN_URI);
        final File destination = new File(values.getAsString(COLUMN_DESTINATION));
        final Context context = getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = download(source, destination);
                Intent intent = new Intent(done ? ACTION_DOWNLOAD_COMPLETE : ACTION_DOWNLOAD_FAILED);
                intent.setPackage(context.getPackageName());
                intent.putExtra(EXTRA_DOWNLOAD_ID, id);
                context.sendBroadcast(intent);
            }
        }, "download-" + id).start();
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{COLUMN_DESTINATION});
        String destination = mDestinations.get(ContentUris.parseId(uri));
        if (destination != null) {
            cursor.addRow(new Object[]{destination});
        }
        return cursor;
    }

    private static boolean download(String source, File destination) {
        HttpURLConnection connection = null;
        try {
            // The URL may hold Chinese characters; they are sent percent-encoded.
            Uri uri = Uri.parse(source);
            URL url = new URL(new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), uri.getQuery(), null)
                    .toASCIIString());
            connection = (HttpURLConnection) url.openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            destination.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException | java.net.URISyntaxException e) {
            destination.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
