/*
 * Adapts six callback interfaces through one final class: the kind field chosen at construction
 * selects the branch that accept, handleResult and apply run, and payload is the object that
 * branch casts to and acts on. The payload's runtime type must therefore match what the branch for
 * its kind expects, or the cast throws ClassCastException. createTracks, clampPosition and
 * writeSample ignore kind and always cast payload to one fixed type. Both fields are final, so
 * each instance keeps one behaviour for its whole life, and the same instance can be handed to
 * several interfaces at once.
 */
package app.rtsp;

import android.util.Log;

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
import engine.PlayerListener;
import extractor.CaptionUtil;
import extractor.StreamMetadata;
import extractor.TimestampConverter;
import input.KeyResponder;
import load.LoadData;
import media.LoadInfo;
import messaging.ReplyHandler;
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
import selection.TrackInfoFactory;
import subtitle.SubtitleReader;
import subtitle.SubtitleSample;
import subtitle.TimedCues;
import text.CueList;
import util.ByteReader;
import util.Consumer;
import util.ListenerEvent;
import util.MathUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiCallback
        implements SampleConsumer,
        ReplyHandler,
        TrackInfoFactory,
        Consumer,
        ListenerEvent,
        TimestampConverter {

    // Selects which behaviour this shared callback performs.
    public final int kind;
    /**
     * Holds the object each branch works on; its required type depends on kind, for example a
     * ResultCallback for kinds 24 to 28 in handleResult or a LoadData for kind 19 in apply.
     */
    public final Object payload;

    /**
     * Takes kind and payload from the arguments; the owner argument is not stored.
     */
    public MultiCallback(EventInfo owner, Object extra, int kind) {
        this.kind = kind;
        this.payload = extra;
    }

    /**
     * Fixes kind at 20, which has no explicit case in accept, handleResult or apply, so each of
     * them takes its default branch for instances built here.
     */
    public MultiCallback(EventInfo owner, Object extra, long extraLong) {
        this.kind = 20;
        this.payload = extra;
    }

    public MultiCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Fixes kind at 19 and keeps only the LoadData, which apply later reads to copy its dataType
     * into a MetricsListener.
     */
    public MultiCallback(EventInfo owner, LoadInfo source, LoadData responseErrorInfo,
                  IOException error, boolean canceled) {
        this.kind = 19;
        this.payload = responseErrorInfo;
    }

    @Override
    public void accept(Object item) {
        switch (this.kind) {
            case 5: {
                // Kind 5 turns a timed cue group into a subtitle sample for the owning reader.
                SubtitleReader owner = (SubtitleReader) this.payload;
                TimedCues cue = (TimedCues) item;
                SubtitleSample sample =
                        new SubtitleSample(cue.startTimeUs, Encoders.encodeCues(cue.durationUs, cue.cues));
                // Each sample is appended whether or not it is emitted below, so the reader keeps
                // every cue group it has seen.
                owner.samples.add(sample);
                long seekTimeUs = owner.seekTimeUs;
                // Long.MIN_VALUE + 1 marks an unset seek time.
                if (seekTimeUs == -9223372036854775807L || cue.endTimeUs >= seekTimeUs) {
                    owner.output(sample);
                }
                return;
            }
            default: {
                // Any other kind, including 0 and 20, treats payload as a list builder and only
                // collects the cue group.
                ListBuilder collector = (ListBuilder) this.payload;
                collector.add((TimedCues) item);
            }
        }
    }

    @Override
    public ArrayFixedList createTracks(int groupIndex, TrackGroup group, int[] formatIndices) {
        SelectorParameters owner = (SelectorParameters) this.payload;
        ListBuilder builder = FixedList.builder();
        for (int index = 0; index < group.length; index++) {
            builder.add(new TrackInfo(groupIndex, group, index, owner, formatIndices[index]));
        }
        return builder.build();
    }

    @Override
    public long clampPosition(long positionUs) {
        StreamMetadata owner = (StreamMetadata) this.payload;
        // Multiplying before dividing keeps sub-second precision: 2,500,000 us at a sample rate of
        // 44,100 gives 2,500,000 * 44,100 / 1,000,000 = 110,250.
        long ticks = positionUs * owner.sampleRate / 1000000L;
        // Bounds the index to 0 and totalSamples - 1, the last valid sample; with 100,000 samples
        // the 110,250 above is limited to 99,999, and a negative position is raised to 0.
        return MathUtils.clamp(ticks, 0L, owner.totalSamples - 1L);
    }

    @Override
    public void writeSample(long sampleIndex, ByteReader sample) {
        // Passes the sample's index and reader on, together with the payload reader's output list,
        // so the caption data goes to those outputs.
        CaptionUtil.consume(sampleIndex, sample, ((NalReader) this.payload).outputs);
    }

    @Override
    public void handleResult(Object result) {
        switch (this.kind) {
            case 24: {
                ResultCallback callback = (ResultCallback) this.payload;
                if (result instanceof List) {
                    List response = (List) result;
                    // Success replies are expected as a List of size 0 or 1, so only a longer List
                    // is taken as an error triple.
                    if (response.size() > 1) {
                        String code = (String) response.get(0);
                        String message = (String) response.get(1);
                        String stackTrace = (String) response.get(2);
                        ChannelError error = new ChannelError(code, message, stackTrace);
                        Failure wrappedError = new Failure(error);
                        callback.complete(new Outcome(wrappedError));
                    } else {
                        NoValue success = NoValue.instance;
                        callback.complete(new Outcome(success));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'.",
                            "");
                    Failure wrappedError = new Failure(error);
                    callback.complete(new Outcome(wrappedError));
                }
                return;
            }
            case 3: {
                // Kind 3 reports to the key responder whether the reply marked the key event as
                // handled.
                ReplyHolder callback = (ReplyHolder) this.payload;
                boolean handled = false;
                // A null reply leaves handled false, so the responder is still called and is told
                // the event was not handled.
                if (result != null) {
                    try {
                        handled = ((JSONObject) result).getBoolean("handled");
                    } catch (JSONException e) {
                        // A missing or non-boolean "handled" entry raises JSONException; it is
                        // logged and handled stays false rather than the exception propagating.
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                    }
                }
                ((KeyResponder) callback.target).respond(handled);
                return;
            }
            case 23: {
                // Kind 23 only logs failures for the given instance identifier and completes no
                // callback, so a success reply has no visible effect.
                long instanceId = ((InstanceReference) this.payload).identifier;
                if (result instanceof List) {
                    List response = (List) result;
                    if (response.size() > 1) {
                        String code = (String) response.get(0);
                        String message = (String) response.get(1);
                        String stackTrace = (String) response.get(2);
                        ChannelError error = new ChannelError(code, message, stackTrace);
                        Failure wrappedError = new Failure(error);
                        Log.e("PigeonProxyApiRegistrar",
                                "Failed to remove Dart strong reference with identifier: " + instanceId);
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
                            "");
                    Failure wrappedError = new Failure(error);
                    Log.e("PigeonProxyApiRegistrar",
                            "Failed to remove Dart strong reference with identifier: " + instanceId);
                }
                return;
            }
            case 25: {
                ResultCallback callback = (ResultCallback) this.payload;
                if (result instanceof List) {
                    List response = (List) result;
                    if (response.size() > 1) {
                        String code = (String) response.get(0);
                        String message = (String) response.get(1);
                        String stackTrace = (String) response.get(2);
                        ChannelError error = new ChannelError(code, message, stackTrace);
                        Failure wrappedError = new Failure(error);
                        callback.complete(new Outcome(wrappedError));
                    } else {
                        NoValue success = NoValue.instance;
                        callback.complete(new Outcome(success));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.",
                            "");
                    Failure wrappedError = new Failure(error);
                    callback.complete(new Outcome(wrappedError));
                }
                return;
            }
            case 26: {
                ResultCallback callback = (ResultCallback) this.payload;
                if (result instanceof List) {
                    List response = (List) result;
                    if (response.size() > 1) {
                        String code = (String) response.get(0);
                        String message = (String) response.get(1);
                        String stackTrace = (String) response.get(2);
                        ChannelError error = new ChannelError(code, message, stackTrace);
                        Failure wrappedError = new Failure(error);
                        callback.complete(new Outcome(wrappedError));
                    } else {
                        NoValue success = NoValue.instance;
                        callback.complete(new Outcome(success));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.",
                            "");
                    Failure wrappedError = new Failure(error);
                    callback.complete(new Outcome(wrappedError));
                }
                return;
            }
            case 27: {
                ResultCallback callback = (ResultCallback) this.payload;
                if (result instanceof List) {
                    List response = (List) result;
                    if (response.size() > 1) {
                        String code = (String) response.get(0);
                        String message = (String) response.get(1);
                        String stackTrace = (String) response.get(2);
                        ChannelError error = new ChannelError(code, message, stackTrace);
                        Failure wrappedError = new Failure(error);
                        callback.complete(new Outcome(wrappedError));
                    } else {
                        NoValue success = NoValue.instance;
                        callback.complete(new Outcome(success));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ConsoleMessage.pigeon_newInstance'.",
                            "");
                    Failure wrappedError = new Failure(error);
                    callback.complete(new Outcome(wrappedError));
                }
                return;
            }
            case 28: {
                ResultCallback callback = (ResultCallback) this.payload;
                if (result instanceof List) {
                    List response = (List) result;
                    if (response.size() > 1) {
                        String code = (String) response.get(0);
                        String message = (String) response.get(1);
                        String stackTrace = (String) response.get(2);
                        ChannelError error = new ChannelError(code, message, stackTrace);
                        Failure wrappedError = new Failure(error);
                        callback.complete(new Outcome(wrappedError));
                    } else {
                        NoValue success = NoValue.instance;
                        callback.complete(new Outcome(success));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance'.",
                            "");
                    Failure wrappedError = new Failure(error);
                    callback.complete(new Outcome(wrappedError));
                }
                return;
            }
            default: {
                // Kind 0, kind 20 and any other kind not listed above end here and need a
                // ResultCallback payload.
                ResultCallback callback = (ResultCallback) this.payload;
                if (result instanceof List) {
                    List response = (List) result;
                    if (response.size() > 1) {
                        String code = (String) response.get(0);
                        String message = (String) response.get(1);
                        String stackTrace = (String) response.get(2);
                        ChannelError error = new ChannelError(code, message, stackTrace);
                        Failure wrappedError = new Failure(error);
                        callback.complete(new Outcome(wrappedError));
                    } else {
                        NoValue success = NoValue.instance;
                        callback.complete(new Outcome(success));
                    }
                } else {
                    ChannelError error = new ChannelError("channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance'.",
                            "");
                    Failure wrappedError = new Failure(error);
                    callback.complete(new Outcome(wrappedError));
                }
            }
        }
    }

    @Override
    public void apply(Object target) {
        switch (this.kind) {
            case 19: {
                LoadData responseErrorInfo = (LoadData) this.payload;
                MetricsListener metrics = (MetricsListener) target;
                // getClass() dereferences target, so a null target throws NullPointerException
                // before any field is written.
                metrics.getClass();
                metrics.errorType = responseErrorInfo.dataType;
                return;
            }
            case 18: {
                FrameCounters counters = (FrameCounters) this.payload;
                MetricsListener metrics = (MetricsListener) target;
                // Counts accumulate across events: droppedFrames of 3 plus a counter of 2 becomes
                // 5, and renderedFrames is added to playedFrames the same way.
                metrics.droppedFrames += counters.droppedFrames;
                metrics.playedFrames += counters.renderedFrames;
                return;
            }
            case 17: {
                PlaybackError error = (PlaybackError) this.payload;
                MetricsListener metrics = (MetricsListener) target;
                // Only the most recent error is kept; a later kind 17 event overwrites an earlier
                // one.
                metrics.pendingError = error;
                return;
            }
            case 14: {
                List items = (List) this.payload;
                Listener listener = (Listener) target;
                listener.onItemsChanged(items);
                return;
            }
            case 13: {
                Parameters parameters = (Parameters) this.payload;
                Listener listener = (Listener) target;
                listener.onParametersChanged(parameters);
                return;
            }
            case 12: {
                PlayerListener callback = (PlayerListener) this.payload;
                Listener listener = (Listener) target;
                // Metadata is read from the player when apply runs, not when this callback was
                // built, so listeners see the player's current value.
                listener.onMetadataChanged(callback.player.mediaMetadata);
                return;
            }
            case 11: {
                CueList cues = (CueList) this.payload;
                Listener listener = (Listener) target;
                listener.onCueListChanged(cues);
                return;
            }
            case 10: {
                Attributes attributes = (Attributes) this.payload;
                Listener listener = (Listener) target;
                listener.onAttributesChanged(attributes);
                return;
            }
            case 9: {
                Metadata mediaMetadata = (Metadata) this.payload;
                Listener listener = (Listener) target;
                listener.onMetadataChanged(mediaMetadata);
                return;
            }
            default: {
                MetricsListener metrics = (MetricsListener) target;
                // The default branch, reached by kind 20 among others, only null-checks target and
                // changes no metrics fields.
                metrics.getClass();
            }
        }
    }
}
