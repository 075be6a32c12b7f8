/*
 * Builds a fixed list of tracks for one group from per-format indices.
 */
package selection;

import collections.ArrayFixedList;
import player.TrackGroup;

public interface TrackInfoFactory {
    ArrayFixedList createTracks(int groupIndex, TrackGroup group, int[] formatIndices);
}
