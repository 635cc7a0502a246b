/*
 * Runnable that defers one of two calls, chosen by kind: kind 0 reports a Boolean payload to an
 * EventListener target, and any other kind forwards a ServiceEvent payload to the listener in a
 * measurement service's registry.
 */
package app.core;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTaskRunnable implements Runnable {

	public final Object target;
	public final Object payload;
	public final int kind;

	public ServiceTaskRunnable(Object callback, int kind, Object payload) {
		this.kind = kind;
		this.target = callback;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				((EventListener) target).onResult((Boolean) payload, true);
				break;
			default:
				AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) target;
				ServiceEventListener eventListener = service.registry.listener;
				ServiceRegistry.checkCreated(eventListener);
				ServiceEvent event = (ServiceEvent) payload;
				ServiceRegistry registry = service.registry;
				// A null registry flag counts as disabled, so the event is passed with enabled
				// false.
				boolean enabled = (registry.flag != null) && registry.flag;
				eventListener.onEvent(event, enabled);
				break;
		}
	}
}
