package core;

/**
 * The label of a requested shortcut: its long label, or its short one when it has none.
 */
public final class ShortcutLabelFormatter {

    public static final ShortcutLabelFormatter formatter = new ShortcutLabelFormatter();

    public final CharSequence format(ShortcutRequest request) {
        CharSequence label = request.shortcutInfo.getLongLabel();
        // An empty long label counts as none; the short label returned may itself be null.
        return label != null && label.length() > 0 ? label : request.shortcutInfo.getShortLabel();
    }
}
