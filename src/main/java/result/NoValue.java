/*
 * A singleton marker: the private constructor leaves instance as the only object.
 */
package result;

public final class NoValue {
    public static final NoValue instance = new NoValue();

    private NoValue() {
    }
}
