/*
 * Unchecked exception whose constructor can clear its message and cause by bit flags; the
 * no-argument form clears both.
 */
package dralalio.launcher.shortcut;

public final class NougatShortcutOpException
    extends RuntimeException{
  public final String msg;
  public final Throwable throwable;

  public NougatShortcutOpException(){
    this( 3, null, null);
  }
  public NougatShortcutOpException(int mask, String msg, Exception throwable){
    // Bit 1 of mask drops msg and bit 2 drops throwable, so mask 1 keeps only the cause and mask 0
    // keeps both.
    if( (mask&1)!=0) msg = null;
    if( (mask&2)!=0) throwable = null;
    this.msg = msg;
    this.throwable = throwable;
  }
  @Override
  public final Throwable getCause(){
    return throwable;
  }
  @Override
  public final String getMessage(){
    return msg;
  }
}
