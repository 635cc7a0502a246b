package dralalio.launcher.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.DialogHost;
import app.core.LauncherActivity;

import core.Unit;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ItemSheetTest {

    private LauncherActivity activity;
    private DialogManager manager;
    /**
     * One entry per report. A single value is wrapped in a list, so both callback kinds compare
     * alike.
     */
    private final List<Collection<?>> reported = new ArrayList<>();

    @Before
    public void startHome() {
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        manager = KoinJavaComponent.get(DialogManager.class);
    }

    @After
    public void stopContainer() {
        RuntimeEnvironment.getApplication().onTerminate();
        LauncherApplication.koinStarted = false;
    }

    /** A sheet of two radio items and a checkbox, "b" selected, that reports on dismiss as asked. */
    private ItemSheet<String> sheet(boolean onChangeOnly) {
        return new ItemSheet<>(activity, manager.getPayload(), item -> {
            ItemSheet.PrefItem prefItem = (ItemSheet.PrefItem) item;
            prefItem.setTitle("Pick one");
            ItemSheet.PrefItem.addMessageRes(prefItem, R.string.purchase_email_required);
            prefItem.addDivider();
            ItemSheet.PrefItem.addRadioItem(prefItem, "a", 0, "Apple", 0, null, null, false, 0);
            ItemSheet.PrefItem.addRadioItem(prefItem, "b", 0, "Banana", 0, null, null, false, 0);
            ItemSheet.PrefItem.addCheckboxItem(prefItem, "c", "Cherry", "sweet", null, 0);
            ItemSheet.PrefItem.addPositiveButtonRes(prefItem, R.string.button_okay, null);
            // Banana starts selected. The change-only test relies on this starting state.
            prefItem.selectItem("b");
            if (onChangeOnly) {
                // The complete callback gets one value. The multi-selection callback gets the
                // whole selection.
                ItemSheet.PrefItem.setCompleteCallback(prefItem, (sheet, value) -> reported.add(List.of(value)));
            } else {
                ItemSheet.PrefItem.setMultiSelectionCallback(prefItem, (sheet, values) -> reported.add((Collection<?>) values));
            }
            return Unit.INSTANCE;
        });
    }

    private ItemSheetFlow<?> show(ItemSheet<String> sheet) {
        DialogManager.Companion.show(manager, sheet, true, null, 0);
        Shadows.shadowOf(activity.getMainLooper()).idle();
        // The container's show posts to the main looper. The flow is read from the host's top
        // after idling.
        return (ItemSheetFlow<?>) KoinJavaComponent.<DialogHost>get(DialogHost.class).top();
    }

    @Test
    public void sheetShowsItsEntriesAndReportsThePickedSelectionOnDismiss() {
        ItemSheetFlow<?> flow = show(sheet(false));
        LinearLayout content = flow.frame.findViewById(R.id.dialog_content);
        assertEquals("Pick one", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("Your purchase needs an email address.", ((TextView) content.getChildAt(1)).getText().toString());
        // Seven children: title, message, divider, three items and the button.
        assertEquals(7, content.getChildCount());
        // entryViews 2 to 5 are Apple, Banana, Cherry and OK.
        assertEquals("Apple", ((TextView) flow.entryViews.get(2).findViewById(R.id.tile_title)).getText().toString());
        assertFalse(((CompoundButton) flow.entryViews.get(2).findViewById(R.id.tile_indicator)).isChecked());
        assertTrue(((CompoundButton) flow.entryViews.get(3).findViewById(R.id.tile_indicator)).isChecked());
        assertEquals("sweet", ((TextView) flow.entryViews.get(4).findViewById(R.id.tile_subtitle)).getText().toString());
        assertEquals("OK", ((TextView) flow.entryViews.get(5)).getText().toString());

        // Radio items auto-dismiss a sheet that closes on selection: Apple replaces Banana.
        flow.entryViews.get(2).performClick();
        assertNull(flow.frame.getParent());
        assertFalse(((CompoundButton) flow.entryViews.get(3).findViewById(R.id.tile_indicator)).isChecked());
        // The report holds only the new selection. Banana was cleared, not added to.
        assertEquals(List.of(List.of("a")), reported);
    }

    @Test
    public void sheetThatReportsChangesOnlyStaysQuietWhenNothingChanged() {
        show(sheet(true));
        // Dismissing with the selection unchanged reports nothing in change-only mode.
        activity.findViewById(R.id.dismiss_view).performClick();
        assertEquals(0, reported.size());

        // Ticking Cherry changes the selection and closes the sheet; the completion gets the
        // first selected value.
        show(sheet(true)).pick(4);
        assertEquals(List.of(List.of("b")), reported);
    }

    @Test
    public void loggingAShownSheetKeepsTheChangedSelection() {
        ItemSheet<String> sheet = new ItemSheet<>(activity, manager.getPayload(), item -> {
            ItemSheet.PrefItem prefItem = (ItemSheet.PrefItem) item;
            prefItem.setTitle("Pick");
            ItemSheet.PrefItem.addCheckboxItem(prefItem, "c", "Cherry", null, null, 0);
            // Keeps the sheet open after the pick, so it can still be logged and then dismissed.
            prefItem.closeOnSelection = false;
            ItemSheet.PrefItem.setCompleteCallback(prefItem, (s, value) -> reported.add(List.of(value)));
            return Unit.INSTANCE;
        });
        show(sheet).pick(0);
        // toString masks the title with asterisks, so logging a sheet shows none of its text.
        assertEquals("Ssm(t=***)", sheet.toString());
        activity.findViewById(R.id.dismiss_view).performClick();
        // The pick made before logging survives and is reported on dismiss.
        assertEquals(List.of(List.of("c")), reported);
    }

    @Test
    public void titleIsSetOnceAndNeeded() {
        ItemSheet<String> twice = new ItemSheet<>(activity, manager.getPayload(), item -> {
            ((ItemSheet.PrefItem) item).setTitle("One");
            ((ItemSheet.PrefItem) item).setTitle("Two");
            return Unit.INSTANCE;
        });
        // Both checks run at build, not in the constructor. A second title throws
        // IllegalArgumentException, and no title throws IllegalStateException.
        assertThrows(IllegalArgumentException.class, twice::build);
        ItemSheet<String> none = new ItemSheet<>(activity, manager.getPayload(), item -> Unit.INSTANCE);
        assertThrows(IllegalStateException.class, none::build);
    }
}
