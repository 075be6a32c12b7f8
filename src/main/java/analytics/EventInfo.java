/*
 * An empty final class with no fields or behaviour; instances carry only their type.
 */
package analytics;

public final class EventInfo {
}
