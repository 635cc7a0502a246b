/*
 * Abstract broadcast receiver base with a static, shared table of wake locks keyed by int ids, the
 * first id being 1.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.os.PowerManager;
import android.util.SparseArray;

@Deprecated
public abstract class WakefulReceiver extends BroadcastReceiver {
   public static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
   public static int nextWakeLockId = 1;
}
