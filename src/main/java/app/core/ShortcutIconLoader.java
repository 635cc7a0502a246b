package app.core;

import android.content.Context;
import android.content.pm.LauncherApps;

import dralalio.launcher.dialog.DialogApi;

/**
 * The icon of the shortcut that a shortcut-not-available dialog tells of, as that dialog's icon
 * factory asks for it with its context.
 */
public final class ShortcutIconLoader extends SuspendLambda implements kotlin.jvm.functions.Function2 {

    public final ShortcutRequest request;
    public final DialogApi dialog;
    public Context context;

    public ShortcutIconLoader(ShortcutRequest request, DialogApi dialog, Continuation<? super ShortcutIconLoader> completion) {
        super(2, completion);
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        ShortcutIconLoader loader = new ShortcutIconLoader(this.request, this.dialog, (Continuation<? super ShortcutIconLoader>) completion);
        // The context is the lambda's first argument, as given by the dialog's icon factory.
        loader.context = (Context) context;
        return loader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // LauncherApps serves shortcut icons only while the launcher holds shortcut host
        // permission. The density is this context's display density.
        return this.context.getSystemService(LauncherApps.class)
                .getShortcutIconDrawable(this.request.shortcutInfo, this.context.getResources().getDisplayMetrics().densityDpi);
    }
}
