package app.core;

/**
 * The shared instance that AbstractCodec keeps; no member of it is used yet.
 */
public class InstanceHolder {
}
