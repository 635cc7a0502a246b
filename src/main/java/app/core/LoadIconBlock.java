package app.core;

import android.graphics.drawable.Drawable;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Loads an icon item's drawable and shows it, fading in, while the holder still shows the item.
 */
public final class LoadIconBlock extends SuspendLambda implements Function2 {
    public final IconPickerAdapter.IconItem item;
    public final IconPickerAdapter.IconViewHolder holder;
    /**
     * The resume point: 0 before loadDrawable has been called, 1 once it has been called and its
     * result is awaited.
     */
    public int label;

    public LoadIconBlock(IconPickerAdapter.IconItem item, IconPickerAdapter.IconViewHolder holder, Continuation<? super LoadIconBlock> completion) {
        super(2, completion);
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final Continuation<?> create(Object value, Continuation<?> completion) {
        return new LoadIconBlock(this.item, this.holder, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        return ((LoadIconBlock) this.create(receiver, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object icon;
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            // The label is set before the call, so a resumed run takes the else branch with the
            // drawable as result.
            icon = this.item.loadDrawable(this);
            if (icon == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return icon;
            }
        } else {
            ResultKt.throwOnFailure(result);
            icon = result;
        }
        this.item.icon = (Drawable) icon;
        this.item.loaded = true;
        // The holder may have been rebound to another item while the icon loaded. Then only the
        // item keeps the icon.
        if (this.holder.item == this.item) {
            this.holder.iconView.setImageDrawable((Drawable) icon);
            // Alpha starts at zero so that fadeIn runs from transparent over 200 ms.
            this.holder.iconView.setAlpha(0.0F);
            ViewAnimationsKt.fadeIn(this.holder.iconView, 200L);
        }
        return Unit.INSTANCE;
    }
}
