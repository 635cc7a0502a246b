package app.core;

import android.content.pm.ShortcutInfo;

/**
 * A shortcut that the launcher was asked to open, with the message that tells why it is not
 * available when it is disabled.
 */
public final class ShortcutRequest {

    public final ShortcutInfo shortcutInfo;
    public final CharSequence message;

    public ShortcutRequest(ShortcutInfo shortcutInfo) {
        this.shortcutInfo = shortcutInfo;
        // Can be null, since a shortcut may have no disabled message.
        this.message = shortcutInfo.getDisabledMessage();
    }
}
