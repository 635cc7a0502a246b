package app.core;

import kotlin.jvm.functions.Function0;

/**
 * What a prompt goes on with once its Continue button is pressed.
 */
public final class PromptCallback {

    public final Function0<?> onContinue;

    public PromptCallback(Function0<?> onContinue) {
        this.onContinue = onContinue;
    }
}
