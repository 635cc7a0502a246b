package dralalio.launcher.shortcut;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.Continuation;
import app.core.Function2;
import app.core.SuspendLambda;

import core.ResultChecks;
import core.ShortcutRequest;
import core.UnitValue;

/**
 * Loads the icon of a requested shortcut, at the screen's density, into the pin dialog's row.
 */
public final class PinShortcutIconLoader extends SuspendLambda implements Function2 {

    public final AppCompatImageView imageView;
    public final AddItemActivity activity;
    public final ShortcutRequest request;

    public PinShortcutIconLoader(AppCompatImageView imageView, AddItemActivity activity, ShortcutRequest request, Continuation<? super PinShortcutIconLoader> completion) {
        super(2, completion);
        this.imageView = imageView;
        this.activity = activity;
        this.request = request;
    }

    @Override
    public final Continuation<?> create(Object value, Continuation<?> completion) {
        // Each run gets a fresh copy with the same views and request, so a started instance is
        // never reused.
        return new PinShortcutIconLoader(this.imageView, this.activity, this.request, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // The body has no suspension point, so the icon is set before this returns.
        return ((PinShortcutIconLoader) create(receiver, (Continuation<?>) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result rethrows here, before any view is touched.
        ResultChecks.throwOnFailure(result);
        // densityDpi picks the icon's density bucket; for example, 480 on an xxhdpi screen.
        int density = this.activity.getResources().getDisplayMetrics().densityDpi;
        this.imageView.setImageDrawable(this.request.launcherApps.getShortcutIconDrawable(this.request.shortcutInfo, density));
        return UnitValue.INSTANCE;
    }
}
