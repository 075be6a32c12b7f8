/*
 * A single-method callback told whether a key event was handled.
 */
package input;

public interface KeyResponder {
    void respond(boolean handled);
}
