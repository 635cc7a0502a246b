/*
 * Runs as a three-argument suspend lambda: invoke copies its view argument into a fresh instance
 * and runs invokeSuspend at once. That turns the lock screen action preference on, resets the lock
 * screen when the controller asks for it, and, only while LockScreenService is not among the
 * enabled accessibility services, opens the system accessibility settings with the service's
 * component attached.
 */
package dralalio.launcher.lock_screen;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.core.AccessibilityUtils;
import app.core.ViewUtils;
import app.core.ErrorHandler;
import app.core.PreferenceUtils;
import app.core.ViewAnimationsKt;
import app.core.IntentUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Enables the lock screen action and opens the accessibility settings while the service is not enabled.
public final class AccessibilitySettingsLauncher extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * Set by invoke before invokeSuspend runs; may be null.
     */
    public View sourceView;
    public final LockScreenController companion;


    public AccessibilitySettingsLauncher(LockScreenController companion, Continuation<? super AccessibilitySettingsLauncher> continuation) {
        super(3, (Continuation) continuation);
        this.companion = companion;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Writes only when the action is off, so an already enabled setting is left untouched.
        if (!companion.isLockScreenActionEnabled()) {
            PreferenceUtils.putBoolean(companion.settings, "dralalio.launcher.key.LOCK_SCREEN_ACTION_ENABLED", true);
        }
        if (companion.needsReset) {
            companion.resetLockScreen();
        }
        Context context = companion.context;
        // When the service is already enabled, nothing is launched and the lambda just returns
        // Unit.
        if (!AccessibilityUtils.isServiceEnabled(context, LockScreenService.class, "enabled_accessibility_services")) {
            // flattenToString gives the package/class form that is attached to the intent.
            String flattenToString = new ComponentName(context, LockScreenService.class).flattenToString();
            Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            IntentUtils.putComponentExtra(intent, flattenToString);
            // Source bounds are set only when a view exists.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME).setSourceBounds(sourceView != null ? ViewUtils.getScreenBounds(sourceView) : null);
            Bundle options = ViewAnimationsKt.makeLaunchOptions(sourceView);
            if (options == null) {
                options = ViewAnimationsKt.makeDefaultLaunchOptions(context);
            }
            // A missing settings screen gets its own message, and any other launch failure goes to
            // the generic error handler, so no exception reaches the caller.
            try {
                context.startActivity(intent, options);
            } catch (ActivityNotFoundException unused) {
                ErrorHandler.showActivityNotFound(context);
            } catch (Exception e) {
                ErrorHandler.showError(context, e);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        View view = (View) obj2;
        // Each call builds its own instance with the given continuation, so sourceView is never
        // shared between calls; the first argument is ignored.
        AccessibilitySettingsLauncher accessibilitySettingsLauncher = new AccessibilitySettingsLauncher(this.companion, (Continuation) obj3);
        accessibilitySettingsLauncher.sourceView = view;
        return accessibilitySettingsLauncher.invokeSuspend(Unit.INSTANCE);
    }
}
