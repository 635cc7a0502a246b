package app.core;

import java.io.IOException;
import java.util.Set;

import dralalio.launcher.backend.model.common.ErrorResponse;
import dralalio.launcher.util.HttpException;
import dralalio.launcher.util.ServerConnectionException;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Fetches from the content servers with OkHttp and decodes JSON with kotlinx.serialization. A
 * singleton of the container; Coil's image loader shares its OkHttp client.
 */
public final class NetworkClient {

    /**
     * The setting that points the content hosts at a server on this machine: a base URL such as
     * http://localhost:8080 (the stub in stubs/). Unset or empty, requests go to the hosts.
     */
    public static final String CONTENT_SERVER_PROPERTY = "content.server";

    /**
     * Only requests to these hosts are redirected by the content-server interceptor; all others
     * pass through unchanged.
     */
    public static final Set<String> CONTENT_HOSTS = Set.of("content.example", "thumbs.homescreen.example");

    public final OkHttpClient okHttpClient;

    // A manifest may carry keys that this version does not read.
    public final Json json = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        // The Kotlin builder lambda must return Unit when it is written in Java.
        return kotlin.Unit.INSTANCE;
    });

    public NetworkClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Read once at construction; changing the property later does not affect this client.
        String contentServer = System.getProperty(CONTENT_SERVER_PROPERTY, "");
        if (!contentServer.isEmpty()) {
            // Parsed once here, so a malformed setting fails construction with
            // IllegalArgumentException instead of failing on every request.
            HttpUrl server = HttpUrl.get(contentServer);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url();
                if (CONTENT_HOSTS.contains(url.host())) {
                    request = request.newBuilder()
                            .url(url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build())
                            .build();
                }
                return chain.proceed(request);
            });
        }
        this.okHttpClient = builder.build();
    }

    /**
     * Reads the response whole. A failed connection becomes a ServerConnectionException.
     */
    public HttpResponse fetch(Request request) throws ServerConnectionException {
        try (Response response = okHttpClient.newCall(request).execute()) {
            // The body is read whole before the response closes, so the returned source stays
            // readable after the try block ends.
            Buffer content = new Buffer();
            response.body().source().readAll(content);
            return new HttpResponse(response.code(), response.headers(),
                    new ContentTypeSource(response.header("Content-Type"), content.size(), new BufferedContentSource(content)));
        } catch (IOException e) {
            // Only IOException is wrapped; an HTTP error status still returns normally from here.
            throw new ServerConnectionException("Could not reach " + request.url().host(), e);
        }
    }

    /**
     * Decodes a successful response's JSON; an error status becomes an HttpException that holds
     * the server's error body or the failure that reading it met.
     */
    public <T> T fetchJson(Request request, DeserializationStrategy<T> deserializer) throws ServerConnectionException {
        HttpResponse response = fetch(request);
        if (!response.isSuccessful()) {
            throw new HttpException(response.code, readErrorResponse(response));
        }
        try {
            // Decoding errors from kotlinx.serialization are not caught here and reach the caller.
            return json.decodeFromString(deserializer, response.body.string());
        } catch (IOException e) {
            throw new ServerConnectionException("Could not read " + request.url(), e);
        }
    }

    /**
     * The error body as an ErrorResponse, or a failed kotlin.Result that holds why it could not be
     * read, as HttpException takes it.
     */
    private Object readErrorResponse(HttpResponse response) {
        try {
            MediaType type = response.getContentType();
            // Only a JSON subtype is decoded. Any other type, or none, becomes a failed Result
            // without an attempt to parse it.
            if (type == null || !"json".equals(type.value.subtype())) {
                throw new SerializationException("error body is " + (type == null ? "untyped" : type.toString()));
            }
            return json.decodeFromString(ErrorResponse.Companion.serializer(), response.body.string());
        } catch (Exception e) {
            // Any exception is returned, never thrown, so the caller's HttpException is always
            // raised with its status.
            return kotlin.ResultKt.createFailure(e);
        }
    }
}
