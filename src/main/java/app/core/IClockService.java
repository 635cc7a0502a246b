/*
 * Binder interface returning the clock's current state and a version number.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IClockService extends IInterface {
    ClockState getState() throws RemoteException;
    int getVersion() throws RemoteException;
}
