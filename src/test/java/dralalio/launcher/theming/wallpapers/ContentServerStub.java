package dralalio.launcher.theming.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.NetworkClient;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import dralalio.launcher.core.LauncherApplication;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The stub content server in this process on a free port, with the app's setting pointed at it,
 * and a clean container for each test.
 */
final class ContentServerStub {

    final HttpServer server;

    ContentServerStub(Path files) throws IOException {
        // Port 0 lets the system pick a free port, and baseUrl gives the port it chose, so tests
        // never clash over a fixed one.
        server = ContentServer.start(0, files);
        // The tests build this before they start the app, so the setting is already in place when
        // the app makes its client.
        System.setProperty(NetworkClient.CONTENT_SERVER_PROPERTY, ContentServer.baseUrl(server));
    }

    void stop() {
        server.stop(0);
        System.clearProperty(NetworkClient.CONTENT_SERVER_PROPERTY);
        // Ending the application and clearing the flag lets the next test's start build a fresh
        // container instead of reusing this one.
        RuntimeEnvironment.getApplication().onTerminate();
        LauncherApplication.koinStarted = false;
    }

    /**
     * Runs the main looper, and lets background work go on, until done holds (30 s at most).
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 1200 rounds of 25 ms sleep is at most 30 s of real time. Each round also moves the main
        // looper 50 ms ahead. The condition is checked before each round, and a timeout returns
        // silently, so callers assert afterwards.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
