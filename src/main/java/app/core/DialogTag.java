package app.core;

/**
 * What an option button of a dialog runs: a suspend function of the dialog and the button.
 */
public interface DialogTag extends QuadFunction {
}
