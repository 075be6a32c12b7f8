/*
 * An empty final class used as a metadata payload.
 */
package player;

public final class Metadata {
}
