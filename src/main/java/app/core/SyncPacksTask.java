package app.core;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public final class SyncPacksTask extends ServiceCall {

	public final PackService database;
	public final Map pendingPacks;
	public final Callback callback;

	/**
	 * The first callback goes to the superclass; the second receives sync results and errors.
	 */
	public SyncPacksTask(
			PackService database,
			Callback callback,
			HashMap pendingPacks,
			Callback callback2
	) {
		super(callback);
		this.database = database;
		this.pendingPacks = pendingPacks;
		this.callback = callback2;
	}

	@Override
	public final void run() {
		Callback callback = this.callback;
		PackService packService = database;
		// A RemoteException from the sync is logged and passed to the callback wrapped in a
		// RuntimeException.
		try {
			((PackBinder) packService.service.binder)
					.sync(packService.key, PackService.encodePacks(pendingPacks), new PackCallback(packService, callback));
		} catch (RemoteException e) {
			PackService.log.error(e, "syncPacks");
			callback.onError(new RuntimeException(e));
		}
	}

}
