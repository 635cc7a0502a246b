/*
 * Returns the NetworkClient that Koin resolves through the given callbacks, each time it is
 * invoked.
 */
package dralalio.launcher.theming.wallpapers

import android.content.ComponentCallbacks

import app.core.NetworkClient

import org.koin.android.ext.android.get

class NetworkClientProvider(val callbacks: ComponentCallbacks) : () -> NetworkClient {
    override fun invoke(): NetworkClient {
        return callbacks.get()
    }
}
