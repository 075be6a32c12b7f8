/*
 * Collects items in an ArrayList. build snapshots them into a new array, so adds made after build
 * don't change a list that was already built.
 */
package collections;

import java.util.ArrayList;
import java.util.List;

public final class ListBuilder {
    public final List items = new ArrayList();

    public void add(Object item) {
        this.items.add(item);
    }

    public ArrayFixedList build() {
        return new ArrayFixedList(this.items.toArray());
    }
}
