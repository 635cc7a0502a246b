package dralalio.launcher.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.BackgroundRunner;
import app.core.ContextScope;
import app.core.DialogHost;
import app.core.DialogLifecycle;
import app.core.DismissAction;
import app.core.DurationUtils;
import app.core.Job;
import app.core.LauncherActivity;
import app.core.ObjectWrapper;
import app.core.StateFactory;

import dralalio.launcher.core.LauncherApplication;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TimedDialogTest {

    @After
    public void stopContainer() {
        RuntimeEnvironment.getApplication().onTerminate();
        LauncherApplication.koinStarted = false;
    }

    @Test
    public void dialogListensUntilItsDismissIsScheduledWhichEndsItsScopeAfterTheTimeout() throws Exception {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        DialogManager.DefaultImpls.show(KoinJavaComponent.get(DialogManager.class), api -> {
            ((DialogApi) api).setTitle("Timed");
            return null;
        });
        Shadows.shadowOf(activity.getMainLooper()).idle();
        PinRequestDialog dialog = (PinRequestDialog) KoinJavaComponent.<DialogHost>get(DialogHost.class).top();
        DialogLifecycle lifecycle = KoinJavaComponent.get(DialogLifecycle.class);
        // A shown dialog is registered with the lifecycle as a listener.
        assertTrue(lifecycle.listeners.contains(dialog));

        dialog.dismiss();
        // Dismissing unregisters it and cancels its timeout job.
        assertFalse(lifecycle.listeners.contains(dialog));
        assertTrue(dialog.timeoutJob.getCoroutineContext().get(Job.Key.INSTANCE).isCancelled());
        // The dismiss waits its 60 seconds in the dialog's scope, which the cancel left running.
        Thread.sleep(500);
        Job scope = dialog.scope.getCoroutineContext().get(Job.Key.INSTANCE);
        assertTrue(scope.isActive());
        // The single child is the dismiss still waiting out its timeout.
        assertEquals(1, SequencesKt.count(scope.getChildren()));

        // Once its timeout passes, the dismiss ends its scope.
        ContextScope other = StateFactory.newScope(ObjectWrapper.wrap(activity));
        // A 10 ms timeout (10,000,000 ns) on a fresh scope shows the scope ending without waiting
        // 60 seconds.
        BackgroundRunner.launch(other, null, new DismissAction(DurationUtils.fromNanos(10_000_000L), other, null), 3);
        Job otherJob = other.getCoroutineContext().get(Job.Key.INSTANCE);
        // Blocks until the scope's job completes. The dismiss ends it by cancelling.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (any, completion) -> otherJob.join(completion));
        assertTrue(otherJob.isCancelled());
    }
}
