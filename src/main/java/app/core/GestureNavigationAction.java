/*
 * Fills a dialog about gesture navigation: it sets a title, message and two buttons, then routes
 * item selection to a dismiss handler.
 */
package app.core;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogApi;

public final class GestureNavigationAction extends Lambda implements Function1 {
    public final NavigationHost host;

    public GestureNavigationAction(NavigationHost host) {
        // Passes 1 to the base type, matching the single argument that apply takes.
        super(1);
        this.host = host;
    }

    @Override
    public final Object apply(Object apiObj) {
        // The cast throws unless the caller passes a DialogApi.
        DialogApi api = (DialogApi) apiObj;
        api.setTitle(R.string.dialog_gesture_navigation_title);
        DialogApi.DialogDefaults.setCancelableDefaults(api, R.string.dialog_xiaomi_gesture_navigation_message, false, 6);
        DialogApi.DialogDefaults.addButtonDefaults(api, R.string.button_learn_more, false, false, false, new LearnMoreAction(null), 30);
        DialogApi.DialogDefaults.addListItemDefaults(api, R.string.button_dismiss, null, 6);
        // The host given to the constructor reaches the dismiss handler here, so selection is
        // handled through it.
        api.setItems(new DismissHandler(host));
        return Unit.INSTANCE;
    }
}
