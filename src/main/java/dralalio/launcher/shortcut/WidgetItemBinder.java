/*
 * Binds one row of a widget pin dialog: it finds the row's icon and text views, fetches the
 * provider info from the activity's pin request, and hands both views and that info to a
 * WidgetRowLoader run in the background.
 */
package dralalio.launcher.shortcut;

import android.appwidget.AppWidgetProviderInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import dralalio.launcher.R;

import app.core.BackgroundRunner;
import core.Function2;
import core.LambdaImpl;
import app.core.ObjectWrapper;
import core.UnitValue;

public final class WidgetItemBinder
    extends LambdaImpl implements Function2{
  public final AddItemActivity activity;

  public WidgetItemBinder( AddItemActivity activity){
    super( 2);
    this.activity = activity;
  }
  @Override
  public final Object invoke(Object dialog, Object view){
    View parent = (View) view;
    AppCompatImageView imageView = parent.findViewById( R.id.icon_image_view);
    TextView textView = parent.findViewById( R.id.content_text_view);

    AddItemActivity activity = this.activity;
    // The activity is passed as the context for reading the provider info.
    AppWidgetProviderInfo info =
        activity.pinRequest.getAppWidgetProviderInfo( activity);

    // Unlike the shortcut row, no text is set here; the loader receives the text view and fills it
    // later.
    BackgroundRunner.launch(
        ObjectWrapper.wrap( activity),
        null,
        new WidgetRowLoader( imageView, textView, this.activity, info, null),
        3
    );
    return UnitValue.INSTANCE;
  }
}
