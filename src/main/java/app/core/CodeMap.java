package app.core;

import java.util.HashMap;

/**
 * Response codes by their numeric value.
 */
public final class CodeMap extends HashMap<Integer, ResponseCode> {
}
