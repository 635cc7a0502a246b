/*
 * Base unchecked exception that stores its own message and cause, returned through the overridden
 * getters instead of the RuntimeException fields.
 */
package dralalio.launcher.shortcut;

public class ShortcutCreationException
    extends RuntimeException{
  public final String msg;
  public final Throwable throwable;

  public ShortcutCreationException( ){
    this( 3, null, null);
  }
  public ShortcutCreationException( int mask, String msg, Exception throwable){
    // With mask 3, as the no-argument constructor passes, both stored values become null; mask 0
    // keeps the given msg and throwable.
    if( ( mask & 1) != 0) msg = null;
    if( ( mask & 2) != 0) throwable = null;
    this.msg = msg;
    this.throwable = throwable;
  }
  @Override
  public Throwable getCause() {
    return throwable;
  }

  @Override
  public String getMessage() {
    return msg;
  }
}
