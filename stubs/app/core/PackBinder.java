// Stand-in for Play asset delivery's store binder, which can't be reached here: every call fails.
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

public final class PackBinder {

    public void sync(String key, Bundle packs, PackCallback callback) throws RemoteException {
        throw new RemoteException("asset pack service unavailable");
    }
}
