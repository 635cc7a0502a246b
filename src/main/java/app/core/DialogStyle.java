package app.core;

/**
 * What an input dialog runs with the typed text when it is confirmed: a function of the dialog,
 * the text, its input layout and its edit text.
 */
public interface DialogStyle extends kotlin.jvm.functions.Function4 {
}
