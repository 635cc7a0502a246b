/*
 * Chains two iterators into one that yields StringValue wrappers: first the Integer elements of
 * the first iterator, turned into decimal text, then the String elements of the second once the
 * first is used up.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ChainedStringIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ChainedStringIterator(Iterator first, Iterator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object next() {
        if (first.hasNext()) {
            return new StringValue(((Integer) first.next()).toString());
        }
        if (second.hasNext()) {
            return new StringValue((String) second.next());
        }
        // Reached only when both iterators are exhausted, matching hasNext returning false.
        throw new NoSuchElementException();
    }

    @Override
    public boolean hasNext() {
        if (this.first.hasNext()) {
            return true;
        }
        return this.second.hasNext();
    }
}
