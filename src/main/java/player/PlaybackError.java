/*
 * A checked exception type that adds no fields, message or behaviour.
 */
package player;

public final class PlaybackError extends Exception {
}
