/*
 * An immutable holder for one result value, set at construction.
 */
package result;

/**
 * value is a NoValue or a Failure.
 */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
