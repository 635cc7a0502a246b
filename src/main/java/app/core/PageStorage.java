package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The items of each page, in the order they were stored.
 */
public final class PageStorage {

    private final Map<String, List<CustomWidget>> pages = new HashMap<>();

    private static String id(String owner, String key) {
        return owner + '/' + key;
    }

    public synchronized void insertAll(String owner, String key, List<? extends CustomWidget> entries) {
        pages.computeIfAbsent(id(owner, key), page -> new ArrayList<>()).addAll(entries);
    }

    public synchronized List<CustomWidget> getAll(String owner, String key) {
        return new ArrayList<>(pages.getOrDefault(id(owner, key), new ArrayList<>()));
    }
}
