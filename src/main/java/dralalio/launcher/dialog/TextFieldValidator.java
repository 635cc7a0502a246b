/*
 * Binds a validation callback to one dialog, input layout and edit text at construction, and
 * invoke later passes those three stored objects to it.
 */
package dralalio.launcher.dialog;

import android.widget.EditText;

import app.BaseValidator;
import app.core.QuadFunction;
import app.core.ValidationListener;

import kotlin.Unit;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Calls the validator with the dialog, input layout and edit text it was
 * created with.
 */
public final class TextFieldValidator extends BaseValidator implements ValidationListener {
    public final QuadFunction<PinRequestDialog, TextInputLayout, EditText, Boolean> validator;
    public final PinRequestDialog receiver;
    public final TextInputLayout layout;
    public final EditText editText;

    public TextFieldValidator(final QuadFunction<? super PinRequestDialog, ? super TextInputLayout, ? super EditText, Boolean> validator,
                       final PinRequestDialog dialog,
                       final TextInputLayout layout,
                       final EditText text) {
        super(0);
        // The cast drops the wildcards so invoke can pass the stored objects without further
        // casts.
        this.validator = (QuadFunction<PinRequestDialog, TextInputLayout, EditText, Boolean>) validator;
        this.receiver = dialog;
        this.layout = layout;
        this.editText = text;
    }

    @Override
    public Object invoke() {
        // The Boolean the validator returns is discarded; invoke always yields Unit.INSTANCE.
        validator.invoke(receiver, layout, editText);
        return Unit.INSTANCE;
    }
}
