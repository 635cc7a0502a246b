package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the remote configuration service that the launcher reads its remote switches from
 * (Firebase Remote Config). No server is reached: it holds the values set on it, as the service
 * holds the values of its last fetch, and has none until then.
 */
public final class RemoteConfig {
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    /** The value of a boolean switch; none while it is not set. */
    public Boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    /** Sets a value, as a fetch from the service would. */
    public void setValue(String key, Object value) {
        values.put(key, value);
    }
}
