package dralalio.launcher.dialog;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A settings sheet: an ItemSheet whose builder adds a category title, hints, switches and items,
 * each under its preference key. A switch stores nothing itself: its click handler gets the new
 * state.
 */
public class DialogPrefs extends ItemSheet<Object> {

    public DialogPrefs(Context context, AbstractTimedDialog.DialogPayload payload, Function1<? super PrefItem, ?> initializer) {
        // The builder gets ItemSheet's item type; the cast to this PrefItem holds only while the
        // sheet's items come from createPrefItem.
        super(context, payload, (core.Function1<ItemSheet<Object>.PrefItem, core.Unit>) prefItem -> {
            initializer.invoke((PrefItem) prefItem);
            return core.Unit.INSTANCE;
        });
    }

    @Override
    public PrefItem createPrefItem() {
        return new PrefItem(this.context);
    }

    public class PrefItem extends ItemSheet<Object>.PrefItem {

        /** Whether the category's own entry takes clicks; its items take theirs either way. */
        public boolean clickable = true;

        public PrefItem(Context context) {
            super(context);
        }

        public final void setCategory(int titleRes) {
            setTitleRes(titleRes);
        }

        public final void addSpacer() {
            addDivider();
        }

        public static void addHint(PrefItem prefItem, int textRes) {
            ItemSheet.PrefItem.addMessageRes(prefItem, textRes);
        }

        public static DialogIcon icon(int drawableRes) {
            return new DialogIcon(drawableRes);
        }

        /**
         * Adds a switch. Set bits of the mask take an argument's default: bit 2 the title (from
         * titleRes, always), bit 3 summaryRes (none), bit 4 the summary (from summaryRes), bit 5
         * the icon (none).
         */
        public static void addSwitch(PrefItem prefItem, String key, int titleRes, int summaryRes, String summary, DialogIcon icon, Function2<? super View, ? super Boolean, ?> onChange, boolean checked, int mask) {
            // Bit 3 clears summaryRes before bit 4 reads it, so with both set (mask 24) the
            // subtitle is null.
            if ((mask & 8) != 0) summaryRes = 0;
            // Without bit 4 the given summary string is used and summaryRes is ignored.
            CharSequence subtitle = (mask & 16) != 0 ? prefItem.text(summaryRes) : summary;
            // Adapts the handler to the core type; the casts hold only while the sheet calls back
            // with a View and a Boolean.
            core.Function2<Object, Object, Object> onStateChange = (view, selected) -> onChange.invoke((View) view, (Boolean) selected);
            // Bit 5 wins over a given icon: with it set, no icon is passed.
            prefItem.addSelectableEntry(1, key, prefItem.text(titleRes), subtitle, (mask & 32) != 0 ? null : icon, onStateChange, checked, false);
        }

        /**
         * Adds an item that runs its click handler: ItemSheet's plain item. The mask is addSwitch's,
         * with bit 1 for titleRes (none, the title is given), bit 6 for no click handler and bit 7
         * for closing the sheet on click.
         */
        public static void addItem(PrefItem prefItem, String key, int titleRes, String title, int summaryRes, String summary, DialogIcon icon, Function1<? super View, ?> onClick, int mask) {
            // Adapts the handler to the core type; the mask is passed on unread.
            core.Function1<Object, Object> click = view -> onClick.invoke((View) view);
            ItemSheet.PrefItem.addPlainItem(prefItem, key, titleRes, title, summaryRes, summary, icon, click, mask);
        }

        /**
         * Resource 0 stands for none and gives null instead of a failed lookup.
         */
        private CharSequence text(int res) {
            return res == 0 ? null : this.context.getText(res);
        }
    }
}
