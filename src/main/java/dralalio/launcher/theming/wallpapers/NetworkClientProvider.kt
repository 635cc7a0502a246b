package dralalio.launcher.theming.wallpapers

import android.content.ComponentCallbacks

import app.core.NetworkClient

import app.core.T2saV6LTLl5B

/**
 * Passed as the initializer of a lazy delegate, so invoke runs at most once per owner.
 */
class NetworkClientProvider(val callbacks: ComponentCallbacks) : () -> NetworkClient {
    override fun invoke(): NetworkClient {
        return T2saV6LTLl5B.GJpTGKR0Zf2pNqEAWPVtX3gA7W(callbacks)
            .resolve(null, NetworkClient::class, null) as NetworkClient
    }
}
