package app.core

import android.content.Context
import dralalio.launcher.core.MemoryManager
import dralalio.launcher.core.StartupHolder
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

/**
 * Loads the launcher's own bindings into the container that KoinInitializer started, creating
 * those made at start (the MemoryManager, which registers itself on the application).
 */
class KoinSetup(context: Context) {
    init {
        GlobalContext.loadKoinModules(
            module {
                single<StartupHolder>(createdAtStart = true) { MemoryManager(context) }
            },
            createEagerInstances = true,
        )
    }
}
