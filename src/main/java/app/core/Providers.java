package app.core;

import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * The startup modules that KoinInitializer declares (ModuleRegistry.modules), a new stream each time.
 */
public final class Providers {

    public static final Supplier<Stream<?>> instance = () -> ModuleRegistry.modules.stream();
}
