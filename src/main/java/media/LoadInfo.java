/*
 * An empty final class with no fields or behaviour.
 */
package media;

public final class LoadInfo {
}
