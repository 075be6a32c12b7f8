/*
 * A single-method interface that applies an event to an untyped target.
 */
package util;

public interface ListenerEvent {
    void apply(Object target);
}
