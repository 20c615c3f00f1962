package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

/**
 * Replacement of the RongCloud IM image message for this project: nothing is uploaded, so the
 * "remote" Uri is the picture's own Uri (the picked content or the saved camera shot).
 */
public class ImageMessage extends MessageContent {

    private final Uri mRemoteUri;

    private ImageMessage(Uri remoteUri) {
        mRemoteUri = remoteUri;
    }

    public static ImageMessage obtain(Uri uri) {
        return new ImageMessage(uri);
    }

    public Uri getRemoteUri() {
        return mRemoteUri;
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
