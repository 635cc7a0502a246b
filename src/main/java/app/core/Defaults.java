package app.core;

import java.util.Collections;
import java.util.List;

public final class Defaults {
    public static final CpuDispatcher cpuDispatcher = CpuDispatcher.DEFAULT;
    public static final IoDispatcher ioDispatcher;
    // The default (empty) list; RoomBuilderProvider reads it so that Defaults is initialized first.
    public static final List list = Collections.emptyList();

    static {
        // Reading the id initializes ThemeIds before the IO dispatcher.
        int themeId = ThemeIds.DEFAULT;
        ioDispatcher = IoDispatcher.DEFAULT;
    }

    public static final IoDispatcher getIoDispatcher() {
        return ioDispatcher;
    }
}
