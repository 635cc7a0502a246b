package app.core;

import android.content.Context;
import android.content.pm.LauncherApps;

import dralalio.launcher.dialog.DialogApi;

/**
 * The icon of the shortcut that a shortcut-not-available dialog tells of, as that dialog's icon
 * factory asks for it with its context.
 */
public final class ShortcutDismissAction extends SuspendLambda implements kotlin.jvm.functions.Function2 {

    public final ShortcutRequest workSpec;
    public final DialogApi dialog;
    public Context context;

    public ShortcutDismissAction(ShortcutRequest workSpec, DialogApi dialog, Continuation<? super ShortcutDismissAction> completion) {
        super(2, completion);
        this.workSpec = workSpec;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        ShortcutDismissAction action = new ShortcutDismissAction(this.workSpec, this.dialog, (Continuation<? super ShortcutDismissAction>) completion);
        action.context = (Context) context;
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return this.context.getSystemService(LauncherApps.class)
                .getShortcutIconDrawable(this.workSpec.shortcutInfo, this.context.getResources().getDisplayMetrics().densityDpi);
    }
}
