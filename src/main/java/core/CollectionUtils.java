package core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Kotlin's collection plus, as the project's files call it: a new collection with the element.
 */
public final class CollectionUtils {

    public static <T> Set<T> add(Set<? extends T> set, T element) {
        // The input is never changed. A LinkedHashSet keeps the order, and a new element goes
        // last; an element already there gives an equal copy.
        Set<T> result = new LinkedHashSet<>(set);
        result.add(element);
        return result;
    }

    public static <T> List<T> add(List<? extends T> list, T element) {
        // Always appends, so duplicates are kept.
        List<T> result = new ArrayList<>(list);
        result.add(element);
        return result;
    }
}
