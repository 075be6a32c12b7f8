/*
 * A single-method interface that maps a microsecond position to a clamped long.
 */
package extractor;

public interface TimestampConverter {
    long clampPosition(long positionUs);
}
