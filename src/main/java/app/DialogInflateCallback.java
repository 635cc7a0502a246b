package app;

import app.core.tm9ohsrg4nt4M1;

/**
 * What a layout added to a dialog runs once it is inflated: a suspend function of the dialog.
 */
public interface DialogInflateCallback extends tm9ohsrg4nt4M1 {
}
