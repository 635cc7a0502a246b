package dralalio.launcher.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core.BackgroundRunner;
import app.core.ContextScope;
import app.core.DialogColor;
import app.core.DialogHost;
import app.core.DialogLayout;
import app.core.DialogView;
import app.core.ObjectWrapper;
import app.core.ProjectContinuation;
import app.core.QuadFunction;
import kotlin.jvm.functions.Function4;
import app.DialogMessage;

import dralalio.launcher.R;
import dralalio.launcher.purchase.ui.SheetView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The dialog that DialogApi's builder calls fill: a sheet over the host's activity with an icon,
 * title, message, the added inputs, layouts and list items, and a row of buttons. A button or item
 * runs its action on the activity's main-thread scope; one without an action closes the dialog.
 */
public final class PinRequestDialog extends AbstractTimedDialog<DialogBuilder> implements DialogApi {

    public final DialogView frame;
    public final SheetView sheet;
    public final View header;
    public final ImageView icon;
    public final TextView title;
    public final TextView message;
    public final LinearLayout items;
    public final LinearLayout buttons;
    /** The scope that the dialog's actions run on. */
    public final ContextScope mainScope;

    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;
    /** When set, every button, option and list item also closes the dialog. */
    public boolean autoDismiss;
    public MaterialButton positiveButton;
    public MaterialButton negativeButton;

    public PinRequestDialog(DialogHost host, DialogBuilder builder, DialogPayload payload) {
        super(host, builder, payload);
        // Actions run on the scope wrapped from the activity.
        this.mainScope = ObjectWrapper.wrap(this.view);
        LayoutInflater inflater = LayoutInflater.from(this.view);
        this.frame = (DialogView) inflater.inflate(R.layout.dialog_frame, null);
        this.sheet = this.frame.findViewById(R.id.sheet_view);
        // Attached to the content, so the views below are found from the frame.
        inflater.inflate(R.layout.dialog_pin_request, this.frame.findViewById(R.id.dialog_content), true);
        this.header = this.frame.findViewById(R.id.dialog_header);
        this.icon = this.frame.findViewById(R.id.dialog_icon);
        this.title = this.frame.findViewById(R.id.dialog_title);
        this.message = this.frame.findViewById(R.id.dialog_message);
        this.items = this.frame.findViewById(R.id.dialog_items);
        this.buttons = this.frame.findViewById(R.id.dialog_buttons);
        this.frame.findViewById(R.id.dismiss_view).setOnClickListener(v -> {
            // Either flag false keeps the dialog open on a tap outside.
            if (this.cancelable && this.cancelOnTouchOutside) {
                dismiss();
            }
        });
        host.prepare(this, this.frame);
    }

    /** The continuation a coroutine hands an action, as the project's continuation types. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static ProjectContinuation continuation(Object completion) {
        return ProjectContinuation.of((kotlin.coroutines.Continuation) completion);
    }

    /** Runs a click action with this dialog and the view on the main-thread scope. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void run(QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> action, View view) {
        // The action is launched, not awaited: the click returns at once, and a dismiss after it
        // does not wait for it.
        BackgroundRunner.launch(this.mainScope, null, (scope, completion) -> ((QuadFunction) action).invoke(this, view, continuation(completion)), 3);
    }

    private void onClick(View view, QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> action, boolean dismissOnClick) {
        view.setOnClickListener(v -> {
            // The action is launched before the dismiss, so it still starts when the tap closes
            // the dialog.
            if (action != null) {
                run(action, v);
            }
            // A view without an action only closes the dialog; one with an action closes it when
            // asked or when autoDismiss is set.
            if (action == null || dismissOnClick || this.autoDismiss) {
                dismiss();
            }
        });
    }

    private void showText(TextView view, CharSequence text) {
        view.setText(text);
        // Null text hides the view so it takes no space.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitleResource(int resId, Function2<? super PinRequestDialog, ? super View, Unit> listener) {
        setTitle(resId);
        if (listener != null) {
            // The listener runs at once with the title view, after the title is set.
            listener.invoke(this, this.title);
        }
    }

    @Override
    public void addTextInput(CharSequence hint, CharSequence text, boolean multiline, boolean outlined, boolean enabled, QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> changeListener) {
        TextInputLayout layout = addInput(hint, multiline ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : InputType.TYPE_CLASS_TEXT);
        EditText editText = layout.getEditText();
        editText.setText(text);
        editText.setEnabled(enabled);
        if (outlined) {
            // Without outlined, the layout keeps its default box.
            layout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
        }
        // The watcher is added after the initial text is set, so that text doesn't run the
        // listener.
        if (changeListener != null) {
            onTextChanged(editText, () -> run(changeListener, editText));
        }
    }

    private TextInputLayout addInput(CharSequence hint, int inputType) {
        TextInputLayout layout = new TextInputLayout(this.view);
        TextInputEditText editText = new TextInputEditText(layout.getContext());
        editText.setInputType(inputType);
        // Added as the layout's child, the field is what getEditText returns.
        layout.addView(editText);
        layout.setHint(hint);
        this.items.addView(layout);
        return layout;
    }

    private static void onTextChanged(EditText editText, Runnable listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the text, including ones made in code.
                listener.run();
            }
        });
    }

    @Override
    public void addButton(int captionResId, int style, boolean dismissOnClick, boolean isNegative, boolean isPrimary, QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> clickListener) {
        // A given style wins; 0 falls back to the filled style for a primary button and borderless
        // otherwise.
        MaterialButton button = new MaterialButton(this.view, null, style != 0 ? style : isPrimary ? R.attr.materialButtonStyle : R.attr.borderlessButtonStyle);
        button.setText(captionResId);
        onClick(button, clickListener, dismissOnClick);
        // The negative button goes first, at the start of the row.
        if (isNegative) {
            this.negativeButton = button;
            this.buttons.addView(button, 0);
        } else {
            this.positiveButton = button;
            this.buttons.addView(button);
        }
    }

    @Override
    public void setPrompt(CharSequence text, Function2<? super Context, ? super Continuation<? super Drawable>, ?> iconFactory) {
        setText(text);
        if (iconFactory != null) {
            // Without a factory the icon is left as it was.
            setIconFactory(false, false, iconFactory);
        }
    }

    @Override
    public void showInputDialog(CharSequence title, CharSequence message, CharSequence hint, CharSequence prefix, Drawable icon, int inputType, boolean rememberChoice, int positiveCaption, Function4<? super PinRequestDialog, ? super CharSequence, ? super TextInputLayout, ? super EditText, Unit> onPositiveClick, QuadFunction<? super PinRequestDialog, ? super TextInputLayout, ? super EditText, Boolean> onPositiveClickWithValidation, QuadFunction<? super PinRequestDialog, ? super TextInputLayout, ? super EditText, Unit> onTextChanged) {
        showText(this.title, title);
        showText(this.message, message);
        if (icon != null) {
            setIcon(icon, false, false);
        }
        TextInputLayout layout = addInput(hint, inputType);
        layout.setPrefixText(prefix);
        EditText editText = layout.getEditText();
        editText.setSelectAllOnFocus(rememberChoice);
        if (onTextChanged != null) {
            // The validator runs on every change to the text.
            TextFieldValidator validator = new TextFieldValidator((QuadFunction) onTextChanged, this, layout, editText);
            onTextChanged(editText, validator::invoke);
        }
        // Added with no action, which would close the dialog on any tap; the listener set below
        // replaces that one.
        addButton(positiveCaption, 0, false, false, true, null);
        // The validation decides whether the dialog submits and closes; without one it always does.
        this.positiveButton.setOnClickListener(v -> {
            // A failed validation keeps the dialog open with nothing submitted.
            if (onPositiveClickWithValidation == null || onPositiveClickWithValidation.invoke(this, layout, editText)) {
                if (onPositiveClick != null) {
                    // The text is read when the button is tapped.
                    new TextInputAction((Function4) onPositiveClick, this, layout, editText).invoke(editText.getText());
                }
                dismiss();
            }
        });
    }

    @Override
    public void setTag(String tag, int key) {
        // View.setTag(int, Object) needs an application resource id as the key.
        this.frame.setTag(key, tag);
    }

    @Override
    public void setText(CharSequence message) {
        showText(this.message, message);
    }

    @Override
    public void addLayout(DialogLayout layoutRes, DialogColor color, boolean showIcon, boolean isForPicking, Function2<? super PinRequestDialog, ? super Continuation<? super Unit>, ?> onInflate, QuadFunction<? super PinRequestDialog, ? super Boolean, ? super Continuation<? super Unit>, ?> onBind) {
        // Inflated against the items for its layout params, then added below.
        View layout = LayoutInflater.from(this.view).inflate(layoutRes.layoutRes, this.items, false);
        if (color != null) {
            // Without a colour the layout keeps its own background.
            layout.setBackgroundColor(color.color);
        }
        this.items.addView(layout);
        // Each added layout sets the icon's visibility; the last call wins.
        this.icon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        // The layout is filled once inflated, then bound, in that order.
        DialogSteps.launch(this.mainScope,
                onInflate == null ? null : completion -> ((Function2) onInflate).invoke(this, continuation(completion)),
                onBind == null ? null : (inflated, completion) -> ((QuadFunction) onBind).invoke(this, isForPicking, continuation(completion)));
    }

    /** What the dialog runs with its frame when it is dismissed. */
    @Override
    public void setItems(Function2<? super PinRequestDialog, ? super DialogView, Unit> itemContent) {
        // Only one dismiss listener is kept: a later call replaces it.
        this.dialog.dismissListener = itemContent;
    }

    @Override
    public void setBackground(DialogColor color, boolean topOnly) {
        if (topOnly) {
            // The colour must not be null; topOnly colours only the header, otherwise the sheet's
            // fill and the header stays as it was.
            this.header.setBackgroundColor(color.color);
        } else {
            this.sheet.shapeDrawable.setFillColor(ColorStateList.valueOf(color.color));
        }
    }

    @Override
    public void addOptionButton(CharSequence text, boolean emphasize, QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> clickListener) {
        MaterialButton button = new MaterialButton(this.view, null, emphasize ? R.attr.materialButtonStyle : R.attr.materialButtonOutlinedStyle);
        button.setText(text);
        // Never closes by itself unless it has no action or autoDismiss is set.
        onClick(button, clickListener, false);
        // Option buttons fill the width of the items.
        this.items.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addListItem(int titleResId, boolean hideDivider, QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> onClick) {
        View item = LayoutInflater.from(this.view).inflate(R.layout.dialog_list_item, this.items, false);
        item.findViewById(R.id.list_item_divider).setVisibility(hideDivider ? View.GONE : View.VISIBLE);
        ((TextView) item.findViewById(R.id.list_item_title)).setText(titleResId);
        // A list item closes the dialog only without an action or with autoDismiss.
        onClick(item, onClick, false);
        this.items.addView(item);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // The outside-tap handler reads this on each tap.
        this.cancelable = cancelable;
    }

    @Override
    public void setTitle(String title) {
        showText(this.title, title);
    }

    @Override
    public void setTitle(int titleResId) {
        showText(this.title, getContext().getText(titleResId));
    }

    @Override
    public void setIcon(Drawable icon, boolean tintToColorPrimary, boolean invert) {
        // Inverted, the icon takes the colour on primary over a primary background.
        int primary = MaterialColors.getColor(this.icon, R.attr.colorPrimary);
        // The primary background stays once set; a later non-inverted icon keeps it.
        if (invert) {
            icon.setTint(MaterialColors.getColor(this.icon, R.attr.colorOnPrimary));
            this.icon.setBackgroundColor(primary);
        } else if (tintToColorPrimary) {
            icon.setTint(primary);
        }
        this.icon.setImageDrawable(icon);
        // An icon always makes the view visible, even after a layout hid it.
        this.icon.setVisibility(View.VISIBLE);
    }

    @Override
    public void addListPicker(boolean hideConfirmOnSelect, Function2<? super PinRequestDialog, ? super Continuation<? super Unit>, ?> loader, QuadFunction<? super PinRequestDialog, ? super Boolean, ? super Continuation<? super Unit>, ?> onPick) {
        // The loader fills the dialog's list; a pick is confirmed with the positive button, or at
        // once when the button is hidden.
        if (hideConfirmOnSelect && this.positiveButton != null) {
            // Only a positive button added before this call is hidden.
            this.positiveButton.setVisibility(View.GONE);
        }
        // The loader must not be null; onPick starts only after it returns.
        DialogSteps.launch(this.mainScope,
                completion -> ((Function2) loader).invoke(this, continuation(completion)),
                onPick == null ? null : (loaded, completion) -> ((QuadFunction) onPick).invoke(this, hideConfirmOnSelect, continuation(completion)));
    }

    @Override
    public Context getContext() {
        return this.view;
    }

    /** The label that an app's icon takes in this dialog when its activity gives none: the launcher's. */
    public CharSequence getAppLabelSource() {
        // The label of the application that holds this context.
        return this.view.getApplicationInfo().loadLabel(this.view.getPackageManager());
    }

    /** The message from a resource, how it shows, and whether the dialog can be cancelled. */
    @Override
    public void setCancelable(int resId, DialogMessage message, boolean cancelable, boolean cancelOnTouchOutside) {
        // The message is set before the style applies, so the style works on the new text.
        showText(this.message, getContext().getText(resId));
        if (message != null) {
            message.apply(this.message);
        }
        this.cancelable = cancelable;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    public void setAutoDismiss(boolean value) {
        this.autoDismiss = value;
    }

    /** The title from a resource; it wraps onto more lines when asked, and shows bold. */
    @Override
    public void setTitle(int titleResId, boolean multiline, boolean bold) {
        setTitle(titleResId);
        // Single line unless multiline is asked.
        this.title.setSingleLine(!multiline);
        if (bold) {
            // Keeps the title's typeface family and makes it bold.
            this.title.setTypeface(this.title.getTypeface(), Typeface.BOLD);
        }
    }

    @Override
    public DialogBuilder getBuilder() {
        return this.dialog;
    }

    @Override
    public void setIcon(Drawable icon, String tag) {
        setIcon(icon, false, false);
        // The tag becomes the icon's spoken description.
        this.icon.setContentDescription(tag);
    }

    @Override
    public void setIconFactory(boolean adaptive, boolean tintToColorPrimary, Function2<? super Context, ? super Continuation<? super Drawable>, ?> factory) {
        // An adaptive icon is clipped to the icon view's outline.
        this.icon.setClipToOutline(adaptive);
        // The drawable is applied only after the factory returns; a null drawable leaves the
        // current icon.
        DialogSteps.launch(this.mainScope,
                completion -> ((Function2) factory).invoke(getContext(), continuation(completion)),
                (icon, completion) -> {
                    if (icon != null) {
                        setIcon((Drawable) icon, tintToColorPrimary, false);
                    }
                    return kotlin.Unit.INSTANCE;
                });
    }

    @Override
    public void setOnPositive(QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> clickListener) {
        // Only reaches a positive button already added, and replaces the listener addButton set;
        // before addButton this does nothing.
        if (this.positiveButton != null) {
            onClick(this.positiveButton, clickListener, false);
        }
    }

    @Override
    public void setOnNegative(QuadFunction<? super PinRequestDialog, ? super View, ? super Continuation<? super Unit>, ?> clickListener) {
        // Only reaches a negative button already added, and replaces the listener addButton set;
        // before addButton this does nothing.
        if (this.negativeButton != null) {
            onClick(this.negativeButton, clickListener, false);
        }
    }

    @Override
    public void setMessage(int messageResId, boolean selectable, boolean useMonospace) {
        showText(this.message, getContext().getText(messageResId));
        this.message.setTextIsSelectable(selectable);
        // The typeface is always set, so a message typeface set earlier is replaced.
        this.message.setTypeface(useMonospace ? Typeface.MONOSPACE : Typeface.DEFAULT);
    }

    @Override
    public void showMessage(CharSequence message, boolean autoDismiss, boolean showDivider) {
        showText(this.message, message);
        // autoDismiss is read at click time, so this applies to views added earlier too.
        this.autoDismiss = autoDismiss;
        if (showDivider) {
            View divider = new View(this.view);
            // Keeps the colour's RGB and masks its alpha with 0x1f: an opaque colour gives alpha
            // 31 of 255, about 12%.
            divider.setBackgroundColor(MaterialColors.getColor(divider, R.attr.colorOnSurface) & 0x1fffffff);
            // At index 0, above every item, one pixel high.
            this.items.addView(divider, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public void dismiss() {
        this.host.dismiss(this);
    }
}
