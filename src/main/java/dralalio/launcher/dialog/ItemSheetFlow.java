package dralalio.launcher.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.BackgroundRunner;
import app.core.DialogHost;
import app.core.DialogView;
import app.core.ObjectWrapper;
import app.core.ProjectContinuation;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an ItemSheet's built entries under its title, over the host's activity. A tap on an item
 * changes the sheet's selection, which the sheet reports when it is dismissed; a tap outside the
 * sheet dismisses it.
 */
public final class ItemSheetFlow<ItemId> extends AbstractTimedDialog<ItemSheet<ItemId>> {

    public final ItemSheet.BuilderResult<ItemId> result;
    public final DialogView frame;
    /** The view of each entry, at the entry's position. */
    public final List<View> entryViews = new ArrayList<>();

    public ItemSheetFlow(DialogHost host, ItemSheet<ItemId> sheet, DialogPayload payload, ItemSheet.BuilderResult<ItemId> result) {
        super(host, sheet, payload);
        this.result = result;
        LayoutInflater inflater = LayoutInflater.from(this.view);
        this.frame = (DialogView) inflater.inflate(R.layout.dialog_frame, null);
        LinearLayout content = this.frame.findViewById(R.id.dialog_content);
        TextView title = (TextView) inflater.inflate(R.layout.dialog_sheet_title, content, false);
        title.setText(result.title);
        content.addView(title);
        for (Entries.SheetEntry entry : result.items) {
            // Layout 0, as a divider entry has, falls back to the divider layout.
            View entryView = inflater.inflate(entry.layout != 0 ? entry.layout : R.layout.dialog_divider, content, false);
            bind(entry, entryView);
            // Views are kept in list order, so an entry's view sits at its position only while
            // positions run 0, 1, 2… in that order.
            this.entryViews.add(entryView);
            content.addView(entryView);
        }
        // The dismiss view takes a tap outside the sheet.
        this.frame.findViewById(R.id.dismiss_view).setOnClickListener(v -> dismiss());
        host.prepare(this, this.frame);
    }

    private void bind(Entries.SheetEntry entry, View entryView) {
        if (entry instanceof Entries.ButtonEntry) {
            Entries.ButtonEntry button = (Entries.ButtonEntry) entry;
            ((TextView) entryView).setText(button.text);
            // The handler runs first, then the sheet always closes, with or without a handler.
            entryView.setOnClickListener(v -> {
                if (button.onClick != null) {
                    button.onClick.invoke(v);
                }
                dismiss();
            });
        } else if (entry instanceof Entries.MessageEntry) {
            ((TextView) entryView).setText(((Entries.MessageEntry) entry).message);
        } else if (entry instanceof Entries.SelectableItem) {
            Entries.SelectableItem item = (Entries.SelectableItem) entry;
            TextView title = entryView.findViewById(R.id.tile_title);
            TextView subtitle = entryView.findViewById(R.id.tile_subtitle);
            title.setText(item.title);
            subtitle.setText(item.subtitle);
            subtitle.setVisibility(item.subtitle == null ? View.GONE : View.VISIBLE);
            showSelected(entryView, item.selected);
            // Only the position is kept, so a later tap reads the current copy of the entry from
            // the list.
            entryView.setOnClickListener(v -> pick(item.position));
            if (item.factory != null) {
                // The factory runs with the sheet and this view once the view exists; the tap
                // handler is already set.
                BackgroundRunner.launch(ObjectWrapper.wrap(this.view), null, (scope, completion) -> item.factory.invoke(this.dialog, entryView, ProjectContinuation.of(completion)), 3);
            }
        }
    }

    private static void showSelected(View entryView, boolean selected) {
        CompoundButton indicator = entryView.findViewById(R.id.tile_indicator);
        if (indicator != null) {
            indicator.setChecked(selected);
        }
    }

    private void select(int position, boolean selected) {
        // Entries aren't changed in place: the copy replaces the entry, and its indicator follows.
        Entries.SelectableItem item = (Entries.SelectableItem) this.result.items.get(position);
        this.result.items.set(position, item.withSelected(selected));
        showSelected(this.entryViews.get(position), selected);
    }

    /**
     * A tap selects a radio item and clears the other radio items; it toggles any other item.
     */
    public void pick(int position) {
        List<Entries.SheetEntry> items = this.result.items;
        Entries.SelectableItem item = (Entries.SelectableItem) items.get(position);
        // A radio tap always selects, even an item already selected; any other item flips.
        boolean selected = item.isRadio || !item.selected;
        if (item.isRadio) {
            // Loops over a copy, as select writes into items while the loop runs; a selected
            // tapped radio item is cleared here, then selected again.
            for (Entries.SheetEntry other : new ArrayList<>(items)) {
                if (other instanceof Entries.SelectableItem && ((Entries.SelectableItem) other).isRadio && ((Entries.SelectableItem) other).selected) {
                    select(other.position, false);
                }
            }
        }
        select(position, selected);
        // The selection is recomputed from the whole list after the change, and the sheet is
        // marked changed.
        this.dialog.selectedItems = ItemSheet.selectedValues(items);
        this.dialog.dirty = true;
        if (item.onStateChange != null) {
            // The handler sees the new state after the views show it.
            item.onStateChange.invoke(this.entryViews.get(position), selected);
        }
        // Closes only when both the item and the sheet ask for it.
        if (item.autoDismiss && this.result.closeOnSelection) {
            dismiss();
        }
    }

    public void dismiss() {
        this.host.dismiss(this);
    }
}
