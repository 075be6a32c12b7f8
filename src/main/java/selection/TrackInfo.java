/*
 * An immutable description of one track: its group index and group, its slot within the group, the
 * selector parameters in force and a format support value.
 */
package selection;

import player.TrackGroup;

public final class TrackInfo {
    public final int groupIndex;
    public final TrackGroup group;
    public final int trackIndex;
    public final SelectorParameters parameters;
    public final int formatSupport;

    public TrackInfo(int groupIndex, TrackGroup group, int trackIndex, SelectorParameters parameters,
                     int formatSupport) {
        this.groupIndex = groupIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
    }
}
