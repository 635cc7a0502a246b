package dralalio.launcher.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ShortcutInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.DialogHost;
import app.core.EmailPromptAction;
import app.core.GestureNavigationAction;
import app.core.LauncherActivity;
import app.core.NavigationHost;
import app.core.PromptCallback;
import app.core.ShortcutRequest;
import app.core.ShortcutUnavailableAction;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;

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
public class DialogTest {

    private LauncherActivity activity;
    private DialogManager manager;

    @Before
    public void startHome() {
        // Setting up the activity starts the container that the manager comes from.
        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        manager = KoinJavaComponent.get(DialogManager.class);
    }

    @After
    public void stopContainer() {
        RuntimeEnvironment.getApplication().onTerminate();
        LauncherApplication.koinStarted = false;
    }

    /** Shows the builder's dialog through the container's manager and gives its presenter. */
    private PinRequestDialog show(kotlin.jvm.functions.Function1<Object, Object> builder) {
        // show posts its work to the main looper. Idling makes the dialog the DialogHost's top
        // before it is read.
        DialogManager.DefaultImpls.show(manager, builder);
        Shadows.shadowOf(activity.getMainLooper()).idle();
        return (PinRequestDialog) KoinJavaComponent.<DialogHost>get(DialogHost.class).top();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void emailPromptShowsItsStringsAndContinueRunsTheCallbackAndCloses() {
        boolean[] continued = {false};
        PinRequestDialog dialog = show(new EmailPromptAction(new PromptCallback(() -> continued[0] = true)));

        assertSame(activity, dialog.getContext());
        // While the dialog is shown, the shared dismiss view sits inside its frame.
        assertSame(dialog.frame, activity.findViewById(R.id.dismiss_view).getParent());
        assertEquals("Please enter your email", text(dialog.frame, R.id.dialog_title));
        assertEquals("Your purchase needs an email address.", text(dialog.frame, R.id.dialog_message));
        LinearLayout buttons = dialog.buttons;
        assertEquals(1, buttons.getChildCount());
        assertEquals("Continue", ((TextView) buttons.getChildAt(0)).getText().toString());

        // Mask 6 keeps the prompt from closing on a tap outside.
        activity.findViewById(R.id.dismiss_view).performClick();
        // Still the dismiss view's parent, so the tap outside closed nothing.
        assertSame(dialog.frame, activity.findViewById(R.id.dismiss_view).getParent());

        buttons.getChildAt(0).performClick();
        // The callback and the close run on the main looper, so it is idled first.
        Shadows.shadowOf(activity.getMainLooper()).idle();
        assertTrue(continued[0]);
        // No dialog_title in the activity means the dialog's views are gone.
        assertNull(activity.findViewById(R.id.dialog_title));
    }

    @Test
    public void gestureNavigationDialogDismissesThroughItsListItemAndTellsTheHost() {
        NavigationHost host = KoinJavaComponent.get(NavigationHost.class);
        PinRequestDialog dialog = show(new GestureNavigationAction(host));

        assertEquals("Gesture navigation", text(dialog.frame, R.id.dialog_title));
        assertTrue(text(dialog.frame, R.id.dialog_message).contains("gesture navigation"));
        assertEquals("Learn more", ((TextView) dialog.buttons.getChildAt(0)).getText().toString());
        View dismiss = dialog.items.getChildAt(0);
        assertEquals("Dismiss", text(dismiss, R.id.list_item_title));
        // The item draws no divider.
        assertEquals(View.GONE, dismiss.findViewById(R.id.list_item_divider).getVisibility());

        // The item has no action of its own, so it closes the dialog.
        dismiss.performClick();
        assertNull(activity.findViewById(R.id.dialog_title));
        // Closing through the item also tells the navigation host it was dismissed.
        assertTrue(host.gestureNavigationDialogDismissed);
    }

    @Test
    public void shortcutNotAvailableShowsTheShortcutsMessageAndItsButton() {
        // The dialog's message comes from the shortcut's disabled message, not its label.
        ShortcutInfo shortcut = new ShortcutInfo.Builder(activity, "s").setShortLabel("Mail")
                .setDisabledMessage("Mail was removed").build();
        // With false the dialog offers OK. With true, below, it offers Learn more.
        PinRequestDialog okay = show(new ShortcutUnavailableAction(new ShortcutRequest(shortcut), false));

        assertEquals("Shortcut not available", text(okay.frame, R.id.dialog_title));
        assertEquals("Mail was removed", text(okay.frame, R.id.dialog_message));
        assertEquals("OK", ((TextView) okay.buttons.getChildAt(0)).getText().toString());

        // Another dialog replaces it.
        PinRequestDialog learnMore = show(new ShortcutUnavailableAction(new ShortcutRequest(shortcut), true));
        // Showing the second dialog detaches the first one's frame.
        assertNull(okay.frame.getParent());
        assertEquals("Learn more", ((TextView) learnMore.buttons.getChildAt(0)).getText().toString());

        learnMore.buttons.getChildAt(0).performClick();
        Shadows.shadowOf(activity.getMainLooper()).idle();
        // Learn more starts an activity whose "query" extra is the dialog title.
        assertEquals("Shortcut not available", Shadows.shadowOf(activity).getNextStartedActivity().getStringExtra("query"));
        // It also closes the dialog.
        assertFalse(learnMore.frame.isAttachedToWindow());
    }
}
