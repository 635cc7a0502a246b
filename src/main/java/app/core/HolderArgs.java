package app.core;

import androidx.lifecycle.LifecycleOwner;

import java.util.function.Consumer;

/**
 * What the home screen hands a widget holder: the owner whose lifecycle the holder's widgets live
 * by, and what is told of each item that the holder gets.
 */
public final class HolderArgs {

    /**
     * The holder's widgets live by this owner's lifecycle.
     */
    public final LifecycleOwner lifecycleOwner;
    /**
     * Told once for each item that the holder gets.
     */
    public final Consumer<WidgetPreviewItem> listener;

    public HolderArgs(LifecycleOwner lifecycleOwner, Consumer<WidgetPreviewItem> listener) {
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
    }
}
