package io.rong.imkit.widget.provider;

import android.app.Activity;
import android.content.Intent;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.message.ImageMessage;

/**
 * Replacement of the RongCloud IM picture button for this project: picks an image with
 * ACTION_GET_CONTENT and sends it as an image message with the picked Uri.
 */
public class ImageInputProvider extends InputProvider.ExtendProvider {

    private static final int REQUEST_IMAGE = 0x52;

    public ImageInputProvider(RongContext context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return "图片";
    }

    @Override
    public void onPluginClick(ConversationFragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onActivityResult(ConversationFragment fragment, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            fragment.sendMessage(ImageMessage.obtain(data.getData()));
        }
    }
}
