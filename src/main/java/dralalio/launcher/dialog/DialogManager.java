package dralalio.launcher.dialog;

import app.core.DialogModel;

import kotlin.jvm.functions.Function1;

/**
 * Shows the launcher's dialogs in the activity that the dialog host holds.
 */
public interface DialogManager {

    /**
     * Shows the model's dialog; with replace, the dialog shown last is dismissed first. A group
     * tag, when given, becomes the model's back-stack group.
     */
    void show(DialogModel model, boolean replace, Object groupTag);

    /** The manager and lifecycle that the presenters of its dialogs take. */
    AbstractTimedDialog.DialogPayload getPayload();

    /**
     * show with its default arguments: each set bit of the mask, from 2 on, takes the default of
     * that argument (replace true, no group tag).
     */
    final class Companion {
        public static void show(DialogManager manager, DialogModel model, boolean replace, Object groupTag, int mask) {
            // Bit 1 is replace and bit 2 the group tag; e.g. mask 6 shows with replace true and no
            // tag, whatever was passed.
            if ((mask & 0x2) != 0) replace = true;
            if ((mask & 0x4) != 0) groupTag = null;
            manager.show(model, replace, groupTag);
        }
    }

    final class DefaultImpls {
        /**
         * Shows a PinRequestDialog that the builder fills, in place of the dialog shown last.
         */
        public static void show(DialogManager manager, Function1<? super DialogApi, ?> builder) {
            // Replace is true, so the dialog shown last is dismissed first; no group tag is given.
            manager.show(new DialogBuilder(manager.getPayload(), builder), true, null);
        }
    }
}
