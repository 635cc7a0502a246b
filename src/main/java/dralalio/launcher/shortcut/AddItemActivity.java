package dralalio.launcher.shortcut;

import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.view.View;

import app.core.ContextScope;
import app.core.ErrorHandler;
import app.core.ObjectWrapper;
import app.core.SessionModel;
import app.core.WidgetSizes;

import core.Function2;

import dralalio.launcher.R;
import dralalio.launcher.dialog.DialogManager;
import dralalio.launcher.dialog.PinRequestDialog;
import dralalio.launcher.ui.BaseActivity;
import dralalio.launcher.util.SwitchCaseException;
import dralalio.launcher.widget.WidgetManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.koin.java.KoinJavaComponent;

/**
 * Where an app's request to pin a shortcut or a widget to the home screen lands: a dialog shows the
 * item's label and icon, confirming pins the item, and the activity finishes with the result.
 */
public final class AddItemActivity extends BaseActivity implements WidgetManager.Listener {

    /**
     * The request code that onActivityResult checks before resuming pendingResult.
     */
    public static final int REQUEST_BIND_WIDGET = 1;

    public LauncherApps.PinItemRequest pinRequest;
    /** What a pinned widget sends back, its id among it. */
    public Bundle extras;
    /** Whether the dialog going away closes the activity. */
    public boolean finishRequested = true;
    public boolean widgetAdded;
    /** Resumed with the result code of the activity started for its result. */
    public Continuation<? super Integer> pendingResult;

    public final Lazy<ContextScope> scope = LazyKt.lazy(() -> ObjectWrapper.wrap(this));
    public final Lazy<WidgetManager> widgetManager = KoinJavaComponent.inject(WidgetManager.class);
    public final Lazy<WidgetSizes> widgetSizes = LazyKt.lazy(() -> new WidgetSizes(this));
    /**
     * Valid only for widget requests, and only once onCreate has set pinRequest.
     */
    public final Lazy<PinConfig> pinConfig = LazyKt.lazy(() -> new PinConfig(pinRequest.getAppWidgetProviderInfo(this).getProfile()));
    public final Lazy<ErrorHandler> errorHandler = LazyKt.lazy(ErrorHandler::new);
    public final Lazy<SessionModel> sessionModel = KoinJavaComponent.inject(SessionModel.class);
    public final Lazy<LauncherApps> launcherApps = LazyKt.lazy(() -> getSystemService(LauncherApps.class));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lazies and binders that read pinRequest.
        pinRequest = launcherApps.getValue().getPinItemRequest(getIntent());
        Function2 binder;
        // Only shortcut and widget requests are handled; any other type throws before the dialog
        // shows.
        switch (pinRequest.getRequestType()) {
            case LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT:
                binder = new ShortcutItemBinder(this);
                break;
            case LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET:
                binder = new WidgetItemBinder(this);
                break;
            default:
                throw new SwitchCaseException(pinRequest.getRequestType());
        }
        DialogManager.DefaultImpls.show(KoinJavaComponent.get(DialogManager.class), dialog -> {
            dialog.setTitle(R.string.pin_item_title);
            PinRequestDialog pinDialog = (PinRequestDialog) dialog;
            View row = getLayoutInflater().inflate(R.layout.dialog_pin_item, pinDialog.items, false);
            pinDialog.items.addView(row);
            binder.invoke(pinDialog, row);
            dialog.addButton(android.R.string.cancel, 0, true, true, false, null);
            // The add button is the one that carries on to pin the item.
            dialog.addButton(R.string.pin_item_add, 0, true, false, true, new PinRequestContinuation(this, null));
            dialog.setItems(new PinDialogFinisher(this));
            return Unit.INSTANCE;
        });
    }

    /** Finishes with the extras, which hold a pinned widget's id. */
    public final void finishWithResult() {
        Intent result = new Intent();
        // Without extras the activity still finishes with RESULT_OK and an empty intent.
        if (extras != null) {
            result.putExtras(extras);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public Object startForResult(Intent intent, Continuation<? super Integer> continuation) {
        // Kept until the result arrives; returning COROUTINE_SUSPENDED leaves the caller suspended
        // until then.
        pendingResult = continuation;
        startActivityForResult(intent, REQUEST_BIND_WIDGET);
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for another request, or one that arrives with nothing waiting, is ignored.
        if (requestCode == REQUEST_BIND_WIDGET && pendingResult != null) {
            Continuation<? super Integer> continuation = pendingResult;
            // Cleared before resuming, so a second result cannot resume the same continuation
            // twice.
            pendingResult = null;
            continuation.resumeWith(resultCode);
        }
    }
}
