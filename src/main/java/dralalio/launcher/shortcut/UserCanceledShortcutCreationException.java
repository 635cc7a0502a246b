/*
 * Cancellation exception built on ShortcutCreationException whose message and cause both read as
 * null.
 */
package dralalio.launcher.shortcut;

public final class UserCanceledShortcutCreationException
    extends ShortcutCreationException{

  public final String message = null;
  public final Throwable cause = null;

  public UserCanceledShortcutCreationException(int mask){
    // The mask argument is not passed on: the superclass always gets 3, and the overrides return
    // this class's own null fields.
    super( 3, null, null);
  }

  public UserCanceledShortcutCreationException(){
    this(0);
  }
  @Override
  public final Throwable getCause() {
    return cause;
  }

  @Override
  public final String getMessage() {
    return message;
  }
}
