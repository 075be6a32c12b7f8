/*
 * An empty final class with no fields, methods or behaviour.
 */
package app.rtsp;

public final class RtspTrack {
}
