package dralalio.launcher.dialog;

import android.text.method.LinkMovementMethod;

import app.DialogMessage;

/**
 * The ways a dialog's message shows.
 */
public final class DialogMessages {

    /** The message's links open when tapped. */
    public static final DialogMessage DEFAULT = message -> message.setMovementMethod(LinkMovementMethod.getInstance());

    /**
     * No instances: the class only holds the message styles.
     */
    private DialogMessages() {
    }
}
