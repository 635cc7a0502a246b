/*
 * Handles text entered in a PIN request dialog: invoke reads the EditText's text and launches a
 * SubmitInputLambda in the owner's scope with the owner, text, label and dialog, then returns
 * Boolean.FALSE.
 */
package app.core;

import android.widget.EditText;

import dralalio.launcher.dialog.PinRequestDialog;

public final class EditTextDialogLambda extends Lambda implements QuadFunction {

    public final InputController owner;

    public final String label;

    public EditTextDialogLambda(InputController owner,
                                String label) {
        super(3);
        this.owner = owner;
        this.label = label;
    }


    @Override
    public final Object invoke(Object dialog, Object layout, Object input) {
        String text = EditTextUtils.getText((EditText) input);
        BackgroundRunner.launch(this.owner.scope, null, new SubmitInputLambda(this.owner, text, this.label, (PinRequestDialog) dialog, null), 3);
        return Boolean.FALSE;
    }

}
