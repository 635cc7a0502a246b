package app.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Lottie's JSON reader, whose peek gives the token's code: its place in JsonReader.Token, from 1
 * (1 begins an array, 7 is a number).
 */
public final class JsonValueReader {

    public final JsonReader reader;

    public JsonValueReader(JsonReader reader) {
        this.reader = reader;
    }

    public int peek() throws JsonReadException {
        try {
            // Codes follow the order of JsonReader.Token's constants shifted by one, so reordering
            // that enum changes every code.
            return reader.peek().ordinal() + 1;
        } catch (IOException e) {
            // Each reader failure is wrapped, so callers catch only JsonReadException.
            throw new JsonReadException(e);
        }
    }

    public void beginArray() throws JsonReadException {
        try {
            reader.beginArray();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public void endArray() throws JsonReadException {
        try {
            reader.endArray();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }

    public double nextDouble() throws JsonReadException {
        try {
            return reader.nextDouble();
        } catch (IOException e) {
            throw new JsonReadException(e);
        }
    }
}
