package dralalio.launcher.dialog;

import app.core.QuadFunction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The entries of an ItemSheet, in the order they were added; each knows its position in the sheet
 * and the layout that shows it.
 */
public final class Entries {

    private Entries() {
    }

    public abstract static class SheetEntry {

        public final int position;
        public final int layout;

        SheetEntry(int position, int layout) {
            // The position must equal the entry's index in the sheet's list: ItemSheetFlow reads
            // entries and their views by it.
            this.position = position;
            this.layout = layout;
        }
    }

    public static final class ButtonEntry extends SheetEntry {

        public final CharSequence text;
        /** Runs with the button's view when it is clicked. */
        public final Function1<? super android.view.View, ?> onClick;

        public ButtonEntry(CharSequence text, int position, int layout, Function1<? super android.view.View, ?> onClick) {
            super(position, layout);
            this.text = text;
            this.onClick = onClick;
        }
    }

    public static final class DividerEntry extends SheetEntry {

        public DividerEntry(int position) {
            // Layout 0 means none of its own; ItemSheetFlow shows its divider layout instead.
            super(position, 0);
        }
    }

    public static final class MessageEntry extends SheetEntry {

        public final CharSequence message;

        public MessageEntry(CharSequence message, int position, int layout) {
            super(position, layout);
            this.message = message;
        }
    }

    /**
     * An item that a tap selects; selection makes a new entry, so a built list is never changed in
     * place.
     */
    public static final class SelectableItem extends SheetEntry {

        public final CharSequence title;
        public final CharSequence subtitle;
        /** Runs with the sheet and the item's view once the view is made, to fill it further. */
        public final QuadFunction factory;
        /** Runs with the item's view and its new selection when a tap changes it. */
        public final Function2 onStateChange;
        public final Object value;
        public final boolean selected;
        /** A radio item is selected alone: selecting it clears the sheet's other radio items. */
        public final boolean isRadio;
        /** A tap on the item also closes a sheet that closes on selection. */
        public final boolean autoDismiss;

        public SelectableItem(CharSequence title, CharSequence subtitle, QuadFunction factory, Function2 onStateChange, int position, Object value, boolean selected, int layout, boolean isRadio, boolean autoDismiss) {
            super(position, layout);
            this.title = title;
            this.subtitle = subtitle;
            this.factory = factory;
            this.onStateChange = onStateChange;
            this.value = value;
            this.selected = selected;
            this.isRadio = isRadio;
            this.autoDismiss = autoDismiss;
        }

        /**
         * Returns a selected copy; this entry stays as it was.
         */
        public SelectableItem select() {
            return withSelected(true);
        }

        public SelectableItem withSelected(boolean selected) {
            // Every field but selected is carried over, so a new field has to be added here too.
            return new SelectableItem(title, subtitle, factory, onStateChange, position, value, selected, layout, isRadio, autoDismiss);
        }
    }
}
