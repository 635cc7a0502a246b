package app.core;

import android.widget.EditText;

/**
 * Reads an edit text for the project's files.
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    public static String getText(EditText editText) {
        // valueOf turns a null text into the string "null", not into a null reference.
        return String.valueOf(editText.getText());
    }
}
