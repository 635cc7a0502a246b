package app.core;

/**
 * A parsed media type; no member of it is used here.
 */
public class MediaType {
}
