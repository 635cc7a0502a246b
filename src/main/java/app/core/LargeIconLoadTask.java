package app.core;

import android.graphics.drawable.Drawable;

/**
 * Suspend lambda that loads a media notification's large icon and shows it as the row's artwork.
 */
public final class LargeIconLoadTask extends SuspendLambda implements Function2 {
    public final MediaControlViewHolder item;
    public final MediaViewHolder viewHolder;

    public LargeIconLoadTask(MediaControlViewHolder item, MediaViewHolder viewHolder, Continuation<? super LargeIconLoadTask> completion) {
        // Arity 2: invoke takes the receiver and the continuation.
        super(2, (Continuation) completion);
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // Each call builds a fresh task on the given continuation and runs its body at once.
        return ((LargeIconLoadTask) (Object) this.create(receiver, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried by the resumed result is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        Drawable icon = ContentState.load(item.notificationItem.notification.getLargeIcon(), item.context);
        // The item keeps the loaded icon even when it is null; only the view falls back to the
        // placeholder.
        item.artwork = icon;
        viewHolder.setArtwork(icon != null ? icon : item.getPlaceholderArtwork(), true);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LargeIconLoadTask(item, viewHolder, (Continuation) completion);
    }
}
