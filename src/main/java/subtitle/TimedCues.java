/*
 * Groups a cue list with its start time and duration in microseconds.
 */
package subtitle;

import collections.FixedList;

public final class TimedCues {
    public final FixedList cues;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public TimedCues(FixedList cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        // Computed once: a start of 1000 plus a duration of 500 gives an end of 1500. All fields
        // are final, so it cannot drift.
        this.endTimeUs = startTimeUs + durationUs;
    }
}
