/*
 * A one-argument callback that takes each text value it receives and forwards it to a
 * four-argument validator, along with the PinRequestDialog, TextInputLayout and EditText captured
 * at construction, then returns Unit.
 */
package dralalio.launcher.dialog;

import android.widget.EditText;

import core.Function1;
import kotlin.jvm.functions.Function4;
import core.Lambda;
import core.Unit;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAction extends Lambda implements Function1 {
    public final Function4<PinRequestDialog, CharSequence, TextInputLayout, EditText, Unit> validator;
    public final PinRequestDialog owner;
    public final TextInputLayout layout;
    public final EditText editText;

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a CharSequence throws ClassCastException here.
        CharSequence it = (CharSequence) obj;
        this.validator.invoke(this.owner, it, this.layout, this.editText);
        return Unit.INSTANCE;
    }

    public TextInputAction(Function4<? super PinRequestDialog, ? super CharSequence, ? super TextInputLayout, ? super EditText, Unit> validator, PinRequestDialog owner, TextInputLayout layout, EditText editText) {
        // 1 is the arity that Lambda records for this callback.
        super(1);
        // The wildcard-typed validator is narrowed with an unchecked cast so that invoke can pass
        // the exact argument types.
        this.validator = (Function4<PinRequestDialog, CharSequence, TextInputLayout, EditText, Unit>) validator;
        this.owner = owner;
        this.layout = layout;
        this.editText = editText;
    }
}
