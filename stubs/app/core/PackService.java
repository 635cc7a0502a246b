// Stand-in for Play asset delivery's pack service, which no served package provides: a sync goes
// through SyncPacksTask to the store's binder, which can't be reached here, so the callback gets
// the error.
package app.core;

import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class PackService {
    public static final Logger log = new Logger();

    public final String key;
    public final Connection service = new Connection();

    public PackService(String key) {
        this.key = key;
    }

    public Callback syncPacks(Map packs) {
        Callback callback = new Callback();
        new SyncPacksTask(this, callback, new HashMap(packs), callback).run();
        return callback;
    }

    /**
     * Each pack name with its value as text.
     */
    public static Bundle encodePacks(Map packs) {
        Bundle bundle = new Bundle();
        for (Object entry : packs.entrySet()) {
            Map.Entry pack = (Map.Entry) entry;
            bundle.putString(String.valueOf(pack.getKey()), String.valueOf(pack.getValue()));
        }
        return bundle;
    }

    public static final class Connection {
        public final Object binder = new PackBinder();
    }

    public static final class Logger {
        public void error(Throwable error, String call) {
            Log.e("PackService", call, error);
        }
    }
}
