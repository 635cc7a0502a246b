/*
 * Builds a bottom-sheet dialog from a list of entries and reports which selectable values end up
 * chosen. build() gives a fresh PrefItem builder to the initializer, which sets a title and
 * appends buttons, dividers, messages and selectable tiles. build() then freezes these into a
 * BuilderResult, records the selected values as a baseline and clears dirty. createPresenter()
 * builds and hands the result to ItemSheetFlow. onDismiss() reads the stored result, dirty and
 * selectedItems to decide whether to call the multi-selection callback, so it does nothing until
 * build() has run.
 */
package dralalio.launcher.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import core.CollectionsKt;
import core.Continuation;
import app.core.DialogHost;
import app.core.DialogModel;
import core.Function1;
import core.Function2;
import app.core.ModuleRegistry;
import app.core.ObjectsUtils;
import app.core.QuadFunction;
import core.ToStringHelper;
import core.Unit;
import app.core.ValidationListener;

import dralalio.launcher.R;
import dralalio.launcher.ui.ButtonText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public class ItemSheet<ItemId> extends DialogModel {

    public final Context context;
    public final AbstractTimedDialog.DialogPayload payload;
    /**
     * Invoked once per build() with a new PrefItem, so entries from earlier builds never pile up.
     */
    public final Function1<PrefItem, Unit> initializer;

    /**
     * Null until build() runs; onDismiss and toString both test it for that.
     */
    public BuilderResult<ItemId> result;
    /**
     * Cleared by every build(); when set, onDismiss reports the selection even if
     * ignoreSelectionOnDismiss is true.
     */
    public boolean dirty;
    /**
     * Starts as ModuleRegistry.EMPTY_ITEMS and is replaced by the selected values on each build();
     * this is the collection handed to the callback on dismiss.
     */
    public Collection<? extends ItemId> selectedItems;

    public ItemSheet(Context context, AbstractTimedDialog.DialogPayload payload, Function1<? super PrefItem, Unit> initializer) {

        this.context = context;
        this.payload = payload;
        // Unchecked cast that narrows the wildcard so the field can be invoked with a PrefItem.
        this.initializer = (Function1<PrefItem, Unit>) initializer;
        this.selectedItems = ModuleRegistry.EMPTY_ITEMS;
    }

    /**
     * Builder that the initializer fills. Entries are appended in call order, and each one is
     * given the list size just before its add, so its stored index equals its position in items.
     */
    public class PrefItem {

        public final Context context;
        public CharSequence title;
        /**
         * Holds Entries.SheetEntry objects; build() passes this same list into BuilderResult
         * rather than a copy.
         */
        public final ArrayList items;
        /**
         * Always true here; it is copied unchanged into BuilderResult.
         */
        public final boolean tintSmallImage;
        /**
         * Defaults to true and is copied into BuilderResult.
         */
        public boolean closeOnSelection;
        public Function2<? super ItemSheet<ItemId>, ? super Collection<? extends ItemId>, Unit> multiSelectionCompleteCallback;
        /**
         * When true, onDismiss reports only if dirty is set; the two callback setters below each
         * set this flag.
         */
        public boolean ignoreSelectionOnDismiss;
        public Object backStackGroupTag;
        /**
         * Post-incremented by createIdentifier, so it equals the number of identifiers handed out:
         * three calls yield ids 0, 1 and 2 and leave it at 3. build() passes it on as
         * gradientDrawableCount.
         */
        public int nextId;
        public boolean showProBadge;

        public PrefItem(Context context) {

            this.context = context;
            this.items = new ArrayList();
            this.tintSmallImage = true;
            this.closeOnSelection = true;
        }

        public final void setTitle(CharSequence title) {

            // The title may be set only once; a second call throws, unless the first one set it to
            // null through getText.
            if (this.title != null) {
                throw new IllegalArgumentException("Title already set".toString());
            }
            this.title = title;
        }

        public final void setTitleRes(int titleResId) {

            this.setTitle(this.context.getText(titleResId));
        }

        public final ItemIdentifier createIdentifier(int itemType) {

            return new ItemIdentifier(itemType, this.nextId++, null);
        }

        /**
         * Replaces every unselected SelectableItem whose value equals the argument with its
         * select() copy, not only the first match. Entries already selected, and all other
         * entries, including other radio items, are left as they are.
         */
        public final void selectItem(ItemId value) {

            List<Entries.SheetEntry> list = this.items;
            int entryIndex = 0;
            for (Object element : list) {
                int nextIndex = entryIndex + 1;
                // The index turns negative only after wrapping past Integer.MAX_VALUE;
                // throwIndexOverflow raises before such an index can reach set.
                if (entryIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Entries.SheetEntry sheetEntry = (Entries.SheetEntry) element;
                if (sheetEntry instanceof Entries.SelectableItem) {
                    Entries.SelectableItem selectableItem = (Entries.SelectableItem) sheetEntry;
                    if (ObjectsUtils.areEqual(selectableItem.value, value) && !selectableItem.selected) {
                        // ArrayList.set keeps the size, so replacing an element during this
                        // for-each does not break the iteration.
                        list.set(entryIndex, selectableItem.select());
                    }
                }
                entryIndex = nextIndex;
            }
        }

        public final void addPositiveButton(CharSequence buttonText, CharSequence fallbackText, Function1<? super View, Unit> clickHandler) {

            // ButtonText.Companion.resolveText picks the label from the two texts;
            // addPositiveButtonRes passes a null fallback.
            CharSequence resolveText = ButtonText.Companion.resolveText(buttonText, fallbackText);
            List<Entries.SheetEntry> list = this.items;
            list.add(new Entries.ButtonEntry(resolveText, list.size(), R.layout.dialog_sheet_button_positive, clickHandler));
        }

        public final void addNegativeButton(int textResId, Function1<? super View, Unit> clickHandler) {

            CharSequence text = this.context.getText(textResId);
            List<Entries.SheetEntry> list = this.items;
            list.add(new Entries.ButtonEntry(text, list.size(), R.layout.dialog_sheet_button_negative, clickHandler));
        }

        public final void addDivider() {

            List<Entries.SheetEntry> list = this.items;
            list.add(new Entries.DividerEntry(list.size()));
        }

        public static DividerItem createDivider(int type) {

            return new DividerItem(type, null);
        }

        public final void addMessage(CharSequence message, boolean fadeOut) {

            // true selects the centered message layout, false the plain one.
            int layout = fadeOut ? R.layout.dialog_sheet_message_centered : R.layout.dialog_sheet_message;

            List<Entries.SheetEntry> list = this.items;
            list.add(new Entries.MessageEntry(message, list.size(), layout));
        }

        public static void addMessageRes(ItemSheet.PrefItem prefItem, int messageResId) {

            // Resource-based messages always use the plain layout.
            prefItem.addMessage(prefItem.context.getText(messageResId), false);
        }

        // type: 1 switch, 2 radio button, 3 checkbox, 4 no selection indicator
        public final void addSelectableEntry(int type, Object value, CharSequence title, CharSequence subtitle, QuadFunction factory, Function2 onStateChange, boolean selected, boolean autoDismiss) {

            // Only types 1 to 4 are accepted: 0 throws here and any other value reaches the
            // default branch.
            if (type == 0) {
                throw null;
            }
            int layout;
            switch (type) {
                case 1:
                    layout = R.layout.dialog_sheet_tile_switch;
                    break;
                case 2:
                    layout = R.layout.dialog_sheet_tile_radio_button;
                    break;
                case 3:
                    layout = R.layout.dialog_sheet_tile_checkbox;
                    break;
                case 4:
                    layout = R.layout.dialog_sheet_tile_no_selection_indicator;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Only type 2 marks the entry as a radio item.
            boolean isRadio = type == 2;

            List<Entries.SheetEntry> items = this.items;

            // Taken before the add, so it is the new entry's own index.
            int size = items.size();

            items.add(new Entries.SelectableItem(title, subtitle, factory, onStateChange, size, value, selected, layout, isRadio, autoDismiss));
        }

        // Set bits in the mask mark arguments that take their default values.
        public static void addPlainItem(ItemSheet.PrefItem prefItem, Object key, int titleResId, CharSequence titleText, int summaryResId, CharSequence summaryText, QuadFunction iconFactory, Function1 clickHandler, int defaultsMask) {

            // Bit 1 is never read. Example: mask 0 keeps titleText, summaryText, iconFactory and
            // clickHandler with autoDismiss false; mask 128 changes only autoDismiss to true; mask
            // 24 forces summaryResId to 0, so the subtitle becomes null.
            int titleRes = (defaultsMask & 2) != 0 ? 0 : titleResId;
            CharSequence entryTitle = (defaultsMask & 4) != 0 ? prefItem.context.getText(titleRes) : titleText;
            if ((defaultsMask & 8) != 0) {
                summaryResId = 0;
            }
            CharSequence subtitle = (defaultsMask & 16) != 0 ? summaryResId == 0 ? null : prefItem.context.getText(summaryResId) : summaryText;
            QuadFunction factory = (defaultsMask & 32) != 0 ? null : iconFactory;
            Function1 onClick = (defaultsMask & 64) != 0 ? null : clickHandler;
            // Unlike the other bits, which swap an argument for its default, bit 128 is the only
            // way to set autoDismiss to true.
            boolean autoDismiss = (defaultsMask & 128) != 0;
            ClickCallbackAdapter clickCallback = null;
            // The one-argument click handler is wrapped in ClickCallbackAdapter to fill the
            // Function2 slot of addSelectableEntry; with no handler the slot stays null.
            if (onClick != null) {
                clickCallback = new ClickCallbackAdapter(onClick);
            }
            // Plain items use type 4 and are never preselected.
            prefItem.addSelectableEntry(4, key, entryTitle, subtitle, factory, clickCallback, false, autoDismiss);
        }

        public static void addSelectable(ItemSheet.PrefItem prefItem, int entryType, Object key, int titleResId, CharSequence titleText, int summaryResId, CharSequence summaryText, QuadFunction iconFactory, Function2 stateHandler, boolean checked) {

            // Only the text arguments reach the entry; the resource ids are not passed on, so
            // callers resolve them to text first. autoDismiss is always true on this path.
            prefItem.addSelectableEntry(entryType, key, titleText, summaryText, iconFactory, stateHandler, checked, true);
        }

        public static void addRadioItem(ItemSheet.PrefItem prefItem, Object key, int titleResId, CharSequence titleText, int summaryResId, QuadFunction iconFactory, Function2 stateHandler, boolean checked, int defaultsMask) {

            // Example: mask 16 with a nonzero summaryResId shows that resource as the subtitle;
            // with bit 16 clear the subtitle is null, since no summary text is taken.
            if ((defaultsMask & 2) != 0) {
                titleResId = 0;
            }
            CharSequence entryTitle = (defaultsMask & 4) != 0 ? prefItem.context.getText(titleResId) : titleText;
            if ((defaultsMask & 8) != 0) {
                summaryResId = 0;
            }
            CharSequence subtitle = (defaultsMask & 16) != 0 ? summaryResId == 0 ? null : prefItem.context.getText(summaryResId) : null;
            QuadFunction factory = (defaultsMask & 32) != 0 ? null : iconFactory;
            Function2 onStateChange = (defaultsMask & 64) != 0 ? null : stateHandler;
            // Bit 128 forces the radio item to start unselected regardless of checked.
            boolean selected = (defaultsMask & 128) != 0 ? false : checked;
            addSelectable(prefItem, 2, key, titleResId, entryTitle, summaryResId, subtitle, factory, onStateChange, selected);
        }

        /**
         * Checkboxes are added with type 3, no state handler and unchecked.
         */
        public static void addCheckboxItem(ItemSheet.PrefItem prefItem, Object key, String titleText, String summaryText, QuadFunction iconFactory, int defaultsMask) {

            CharSequence entryTitle = (defaultsMask & 4) != 0 ? prefItem.context.getText(0) : titleText;
            String subtitle = (defaultsMask & 16) != 0 ? null : summaryText;
            QuadFunction factory = (defaultsMask & 32) != 0 ? null : iconFactory;
            addSelectable(prefItem, 3, key, 0, entryTitle, 0, subtitle, factory, null, false);
        }

        public static void addSwitchItem(ItemSheet.PrefItem prefItem, Object key, int titleResId, int summaryResId, String summaryText, QuadFunction iconFactory, Function2 stateHandler, boolean checked, int defaultsMask) {

            if ((defaultsMask & 2) != 0) {
                titleResId = 0;
            }
            // The title comes only from the resource, and only when bit 4 is set; otherwise the
            // switch gets a null title.
            CharSequence text = (defaultsMask & 4) != 0 ? prefItem.context.getText(titleResId) : null;
            if ((defaultsMask & 8) != 0) {
                summaryResId = 0;
            }
            CharSequence subtitle = (defaultsMask & 16) != 0 ? summaryResId == 0 ? null : prefItem.context.getText(summaryResId) : summaryText;
            QuadFunction factory = (defaultsMask & 32) != 0 ? null : iconFactory;
            Function2 onStateChange = (defaultsMask & 64) != 0 ? null : stateHandler;
            addSelectable(prefItem, 1, key, titleResId, text, summaryResId, subtitle, factory, onStateChange, checked);
        }

        public final void addEnableDisable(ValidationListener validationListener, Function1 onChange, boolean isEnabled) {

            // The positive label depends on the current state: it offers to keep enabled when
            // isEnabled is true, otherwise to enable.
            addPositiveButtonRes(this, isEnabled ? R.string.button_keep_enabled : R.string.button_enable, new EnableAction(validationListener, onChange, isEnabled));
            // Both buttons receive the same listener, onChange and isEnabled, so the two actions
            // see one state. When enabled, the negative label reads disable; otherwise it reads
            // keep disabled.
            addNegativeButton(isEnabled ? R.string.button_disable : R.string.button_keep_disabled, new DisableAction(validationListener, onChange, isEnabled));
        }

        public static void addPositiveButtonRes(ItemSheet.PrefItem prefItem, int textResId, Function1 clickHandler) {

            prefItem.addPositiveButton(prefItem.context.getText(textResId), null, clickHandler);
        }

        /**
         * Wraps the callback and sets ignoreSelectionOnDismiss, so a later dismiss reports only
         * when dirty. Whichever of the two setters runs last decides both fields.
         */
        public static void setCompleteCallback(ItemSheet.PrefItem prefItem, Function2 completeCallback) {

            prefItem.multiSelectionCompleteCallback = new CompleteCallbackAdapter(completeCallback);
            prefItem.ignoreSelectionOnDismiss = true;
        }

        public static void setMultiSelectionCallback(ItemSheet.PrefItem prefItem, Function2 selectionCallback) {

            // Stores the callback unwrapped and clears the ignore flag, so every dismiss after a
            // build reports the selection.
            prefItem.multiSelectionCompleteCallback = selectionCallback;
            prefItem.ignoreSelectionOnDismiss = false;
        }
    }

    // Reports the selection unless it is ignored on dismiss and nothing changed since the last build.
    @Override
    public final void onDismiss() {

        // Read into a local once; before the first build() there is no callback to call.
        BuilderResult<ItemId> result = this.result;
        if (result == null) {
            return;
        }
        if (this.dirty || !result.ignoreSelectionOnDismiss) {
            Function2<ItemSheet<ItemId>, Collection<? extends ItemId>, Unit> callback = result.multiSelectionCompleteCallback;
            if (callback != null) {
                // Passes the selectedItems held on the sheet, which build() set from the entries'
                // selected flags.
                callback.invoke(this, this.selectedItems);
            }
        }
    }

    /**
     * The order matters: run the initializer, require a title, snapshot the builder into the
     * result, then reset the selection baseline and dirty flag that onDismiss reads.
     */
    public final BuilderResult<ItemId> build() {

        PrefItem prefItem = createPrefItem();

        this.initializer.invoke(prefItem);

        CharSequence title = prefItem.title;
        // An initializer that never sets a title makes build() fail here with
        // IllegalStateException.
        if (title == null) {
            throw new IllegalStateException("Title cannot be null".toString());
        }
        ArrayList list = prefItem.items;
        BuilderResult<ItemId> res = new BuilderResult<>(title, prefItem.tintSmallImage, list, prefItem.multiSelectionCompleteCallback, prefItem.closeOnSelection, prefItem.ignoreSelectionOnDismiss, prefItem.showProBadge, prefItem.backStackGroupTag, prefItem.nextId);

        this.result = res;
        // Computed from the freshly built entries, so it reflects only the selected flags passed
        // at creation or applied by selectItem.
        this.selectedItems = selectedValues(list);
        this.dirty = false;

        // Copies the tag into the field inherited from DialogModel.
        this.backStackGroupTag = prefItem.backStackGroupTag;
        return res;
    }

    @Override
    public Object createPresenter(DialogHost dialogHost, kotlin.coroutines.Continuation<? super AbstractTimedDialog<? extends DialogModel>> continuation) {

        // Each call runs build() again, replacing result and resetting selectedItems and dirty.
        // The continuation is not used; the presenter is returned directly.
        return new ItemSheetFlow<ItemId>(dialogHost, this, this.payload, build());
    }

    /**
     * Not final, so a subclass can return its own PrefItem.
     */
    public PrefItem createPrefItem() {

        return new PrefItem(this.context);
    }

    @Override
    public final String toString() {

        // Builds only a sheet that was never built, so logging a shown sheet keeps its selection.
        if (this.result == null) {
            build();
        }
        // The returned text is fixed and does not include the title.
        return "Ssm(t=***)";
    }

    /**
     * Keeps the value of each selected SelectableItem in list order and skips other entries and
     * null values. Example: [selected a, divider, unselected b, selected c] gives [a, c].
     */
    public static ArrayList selectedValues(Iterable items) {

        ArrayList result = new ArrayList();
        for (Entries.SheetEntry item : (Iterable<Entries.SheetEntry>) items) {

            Object value = item instanceof Entries.SelectableItem && ((Entries.SelectableItem) item).selected ? ((Entries.SelectableItem) item).value : null;

            if (value != null) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * Immutable snapshot of one build; smallImage is always null and fullyExpandOnOpen always
     * false when it comes from this constructor.
     */
    public static final class BuilderResult<ItemId> {

        public final CharSequence title;
        public final Drawable smallImage;
        public final boolean tintSmallImage;
        public final List<Entries.SheetEntry> items;
        public final Function2<ItemSheet<ItemId>, Collection<? extends ItemId>, Unit> multiSelectionCompleteCallback;
        public final boolean closeOnSelection;
        public final boolean ignoreSelectionOnDismiss;
        public final boolean showProBadge;
        public final boolean fullyExpandOnOpen;
        public final Object backStackGroupTag;
        /**
         * Receives the builder's nextId, the count of identifiers created during the build.
         */
        public final int gradientDrawableCount;

        public BuilderResult(CharSequence title, boolean tint, ArrayList list, Function2 callback, boolean closeOnSelection, boolean ignoreOnDismiss, boolean showProBadge, Object backStackTag, int gradientDrawableCount) {

            this.title = title;
            this.smallImage = null;
            this.tintSmallImage = tint;
            this.items = list;
            this.multiSelectionCompleteCallback = callback;
            this.closeOnSelection = closeOnSelection;
            this.ignoreSelectionOnDismiss = ignoreOnDismiss;
            this.showProBadge = showProBadge;
            this.fullyExpandOnOpen = false;
            this.backStackGroupTag = backStackTag;
            this.gradientDrawableCount = gradientDrawableCount;
        }

        @Override
        public final String toString() {

            // Lists every field in declaration order and closes with the count and a parenthesis.
            return ToStringHelper.appendAndClose(new StringBuilder("BuilderResult(title=").append((Object) this.title).append(", smallImage=").append(this.smallImage).append(", tintSmallImage=").append(this.tintSmallImage).append(", items=").append(this.items).append(", multiSelectionCompleteCallback=").append(this.multiSelectionCompleteCallback).append(", closeOnSelection=").append(this.closeOnSelection).append(", ignoreSelectionOnDismiss=").append(this.ignoreSelectionOnDismiss).append(", showProBadge=").append(this.showProBadge).append(", fullyExpandOnOpen=").append(this.fullyExpandOnOpen).append(", backStackGroupTag=").append(this.backStackGroupTag).append(", gradientDrawableCount="), this.gradientDrawableCount, ')');
        }

        @Override
        public final boolean equals(Object o) {

            if (this == o) { return true; }
            if (!(o instanceof BuilderResult)) { return false; }
            BuilderResult b = (BuilderResult) o;

            // All eleven fields must match; the nullable ones are compared through
            // ObjectsUtils.areEqual.
            if (!ObjectsUtils.areEqual(this.title, b.title)) return false;

            if (!ObjectsUtils.areEqual(this.smallImage, b.smallImage)) return false;

            if (this.tintSmallImage != b.tintSmallImage) { return false; }

            if (!ObjectsUtils.areEqual(this.items, b.items)) return false;

            if (!ObjectsUtils.areEqual(this.multiSelectionCompleteCallback, b.multiSelectionCompleteCallback)) return false;

            if (this.closeOnSelection != b.closeOnSelection) { return false; }

            if (this.ignoreSelectionOnDismiss != b.ignoreSelectionOnDismiss) { return false; }

            if (this.showProBadge != b.showProBadge) { return false; }

            if (this.fullyExpandOnOpen != b.fullyExpandOnOpen) { return false; }

            if (!ObjectsUtils.areEqual(this.backStackGroupTag, b.backStackGroupTag)) return false;

            return this.gradientDrawableCount == b.gradientDrawableCount;
        }

        @Override
        public final int hashCode() {

            // The title is not null-checked; build() never passes a null title. The hash mixes the
            // same fields that equals compares, so equal results hash alike.
            int hc = this.title.hashCode() * 31;

            hc = (hc + ((this.smallImage == null) ? 0 : this.smallImage.hashCode())) * 31;

            hc = (hc + (this.tintSmallImage ? 1 : 0)) * 31;

            hc = (this.items.hashCode() + hc) * 31;

            hc = (hc + ((this.multiSelectionCompleteCallback == null) ? 0 : this.multiSelectionCompleteCallback.hashCode())) * 31;

            hc = (hc + (this.closeOnSelection ? 1 : 0)) * 31;

            hc = (hc + (this.ignoreSelectionOnDismiss ? 1 : 0)) * 31;

            hc = (hc + (this.showProBadge ? 1 : 0)) * 31;

            hc = (hc + (this.fullyExpandOnOpen ? 1 : 0)) * 31;

            hc = (hc + ((this.backStackGroupTag == null) ? 0 : this.backStackGroupTag.hashCode())) * 31;
            return hc + this.gradientDrawableCount;
        }
    }
}
