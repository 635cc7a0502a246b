package app.core;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the font loader's thread, at background priority.
 */
public final class LoaderThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            // Set inside the new thread, because setThreadPriority applies to the calling thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "font-loader");
    }
}
