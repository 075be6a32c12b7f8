/*
 * Wraps one long identifier that never changes after construction.
 */
package channel;

public final class InstanceReference {
    public final long identifier;

    public InstanceReference(long identifier) {
        this.identifier = identifier;
    }
}
