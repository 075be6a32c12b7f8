/*
 * A read-only list over an array: get indexes the array directly and size is its length. The add
 * and set methods inherited from AbstractList reject changes.
 */
package collections;

public final class ArrayFixedList extends FixedList {
    public final Object[] items;

    public ArrayFixedList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return this.items[index];
    }

    @Override
    public int size() {
        return this.items.length;
    }
}
