package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.message.LocationMessage;

/**
 * Replacement of the RongCloud IM location button for this project: asks the app's
 * RongIM.LocationProvider for a place; the message its callback returns is sent into this
 * conversation. Without a provider the tap does nothing.
 */
public class LocationInputProvider extends InputProvider.ExtendProvider {

    public LocationInputProvider(RongContext context) {
        super(context);
    }

    @Override
    public String getTitle() {
        return "位置";
    }

    @Override
    public void onPluginClick(final ConversationFragment fragment) {
        RongIM.LocationProvider provider = RongIM.getLocationProvider();
        if (provider == null) {
            return;
        }
        provider.onStartLocation(fragment.getActivity(), new RongIM.LocationProvider.LocationCallback() {
            @Override
            public void onSuccess(LocationMessage message) {
                fragment.sendMessage(message);
            }
        });
    }
}
