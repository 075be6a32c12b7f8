/*
 * An abstract list base whose builder method returns a fresh ListBuilder on every call.
 */
package collections;

import java.util.AbstractList;

public abstract class FixedList extends AbstractList<Object> {
    public static ListBuilder builder() {
        return new ListBuilder();
    }
}
