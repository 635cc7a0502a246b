/*
 * Declares the operations that build and show a dialog, such as titles, messages, icons, text
 * inputs, buttons, list items and custom layouts, most taking callbacks that receive the
 * PinRequestDialog. DialogDefaults holds static wrappers that take the caller's arguments plus an
 * int mask. In each wrapper, every bit it tests replaces the matching argument with a fixed
 * default, and the wrapper then makes one call on the interface. Bits a wrapper does not test
 * leave their arguments as passed, and some flags come from a mask bit alone.
 */
package dralalio.launcher.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import app.core.DialogColor;
import app.core.DialogLayout;
import app.DialogMessage;
import app.DialogInflateCallback;
import app.core.DialogStyle;
import app.core.DialogTag;
import app.core.DialogView;
import app.core.QuadFunction;

import kotlin.jvm.functions.Function4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import dralalio.launcher.R;

import com.google.android.material.textfield.TextInputLayout;

public interface DialogApi {

    void setTitleResource(int resId, Function2<? super PinRequestDialog, ? super View, Unit> listener);

    void addTextInput(CharSequence hint, CharSequence text, boolean multiline, boolean outlined, boolean enabled, QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> changeListener);

    void addButton(int captionResId, int style, boolean dismissOnClick, boolean isNegative, boolean isPrimary, QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> clickListener);

    void setPrompt(CharSequence text, Function2<? super Context, ? super Continuation<? super Drawable>, ?> iconFactory);

    void showInputDialog(CharSequence title, CharSequence message, CharSequence hint, CharSequence prefix, Drawable icon, int inputType, boolean rememberChoice, int positiveCaption, Function4<? super PinRequestDialog, ? super CharSequence, ? super TextInputLayout, ? super EditText, Unit> onPositiveClick, QuadFunction<? super PinRequestDialog, ? super TextInputLayout, ? super EditText, Boolean> onPositiveClickWithValidation, QuadFunction<? super PinRequestDialog, ? super TextInputLayout, ? super EditText, Unit> onTextChanged);

    void setTag(String tag, int key);

    void setText(CharSequence message);

    void addLayout(DialogLayout layoutRes, DialogColor color, boolean showIcon, boolean isForPicking, Function2<? super PinRequestDialog, ? super Continuation<? super Unit>, ?> onInflate, QuadFunction<? super PinRequestDialog, ? super Boolean, ? super Continuation<? super Unit>, ?> onBind);

    void setItems(Function2<? super PinRequestDialog, ? super DialogView, Unit> itemContent);

    void setBackground(DialogColor color, boolean topOnly);

    void addOptionButton(CharSequence text, boolean emphasize, QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> clickListener);

    void addListItem(int titleResId, boolean hideDivider, QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> onClick);

    void setCancelable(boolean cancelable);

    void setTitle(String title);

    void setTitle(int titleResId);

    void setIcon(Drawable icon, boolean tintToColorPrimary, boolean invert);

    void addListPicker(boolean hideConfirmOnSelect, Function2<? super PinRequestDialog, ? super Continuation<? super Unit>, ?> loader, QuadFunction<? super PinRequestDialog, ? super Boolean, ? super Continuation<? super Unit>, ?> onPick);

    Context getContext();

    void setCancelable(int resId, DialogMessage message, boolean cancelable, boolean cancelOnTouchOutside);

    void setAutoDismiss(boolean value);

    void setTitle(int titleResId, boolean multiline, boolean bold);

    DialogBuilder getBuilder();

    void setIcon(Drawable icon, String tag);

    void setIconFactory(boolean adaptive, boolean tintToColorPrimary, Function2<? super Context, ? super Continuation<? super Drawable>, ?> factory);

    void setOnPositive(QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> clickListener);

    void setOnNegative(QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> clickListener);

    void setMessage(int messageResId, boolean selectable, boolean useMonospace);

    void showMessage(CharSequence message, boolean autoDismiss, boolean showDivider);

    void dismiss();

    /**
     * Helpers that fill in default arguments selected by a bit mask.
     */
    final class DialogDefaults {
        /**
         * Mask bit 0x2 clears autoDismiss and 0x4 clears showDivider; no bit touches message, so
         * mask 0x6 calls showMessage(message, false, false).
         */
        public static void showMessageDefaults(DialogApi dialog, CharSequence message, boolean autoDismiss, boolean showDivider, int mask) {
            if ((mask & 0x2) != 0) autoDismiss = false;
            if ((mask & 0x4) != 0) showDivider = false;
            dialog.showMessage(message, autoDismiss, showDivider);
        }

        /**
         * Bits 0x1 through 0x400 each reset one argument in order, skipping 0x8; mask 0xA0 keeps
         * the given title, message and callbacks but uses TYPE_CLASS_TEXT and
         * R.string.button_okay.
         */
        public static void showInputDialogDefaults(DialogApi dialog,
                String title,
                String message,
                String hint,
                Drawable icon,
                int inputType,
                boolean showCheckbox,
                int positiveResId,
                DialogStyle onConfirm,
                QuadFunction onValidate,
                QuadFunction onTextChanged,
                int mask) {
            if ((mask & 0x1) != 0) title = null;
            if ((mask & 0x2) != 0) message = null;
            if ((mask & 0x4) != 0) hint = null;
            if ((mask & 0x10) != 0) icon = null;
            // TYPE_CLASS_TEXT is plain text with no variation or multi-line flags.
            if ((mask & 0x20) != 0) inputType = InputType.TYPE_CLASS_TEXT;
            if ((mask & 0x40) != 0) showCheckbox = false;
            if ((mask & 0x80) != 0) positiveResId = R.string.button_okay;
            if ((mask & 0x100) != 0) onConfirm = null;
            if ((mask & 0x200) != 0) onValidate = null;
            if ((mask & 0x400) != 0) onTextChanged = null;
            // The prefix slot always receives null, so neither an argument nor a mask bit sets it.
            dialog.showInputDialog(title, message, hint, null, icon, inputType, showCheckbox, positiveResId, onConfirm, onValidate, onTextChanged);
        }

        /**
         * isPrimary defaults to true while the other flags default to false; mask 0x14 turns
         * dismissOnClick off and isPrimary on, and keeps the caller's isNegative and listener.
         */
        public static void addButtonDefaults(DialogApi dialog, int captionResId, boolean dismissOnClick, boolean isNegative, boolean isPrimary, QuadFunction clickListener, int mask) {
            if ((mask & 0x4) != 0) dismissOnClick = false;
            if ((mask & 0x8) != 0) isNegative = false;
            if ((mask & 0x10) != 0) isPrimary = true;
            if ((mask & 0x20) != 0) clickListener = null;
            // The style argument is always 0 from this wrapper.
            dialog.addButton(captionResId, 0, dismissOnClick, isNegative, isPrimary, clickListener);
        }

        /**
         * Bits 0x1, 0x2, 0x4 and 0x20 clear hint, text, multiline and the listener.
         */
        public static void addTextInputDefaults(DialogApi dialog, CharSequence hint, CharSequence text, boolean multiline, QuadFunction changeListener, int mask) {
            if ((mask & 0x1) != 0) hint = null;
            if ((mask & 0x2) != 0) text = null;
            if ((mask & 0x4) != 0) multiline = false;
            if ((mask & 0x20) != 0) changeListener = null;
            // The enabled flag comes only from bit 0x10 and outlined is always false; mask 0x11
            // passes a null hint with the field enabled.
            dialog.addTextInput(hint, text, multiline, false, (mask & 0x10) != 0, changeListener);
        }

        /**
         * Only bits 0x8 and 0x10 are tested, so layoutRes, color, showIcon and onBind always pass
         * through unchanged.
         */
        public static void addLayoutDefaults(DialogApi dialog, DialogLayout layoutRes, DialogColor color, boolean showIcon, boolean isForPicking, DialogInflateCallback onInflate, QuadFunction onBind, int mask) {
            if ((mask & 0x8) != 0) isForPicking = false;
            if ((mask & 0x10) != 0) onInflate = null;
            dialog.addLayout(layoutRes, color, showIcon, isForPicking, onInflate, onBind);
        }

        /**
         * Only bit 0x4 is tested, and it turns monospace text off.
         */
        public static void setMessageResourceDefaults(DialogApi dialog, int messageResId, boolean useMonospace, int mask) {
            if ((mask & 0x4) != 0) useMonospace = false;
            // The selectable flag is always false here.
            dialog.setMessage(messageResId, false, useMonospace);
        }

        public static void addOptionButtonDefaults(DialogApi dialog, String text, DialogTag onClick, int mask) {
            if ((mask & 0x1) != 0) text = null;
            if ((mask & 0x4) != 0) onClick = null;
            // Bit 0x2 alone sets emphasize; mask 0x3 adds an emphasized button with null text.
            dialog.addOptionButton(text, (mask & 0x2) != 0, onClick);
        }

        public static void addListItemDefaults(DialogApi dialog, int titleResId, QuadFunction onClick, int mask) {
            if ((mask & 0x4) != 0) onClick = null;
            // hideDivider comes only from bit 0x2, and bit 0x4 drops the click listener.
            dialog.addListItem(titleResId, (mask & 0x2) != 0, onClick);
        }

        /**
         * Takes no mask, so callers cannot change either flag through this wrapper.
         */
        public static void setTitleResourceDefaults(DialogApi dialog, int titleResId) {
            // The title always wraps onto more lines and never shows bold.
            dialog.setTitle(titleResId, true, false);
        }

        public static void setCancelableDefaults(DialogApi dialog, int messageResId, boolean autoDismiss, int mask) {
            if ((mask & 0x4) != 0) autoDismiss = false;
            // Bit 0x8 picks DialogMessages.DEFAULT over null, bit 0x2 alone sets cancelable, and
            // the autoDismiss argument fills the cancelOnTouchOutside slot; mask 0xA passes
            // DEFAULT, cancelable true and autoDismiss as given.
            dialog.setCancelable(messageResId, (mask & 0x8) != 0 ? DialogMessages.DEFAULT : null, (mask & 0x2) != 0, autoDismiss);
        }
    }
}
