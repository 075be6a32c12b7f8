/*
 * Runs a few MultiCallback kinds and an RTSP period from main and prints each result. A two-track
 * period is released one wrapper at a time. Two cues pass through kind 5 to a SubtitleReader that
 * has a 2 s seek time. A JSON key reply passes through kind 3 to a KeyResponder, and a three-item
 * list passes through kind 24 to a ResultCallback.
 */
package app;

import app.rtsp.MultiCallback;
import app.rtsp.RtspLoaderWrapper;
import app.rtsp.RtspPeriod;
import app.rtsp.RtspTrack;
import channel.ChannelError;
import channel.ReplyHolder;
import channel.ResultCallback;
import collections.FixedList;
import collections.ListBuilder;
import input.KeyResponder;
import result.Failure;
import subtitle.SubtitleReader;
import subtitle.TimedCues;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Plays the caller's part: an RTSP period, two subtitle cues, a key event reply and a pigeon reply.
 */
public final class Example {
    public static void main(String[] args) throws Exception {
        RtspPeriod period = new RtspPeriod(Arrays.asList(new RtspTrack(), new RtspTrack()), null, item -> { });
        for (Object wrapper : period.wrappers) {
            ((RtspLoaderWrapper) wrapper).release();
            // Prints false after the first release and true after the second.
            System.out.println("loadingFinished: " + period.loadingFinished);
        }

        int[] written = {0};
        SubtitleReader reader = new SubtitleReader((time, sample) -> written[0]++);
        reader.seekTimeUs = 2000000L;
        MultiCallback subtitles = new MultiCallback(5, reader);
        // The cue at 0 ends at 1 s, before the seek time, so only the 3 s cue is written: expect 2
        // kept and 1 written.
        for (long startTimeUs : new long[] {0L, 3000000L}) {
            ListBuilder cues = FixedList.builder();
            cues.add("cue at " + startTimeUs);
            subtitles.accept(new TimedCues(cues.build(), startTimeUs, 1000000L));
        }
        System.out.println("samples kept: " + reader.samples.size() + ", written: " + written[0]);

        new MultiCallback(3, new ReplyHolder((KeyResponder) handled ->
                System.out.println("key event handled: " + handled)))
                .handleResult(new JSONObject("{\"handled\":true}"));

        new MultiCallback(24, (ResultCallback) outcome -> {
            // The list's three items arrive as the error's code, message and details.
            ChannelError error = (ChannelError) ((Failure) outcome.value).exception;
            System.out.println("pigeon reply: " + error.code + ": " + error.getMessage() + " (" + error.details + ")");
        }).handleResult(Arrays.asList("bad-state", "Instance was not found", "trace"));
    }
}
