package app.core;

/**
 * A layout resource that a dialog's builder adds to the dialog.
 */
public final class DialogLayout {

    public final int layoutRes;

    public DialogLayout(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
