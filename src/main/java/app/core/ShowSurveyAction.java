package app.core;

import android.text.InputType;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.dialog.PinRequestDialog;

import kotlin.jvm.functions.Function4;

/**
 * Shows the morning-mode survey: its answer is kept, and the survey counts as taken.
 */
public final class ShowSurveyAction extends SuspendLambda implements Function2 {
    public final MorningModeSurveyController controller;

    public ShowSurveyAction(MorningModeSurveyController controller, Continuation<? super ShowSurveyAction> completion) {
        super(2, completion);
        this.controller = controller;
    }

    @Override
    public final Continuation<?> create(Object value, Continuation<?> completion) {
        return new ShowSurveyAction(this.controller, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((ShowSurveyAction) this.create(receiver, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Runs when the user sends. The answer is saved as given, with no trimming or check for
        // empty text.
        Function4<PinRequestDialog, CharSequence, TextInputLayout, EditText, kotlin.Unit> onSend = (dialog, answer, layout, editText) -> {
            this.controller.settingsStore.saveMorningModeSurvey(answer);
            return kotlin.Unit.INSTANCE;
        };
        // The dialog is only shown here, and the action finishes without waiting for an answer.
        DialogManager.DefaultImpls.show(this.controller.dialogController, api -> {
            // Plain text input, with the send button labelled from button_send.
            api.showInputDialog(api.getContext().getText(R.string.morning_mode_survey_prompt), null, api.getContext().getText(R.string.morning_mode_survey_hint), null, null,
                    InputType.TYPE_CLASS_TEXT, false, R.string.button_send, onSend, null, null);
            return kotlin.Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
