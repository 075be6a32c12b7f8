/*
 * An empty final class with no fields or behaviour.
 */
package player;

public final class Attributes {
}
