/*
 * Checks MultiCallback, whose methods act on its constructor argument according to an int kind.
 * Each test wraps a real collaborator and inspects it afterwards. The recorder and collector
 * fields capture writes to sample consumers and to result callbacks. Robolectric's ShadowLog shows
 * which replies log under which tag. JUnit creates a fresh test object for each method, so both
 * lists start empty in every test.
 */
package app.rtsp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import analytics.EventInfo;
import analytics.MetricsListener;
import channel.ChannelError;
import channel.InstanceReference;
import channel.ReplyHolder;
import channel.ResultCallback;
import collections.ArrayFixedList;
import collections.FixedList;
import collections.ListBuilder;
import encoding.Encoders;
import engine.FrameCounters;
import engine.Player;
import engine.PlayerListener;
import extractor.StreamMetadata;
import input.KeyResponder;
import load.LoadData;
import player.Attributes;
import player.Listener;
import player.Metadata;
import player.Parameters;
import player.PlaybackError;
import player.TrackGroup;
import reader.NalReader;
import result.Failure;
import result.NoValue;
import result.Outcome;
import samples.SampleConsumer;
import selection.SelectorParameters;
import selection.TrackInfo;
import subtitle.SubtitleReader;
import subtitle.SubtitleSample;
import subtitle.TimedCues;
import text.CueList;
import util.ByteReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {
    private final List written = new ArrayList();
    /**
     * Keeps only the time and the data array without re-slicing it, so outputs must already hold
     * just the unread bytes.
     */
    private final SampleConsumer recorder = (time, sample) -> written.add(new SubtitleSample(time, sample.data));
    private final List outcomes = new ArrayList();
    /**
     * Every completed Outcome lands in outcomes, where onlyOutcome takes them one at a time.
     */
    private final ResultCallback collector = outcomes::add;

    /**
     * A one-cue TimedCues whose cue text is "cue " followed by the start time.
     */
    private static TimedCues cue(long startTimeUs, long durationUs) {
        ListBuilder cues = FixedList.builder();
        cues.add("cue " + startTimeUs);
        return new TimedCues(cues.build(), startTimeUs, durationUs);
    }

    @Test
    public void acceptKind5EncodesTheCueAndWritesIt() {
        SubtitleReader reader = new SubtitleReader(recorder);
        TimedCues cue = cue(1000L, 500L);
        // Kind 5 over a SubtitleReader with the default seek time, so no cue is skipped.
        new MultiCallback(5, reader).accept(cue);

        SubtitleSample sample = (SubtitleSample) reader.samples.get(0);
        assertEquals(1000L, sample.timeUs);
        // The stored bytes equal encodeCues for duration 500, not for the end time 1500.
        assertArrayEquals(Encoders.encodeCues(500L, cue.cues), sample.data);
        // The same time and bytes must also reach the reader's track consumer.
        assertEquals(1000L, ((SubtitleSample) written.get(0)).timeUs);
        assertArrayEquals(sample.data, ((SubtitleSample) written.get(0)).data);
    }

    @Test
    public void acceptKind5SkipsCuesEndingBeforeTheSeekTime() {
        SubtitleReader reader = new SubtitleReader(recorder);
        reader.seekTimeUs = 2000L;
        MultiCallback callback = new MultiCallback(5, reader);
        // Ends at 0 + 1999 = 1999, before the seek time of 2000, so it is stored but not written.
        callback.accept(cue(0L, 1999L));
        // Ends at exactly 2000, so the boundary is inclusive and this cue is written.
        callback.accept(cue(1000L, 1000L));

        assertEquals(2, reader.samples.size());
        assertEquals(1, written.size());
        assertEquals(1000L, ((SubtitleSample) written.get(0)).timeUs);
    }

    @Test
    public void acceptOtherKindsCollectTheCue() {
        ListBuilder builder = FixedList.builder();
        TimedCues cue = cue(0L, 1L);
        // Kind 0 over a ListBuilder adds the cue itself, without encoding it.
        new MultiCallback(0, builder).accept(cue);
        // List equality compares elements, so the singleton equals the built array-backed list.
        assertEquals(Collections.singletonList(cue), builder.build());
    }

    @Test
    public void createTracksMakesOneInfoPerFormat() {
        SelectorParameters parameters = new SelectorParameters();
        TrackGroup group = new TrackGroup(2);
        // Expects two infos from three format entries: the group length of 2 decides the count,
        // and the entry 9 goes unused.
        ArrayFixedList tracks = new MultiCallback(0, parameters).createTracks(3, group, new int[] {4, 7, 9});

        assertEquals(2, tracks.size());
        TrackInfo info = (TrackInfo) tracks.get(1);
        assertEquals(3, info.groupIndex);
        assertSame(group, info.group);
        // trackIndex is the slot, and formatSupport is the formatIndices entry at that same slot,
        // so slot 1 gives 7.
        assertEquals(1, info.trackIndex);
        assertSame(parameters, info.parameters);
        assertEquals(7, info.formatSupport);
    }

    @Test
    public void clampPositionConvertsAndClamps() {
        MultiCallback callback = new MultiCallback(0, new StreamMetadata(48000, 100000L));
        // 1,500,000 us is 1.5 s, and 1.5 × 48000 Hz = 72000 samples.
        assertEquals(72000L, callback.clampPosition(1500000L));
        assertEquals(0L, callback.clampPosition(-1L));
        // 3 s gives 144000 samples, which is clamped down to totalSamples − 1 = 99999.
        assertEquals(99999L, callback.clampPosition(3000000L));
    }

    @Test
    public void writeSampleReachesEveryOutput() {
        NalReader nal = new NalReader(new SampleConsumer[] {recorder, recorder});
        ByteReader sample = new ByteReader(new byte[] {1, 2, 3});
        // Byte 1 counts as already read, so each output should see only {2, 3}.
        sample.position = 1;
        // Kind 0 over a NalReader must behave like CaptionUtil.consume; listing the recorder twice
        // yields two entries.
        new MultiCallback(0, nal).writeSample(42L, sample);

        assertEquals(2, written.size());
        for (Object out : written) {
            assertEquals(42L, ((SubtitleSample) out).timeUs);
            assertArrayEquals(new byte[] {2, 3}, ((SubtitleSample) out).data);
        }
        assertEquals(3, sample.position);
    }

    /**
     * Fails unless exactly one outcome is pending, removes it so the next check starts empty, and
     * unwraps a Failure to its exception.
     */
    private Object onlyOutcome() {
        assertEquals(1, outcomes.size());
        Object value = ((Outcome) outcomes.remove(0)).value;
        return value instanceof Failure ? ((Failure) value).exception : value;
    }

    @Test
    public void handleResultCompletesWithTheReplyOnce() {
        MultiCallback callback = new MultiCallback(24, collector);
        // A three-item list is a failure, read as code, message and details in that order.
        callback.handleResult(Arrays.asList("bad-state", "Not found", "trace"));
        ChannelError error = (ChannelError) onlyOutcome();
        assertEquals("bad-state", error.code);
        assertEquals("Not found", error.getMessage());
        assertEquals("trace", error.details);

        // The same callback is reused: an empty list completes with NoValue, and each call must
        // complete exactly once.
        callback.handleResult(Collections.emptyList());
        assertSame(NoValue.instance, onlyOutcome());
        // A list holding a single null also completes with NoValue rather than an error.
        callback.handleResult(Collections.singletonList(null));
        assertSame(NoValue.instance, onlyOutcome());
    }

    @Test
    public void handleResultWithoutAListNamesEachKindsChannel() {
        // Kinds 24 to 28, plus the constructor taking EventInfo and a long, each report a non-list
        // reply under their own channel name.
        MultiCallback[] callbacks = {new MultiCallback(24, collector), new MultiCallback(25, collector),
                new MultiCallback(26, collector), new MultiCallback(27, collector), new MultiCallback(28, collector),
                new MultiCallback(new EventInfo(), collector, 0L)};
        String[] channels = {"AndroidMessage", "Certificate", "ClientCertRequest", "ConsoleMessage", "CookieManager",
                "CustomViewCallback"};
        for (int index = 0; index < callbacks.length; index++) {
            // Null and a plain string alternate; neither is a list, so both must fail.
            callbacks[index].handleResult(index % 2 == 0 ? null : "reply");
            ChannelError error = (ChannelError) onlyOutcome();
            assertEquals("channel-error", error.code);
            // The message must embed the channel name just before .pigeon_newInstance and a
            // closing quote.
            assertTrue(error.getMessage(), error.getMessage().contains("." + channels[index] + ".pigeon_newInstance'"));
        }
    }

    @Test
    public void handleResultKind3AnswersTheKeyResponder() throws Exception {
        List answers = new ArrayList();
        // Kind 3 answers the KeyResponder held by the ReplyHolder once per reply.
        MultiCallback callback = new MultiCallback(3, new ReplyHolder((KeyResponder) answers::add));
        callback.handleResult(new JSONObject("{\"handled\": true}"));
        // A null reply answers false and, as the next check shows, logs nothing.
        callback.handleResult(null);
        assertEquals(0, ShadowLog.getLogsForTag("KeyEventChannel").size());
        // A JSON object without handled also answers false, but this time logs one entry.
        callback.handleResult(new JSONObject("{}"));

        assertEquals(Arrays.asList(true, false, false), answers);
        assertEquals(1, ShadowLog.getLogsForTag("KeyEventChannel").size());
    }

    @Test
    public void handleResultKind23LogsOnlyFailures() {
        // Kind 23 over an InstanceReference; its identifier, 7, appears in the failure log.
        MultiCallback callback = new MultiCallback(23, new InstanceReference(7L));
        callback.handleResult(Collections.emptyList());
        assertEquals(0, ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").size());

        // An error list and a null reply are both failures and log once each.
        callback.handleResult(Arrays.asList("code", "message", "trace"));
        callback.handleResult(null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PigeonProxyApiRegistrar");
        assertEquals(2, logs.size());
        assertEquals("Failed to remove Dart strong reference with identifier: 7", logs.get(0).msg);
    }

    @Test
    public void applyUpdatesTheMetricsListener() {
        MetricsListener metrics = new MetricsListener();
        PlaybackError error = new PlaybackError();
        new MultiCallback(17, error).apply(metrics);
        FrameCounters counters = new FrameCounters();
        counters.droppedFrames = 2;
        counters.renderedFrames = 5;
        MultiCallback frames = new MultiCallback(18, counters);
        frames.apply(metrics);
        // Applying twice accumulates: 2 + 2 dropped frames and 5 + 5 played frames.
        frames.apply(metrics);
        // The load-event constructor copies LoadData's dataType, here 4, into errorType.
        new MultiCallback(new EventInfo(), null, new LoadData(4), null, false).apply(metrics);

        assertSame(error, metrics.pendingError);
        assertEquals(4, metrics.droppedFrames);
        assertEquals(10, metrics.playedFrames);
        assertEquals(4, metrics.errorType);
    }

    @Test
    public void applyRejectsANullMetricsListener() {
        // Both forms must dereference the listener, so a null listener throws
        // NullPointerException.
        for (MultiCallback callback : new MultiCallback[] {new MultiCallback(0, null),
                new MultiCallback(new EventInfo(), null, new LoadData(4), null, false)}) {
            try {
                callback.apply(null);
                // Reached only if apply ignored the null; kind identifies which case failed.
                fail("kind " + callback.kind);
            } catch (NullPointerException expected) {
            }
        }
    }

    @Test
    public void applyCallsTheMatchingListenerMethod() {
        List calls = new ArrayList();
        Listener listener = new Listener() {
            public void onItemsChanged(List items) { calls.add(items); }
            public void onParametersChanged(Parameters parameters) { calls.add(parameters); }
            public void onMetadataChanged(Metadata metadata) { calls.add(metadata); }
            public void onCueListChanged(CueList cues) { calls.add(cues); }
            public void onAttributesChanged(Attributes attributes) { calls.add(attributes); }
        };
        Player player = new Player();
        // Built before mediaMetadata is assigned, yet the listener must receive the assigned
        // value, so kind 12 reads the player at apply time.
        MultiCallback playerMetadata = new MultiCallback(12, new PlayerListener(player));
        player.mediaMetadata = new Metadata();
        Object[] payloads = {new Metadata(), new Attributes(), new CueList(), new Parameters(), Arrays.asList("item")};
        for (int index = 0; index < payloads.length; index++) {
            // Indices 0 to 4 map to kinds 9, 10, 11, 13 and 14, skipping kind 12.
            new MultiCallback(9 + index + (index > 2 ? 1 : 0), payloads[index]).apply(listener);
        }
        playerMetadata.apply(listener);

        // Five payload calls come first, then the player metadata call, in apply order.
        assertEquals(6, calls.size());
        for (int index = 0; index < payloads.length; index++) {
            assertSame(payloads[index], calls.get(index));
        }
        assertSame(player.mediaMetadata, calls.get(5));
    }
}
