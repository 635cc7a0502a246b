package app.core;

import android.view.ContextThemeWrapper;

/**
 * Sends the theme's colours to Kustom, resolved in the wallpaper host's style.
 */
public final class ColorSyncJob extends SuspendLambda implements Function2 {

    public final KustomThemeSync sync;

    public ColorSyncJob(KustomThemeSync sync, Continuation<? super ColorSyncJob> completion) {
        super(2, completion);
        this.sync = sync;
    }

    @Override
    public final Continuation<?> create(Object value, Continuation<?> completion) {
        return new ColorSyncJob(this.sync, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // create comes first, so each call runs on a fresh copy bound to its own continuation.
        return ((ColorSyncJob) this.create(receiver, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in on resume is rethrown before any work.
        ResultKt.throwOnFailure(result);
        // The wrapper puts the wallpaper host's style over the sync's context, so the colours
        // resolve as that style gives them.
        sync.sendThemeColors(new ContextThemeWrapper(sync.context, sync.wallpaperHost.getWallpaperStyle()));
        return Unit.INSTANCE;
    }
}
