package app;

import kotlin.jvm.functions.Function2;

/**
 * What a layout added to a dialog runs once it is inflated: a suspend function of the dialog.
 */
public interface DialogInflateCallback extends Function2 {
}
