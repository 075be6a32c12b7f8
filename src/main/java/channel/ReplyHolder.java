/*
 * Holds a single target object of any type, set once at construction.
 */
package channel;

public final class ReplyHolder {
    public final Object target;

    public ReplyHolder(Object target) {
        this.target = target;
    }
}
