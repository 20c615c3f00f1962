package io.rong.imkit.widget.provider;

import android.content.Intent;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationFragment;

/**
 * Replacement of the RongCloud IM kit input providers for this project: an ExtendProvider is one
 * button under the conversation's input row. A tap calls onPluginClick with the conversation
 * screen; results of what it starts come back through onActivityResult.
 */
public abstract class InputProvider {

    public InputProvider(RongContext context) {
    }

    public abstract static class ExtendProvider extends InputProvider {

        public ExtendProvider(RongContext context) {
            super(context);
        }

        /**
         * The button's word.
         */
        public abstract String getTitle();

        public abstract void onPluginClick(ConversationFragment fragment);

        public void onActivityResult(ConversationFragment fragment, int requestCode, int resultCode, Intent data) {
        }
    }
}
