package dralalio.launcher.ui;

import android.text.TextUtils;

/**
 * The text of the launcher's sheet buttons.
 */
public final class ButtonText {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /** A button's text: the given one, or the fallback when it is empty. */
        public CharSequence resolveText(CharSequence text, CharSequence fallback) {
            // TextUtils.isEmpty treats null and a zero-length text alike, so both give the
            // fallback, which may itself be null.
            return TextUtils.isEmpty(text) ? fallback : text;
        }
    }
}
