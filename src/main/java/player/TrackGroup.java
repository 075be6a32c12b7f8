/*
 * Holds one int length that is fixed at construction.
 */
package player;

public final class TrackGroup {
    public final int length;

    public TrackGroup(int length) {
        this.length = length;
    }
}
