package io.rong.imkit.widget.provider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.message.ImageMessage;

/**
 * Replacement of the RongCloud IM camera button for this project: takes a picture with
 * ACTION_IMAGE_CAPTURE, saves the returned shot in the cache directory and sends it as an image
 * message with that file's Uri.
 */
public class CameraInputProvider extends InputProvider.ExtendProvider {

    private static final int REQUEST_CAMERA = 0x53;

    public CameraInputProvider(RongContext context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return "拍照";
    }

    @Override
    public void onPluginClick(ConversationFragment fragment) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(ConversationFragment fragment, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap shot = data.getParcelableExtra("data");
        if (shot == null) {
            return;
        }
        File file = new File(fragment.getActivity().getCacheDir(), "rong-camera-" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        fragment.sendMessage(ImageMessage.obtain(Uri.fromFile(file)));
    }
}
