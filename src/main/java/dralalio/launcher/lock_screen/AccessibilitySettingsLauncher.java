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
import app.core.Wp3jtTu1NPJ78ud0fKz5s1;
import app.core.PreferenceUtils;
import app.core.eXXoMuWZeh0plf;
import app.core.ViewAnimationsKt;
import app.core.lkAERsr5zekePscjS3PhyfYwR1OGd;
import app.core.IntentUtils;
import app.core.tD6EByD0yyXG8;
import app.core.zSEtUYrtysT8bqsOlWZ;

// Enables the lock screen action and opens the accessibility settings while the service is not enabled.
public final class AccessibilitySettingsLauncher extends tD6EByD0yyXG8 implements zSEtUYrtysT8bqsOlWZ {

    public View sourceView;
    public final LockScreenController companion;


    public AccessibilitySettingsLauncher(LockScreenController companion, Wp3jtTu1NPJ78ud0fKz5s1<? super AccessibilitySettingsLauncher> continuation) {
        super(3, (Wp3jtTu1NPJ78ud0fKz5s1) continuation);
        this.companion = companion;
    }


    @Override
    public final Object fGzyAHZsYITKh4UMsukglxlTyrsAU(Object obj) {
        eXXoMuWZeh0plf.o2EILXW2PdypPU3EN6RLMzv(obj);
        // The preference is set before the settings screen opens, so the action is already on when
        // the user comes back.
        if (!companion.isLockScreenActionEnabled()) {
            PreferenceUtils.putBoolean(companion.settings, "dralalio.launcher.key.LOCK_SCREEN_ACTION_ENABLED", true);
        }
        if (companion.needsReset) {
            companion.resetLockScreen();
        }
        Context context = companion.context;
        // Settings open only while the service is missing from the enabled accessibility services
        // list. Otherwise this only updates preferences.
        if (!AccessibilityUtils.isServiceEnabled(context, LockScreenService.class, "enabled_accessibility_services")) {
            String flattenToString = new ComponentName(context, LockScreenService.class).flattenToString();
            Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            // Passes the flattened component name so the settings screen can point at this
            // service.
            IntentUtils.putComponentExtra(intent, flattenToString);
            // Source bounds are set only when a view exists.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME).setSourceBounds(sourceView != null ? ViewUtils.getScreenBounds(sourceView) : null);
            Bundle options = ViewAnimationsKt.makeLaunchOptions(sourceView);
            // Falls back to default launch options when none can be built from the view, including
            // when the view is null.
            if (options == null) {
                options = ViewAnimationsKt.makeDefaultLaunchOptions(context);
            }
            // Start failures show a message instead of propagating to the caller.
            try {
                context.startActivity(intent, options);
            } catch (ActivityNotFoundException unused) {
                ErrorHandler.showActivityNotFound(context);
            } catch (Exception e) {
                ErrorHandler.showError(context, e);
            }
        }
        return lkAERsr5zekePscjS3PhyfYwR1OGd.VHlJ2q8BXNvNBrcxm4BghGi;
    }

    @Override
    public final Object qYYhmaSAx4LaXxYwZ(Object obj, Object obj2, Object obj3) {
        View view = (View) obj2;
        // Each invocation gets a new instance that carries the tapped view. obj is not used.
        AccessibilitySettingsLauncher accessibilitySettingsLauncher = new AccessibilitySettingsLauncher(this.companion, (Wp3jtTu1NPJ78ud0fKz5s1) obj3);
        accessibilitySettingsLauncher.sourceView = view;
        return accessibilitySettingsLauncher.fGzyAHZsYITKh4UMsukglxlTyrsAU(lkAERsr5zekePscjS3PhyfYwR1OGd.VHlJ2q8BXNvNBrcxm4BghGi);
    }
}
