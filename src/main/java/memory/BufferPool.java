/*
 * An empty final class; RtspPeriodTest compares its instances only by identity.
 */
package memory;

public final class BufferPool {
}
