package dralalio.launcher.theming.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import app.core.BufferedContentSource;
import app.core.ContentTypeSource;
import app.core.HttpResponse;
import app.core.NetworkClient;

import contentserver.ContentServer;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.util.HttpException;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpErrorsTest {

    private ContentServerStub stub;
    private NetworkClient client;

    @Before
    public void startStub() throws Exception {
        stub = new ContentServerStub(ContentServer.FILES);
        // The container starts after the stub has set the server address. The client then comes
        // from the same provider the app uses.
        LauncherApplication.Companion.start(RuntimeEnvironment.getApplication());
        client = new NetworkClientProvider(RuntimeEnvironment.getApplication()).invoke();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void anErrorStatusBecomesHttpExceptionWithTheErrorBodyOrWhyItCouldNotBeRead() throws Exception {
        // The URL names another host, yet the stub answers: its 404 text names the requested path.
        HttpException notFound = fetchFailure(new Request.Builder().url("https://content.example/missing.json").build());
        assertEquals(404, notFound.httpStatusCode);
        // The message is built from the JSON error body: status, then reason, msg and route.
        assertEquals("HTTP 404, reason=not_found, msg=No file at /missing.json, route=/missing.json", notFound.getMessage());

        // An empty POST to a file that exists gets 405 with a plain-text body. That body can't be
        // read as the JSON error, so the message says why instead.
        HttpException notAllowed = fetchFailure(new Request.Builder().url("https://content.example/manifest.json")
                .post(RequestBody.create(new byte[0])).build());
        assertEquals(405, notAllowed.httpStatusCode);
        assertEquals("HTTP 405, failed to load error response: SerializationException(error body is text/plain; charset=utf-8)",
                notAllowed.getMessage());
    }

    @Test
    public void aContentTypeIsParsedAndAMalformedOneGivesNone() throws Exception {
        // In UTF-16BE, "é" takes two bytes. Reading it back correctly shows the charset parameter
        // is used, not a UTF-8 default.
        Buffer utf16 = new Buffer().writeString("é", java.nio.charset.StandardCharsets.UTF_16BE);
        ContentTypeSource body = new ContentTypeSource("text/plain; charset=utf-16be", utf16.size(), new BufferedContentSource(utf16));
        assertEquals("plain", body.getMediaType().value.subtype());
        assertEquals("é", body.string());
        // A type without a slash is not a media type, so it gives null rather than throwing.
        assertNull(new ContentTypeSource("plain", 0, new BufferedContentSource(new Buffer())).getMediaType());

        assertEquals("json", new HttpResponse(200, Headers.of("Content-Type", "application/json"), body).getContentType().value.subtype());
        // A malformed header and a missing one both give null.
        assertNull(new HttpResponse(200, Headers.of("Content-Type", "json"), body).getContentType());
        assertNull(new HttpResponse(200, Headers.of(), body).getContentType());
    }

    private HttpException fetchFailure(Request request) throws Exception {
        try {
            // The manifest serializer is only there so fetchJson has a type. An error status
            // throws before any decoding.
            client.fetchJson(request, WallpaperCollectionManifest.Companion.serializer());
        } catch (HttpException e) {
            return e;
        }
        // fail always throws, so the return below never runs. Java still requires it.
        fail("an error status must throw");
        return null;
    }
}
