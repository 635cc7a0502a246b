/*
 * Fills in a DialogApi passed as the receiver. It sets the email title, applies the email-required
 * message and cancel settings through the defaults helper, and adds a continue button whose
 * ContinueAction carries the stored callback.
 */
package app.core;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogApi;

/**
 * Configures the prompt that asks for the user's email before continuing.
 */
public final class EmailPromptAction extends FunctionBase implements UnaryFunction {
    public final PromptCallback callback;

    public EmailPromptAction(PromptCallback callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object receiver) {
        // The receiver must be a DialogApi; any other type throws ClassCastException.
        DialogApi dialog = (DialogApi) receiver;
        dialog.setTitle(R.string.account_please_enter_email);
        DialogApi.DialogDefaults.setCancelableDefaults(dialog, R.string.purchase_email_required, false, 6);
        DialogApi.DialogDefaults.addButtonDefaults(dialog, R.string.button_continue, false, false, false, new ContinueAction(this.callback, null), 30);
        return Done.INSTANCE;
    }
}
