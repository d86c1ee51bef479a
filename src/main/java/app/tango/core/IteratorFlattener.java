/*
 * Flattens an iterator of iterators into one iterator of their elements, in order.
 */
package app.tango.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

final class IteratorFlattener {
    private IteratorFlattener() {}

    static Iterator flatten(Iterator iterators) {
        return new Iterator() {
            // Starting empty makes the first hasNext pull the first inner iterator.
            private Iterator current = Collections.emptyIterator();

            @Override
            public boolean hasNext() {
                // Empty inner iterators are skipped until one has an element or the outer iterator
                // runs out. For example, [[], [a], []] yields only a.
                while (!current.hasNext() && iterators.hasNext()) {
                    current = (Iterator) iterators.next();
                }
                return current.hasNext();
            }

            @Override
            public Object next() {
                // Calling hasNext first moves across inner iterators; once all are used up, next
                // throws.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return current.next();
            }
        };
    }
}
