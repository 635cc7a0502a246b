package dralalio.launcher.shortcut;

import android.appwidget.AppWidgetProviderInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.Continuation;
import app.core.Function2;
import app.core.SuspendLambda;

import core.ResultChecks;
import core.UnitValue;

/**
 * Loads the label and icon of a requested widget's provider into the pin dialog's row.
 */
public final class WidgetRowLoader extends SuspendLambda implements Function2 {

    public final AppCompatImageView imageView;
    public final TextView textView;
    public final AddItemActivity activity;
    public final AppWidgetProviderInfo info;

    public WidgetRowLoader(AppCompatImageView imageView, TextView textView, AddItemActivity activity, AppWidgetProviderInfo info, Continuation<? super WidgetRowLoader> completion) {
        super(2, completion);
        this.imageView = imageView;
        this.textView = textView;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final Continuation<?> create(Object value, Continuation<?> completion) {
        // Each run gets a fresh copy with the same views and provider info.
        return new WidgetRowLoader(this.imageView, this.textView, this.activity, this.info, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        // The body has no suspension point, so the row is filled before this returns.
        return ((WidgetRowLoader) create(receiver, (Continuation<?>) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result rethrows here, before any view is touched.
        ResultChecks.throwOnFailure(result);
        this.textView.setText(this.info.loadLabel(this.activity.getPackageManager()));
        // The icon is loaded at the screen's densityDpi, for example 480 on an xxhdpi screen.
        this.imageView.setImageDrawable(this.info.loadIcon(this.activity, this.activity.getResources().getDisplayMetrics().densityDpi));
        return UnitValue.INSTANCE;
    }
}
