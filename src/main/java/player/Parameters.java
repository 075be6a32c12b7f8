/*
 * An empty final class used as a parameters payload.
 */
package player;

public final class Parameters {
}
