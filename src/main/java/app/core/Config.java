package app.core;

/**
 * A configuration that a codec or host is given; no member of it is used yet.
 */
public class Config {
}
