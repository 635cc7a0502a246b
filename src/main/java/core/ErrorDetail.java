package core;

/**
 * The detail of a failed server call that PvException carries; no member of it is read yet.
 */
public class ErrorDetail {
}
