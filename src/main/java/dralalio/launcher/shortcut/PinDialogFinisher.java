/*
 * Two-argument callback that ignores both arguments and finishes the activity only when its
 * finishRequested flag is set.
 */
package dralalio.launcher.shortcut;

import core.Function2;
import core.LambdaImpl;
import core.UnitValue;

public final class PinDialogFinisher
    extends LambdaImpl implements Function2{
  public final AddItemActivity activity;

  public PinDialogFinisher( AddItemActivity activity){
    // 2 matches the two parameters invoke receives; the result is always UnitValue.INSTANCE.
    super( 2);
    this.activity = activity;
  }
  @Override
  public final Object invoke(Object pinRequestDialog, Object dialogView){
    if( activity.finishRequested) activity.finish();
    return UnitValue.INSTANCE;
  }
}
