/*
 * Binds one row of a pin-shortcut dialog: it finds the row's icon and text views, builds a
 * ShortcutRequest from the activity, sets the label text at once, and starts a background
 * PinShortcutIconLoader to fill the icon. The activity supplies the session, the launcher apps and
 * the pin request, and is wrapped as the scope handed to BackgroundRunner.launch.
 */
package dralalio.launcher.shortcut;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import dralalio.launcher.R;

import app.core.BackgroundRunner;
import core.Function2;
import core.LambdaImpl;
import app.core.ObjectWrapper;
import core.ShortcutLabelFormatter;
import core.ShortcutRequest;
import core.UnitValue;

public final class ShortcutItemBinder
    extends LambdaImpl implements Function2{
  public final AddItemActivity activity;

  public ShortcutItemBinder( AddItemActivity activity){
    super( 2);
    this.activity = activity;
  }
  @Override
  public final Object invoke(Object dialog, Object item) {
    View itemView = (View) item;
    // Both views come from the passed row view, so item must be a View laid out with these ids or
    // the cast or lookups fail.
    AppCompatImageView imageView = itemView.findViewById( R.id.icon_image_view);
    TextView textView = itemView.findViewById( R.id.content_text_view);

    // The request bundles the current session value, the launcher apps service and the shortcut
    // info, so the label and the icon task work from the same snapshot.
    ShortcutRequest request = new ShortcutRequest(
        activity.sessionModel.getValue(),
        activity.launcherApps.getValue(),
        activity.pinRequest.getShortcutInfo()
    );
    // The label is set synchronously on the calling thread; only the icon load is deferred.
    textView.setText( ( ShortcutLabelFormatter.formatter).format( request));

    // The loader gets the same request used for the label, so text and icon describe one shortcut.
    BackgroundRunner.launch(
        ObjectWrapper.wrap( activity),
        null,
        new PinShortcutIconLoader( imageView, activity, request, null),
        3
    );
    return UnitValue.INSTANCE;
  }
}
