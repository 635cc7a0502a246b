/*
 * Sends the pending packs, encoded by PackService.encodePacks, to the pack service's binder under
 * its key, with a PackCallback that reports back to the stored callback.
 */
package app.core;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public final class SyncPacksTask extends ServiceCall {

	public final PackService packService;
	public final Map pendingPacks;
	public final Callback callback;

	public SyncPacksTask(
			PackService packService,
			Callback callback,
			HashMap pendingPacks,
			Callback callback2
	) {
		// The first callback goes to the base class, while the field keeps the second one.
		super(callback);
		this.packService = packService;
		this.pendingPacks = pendingPacks;
		this.callback = callback2;
	}

	@Override
	public final void run() {
		try {
			((PackBinder) packService.service.binder)
					.sync(packService.key, PackService.encodePacks(pendingPacks), new PackCallback(packService, callback));
		} catch (RemoteException e) {
			PackService.log.error(e, "syncPacks");
			// A RemoteException is logged, then passed to the callback wrapped in a
			// RuntimeException, so run does not throw it.
			callback.onError(new RuntimeException(e));
		}
	}

}
