/*
 * Static helpers over Android's android.media.metrics builders. They create playback metrics,
 * state, error, network and track change builders, copy single values onto a builder, and include
 * five empty methods. These platform classes exist only from Android 12 (API 31), so callers must
 * check the SDK level before calling any of them.
 */
package com.velvatra.filexplorer.files;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public abstract class MediaMetricsBuilders {
    public static void applyVideoFramesPlayed(PlaybackMetrics.Builder builder, int videoFramesPlayed) {
        builder.setVideoFramesPlayed(videoFramesPlayed);
    }

    /**
     * noOp, doNothing, skip, ignore and pass all take no arguments and have empty bodies.
     */
    public static void noOp() {
        // no-op
    }

    public static void applyStreamSource(PlaybackMetrics.Builder builder, int streamSource) {
        builder.setStreamSource(streamSource);
    }

    public static void doNothing() {
        // no-op
    }

    public static NetworkEvent.Builder newNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder) {
        // Tags the metrics with a fixed player name string.
        return builder.setPlayerName("AndroidXMedia3");
    }

    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * trackType goes straight to the TrackChangeEvent builder, which expects the platform's audio,
     * video or text track type constants.
     */
    public static TrackChangeEvent.Builder newTrackChangeEventBuilder(int trackType) {
        return new TrackChangeEvent.Builder(trackType);
    }

    public static void skip() {
        // no-op
    }

    public static void applyAudioUnderrunCount(PlaybackMetrics.Builder builder, int audioUnderrunCount) {
        builder.setAudioUnderrunCount(audioUnderrunCount);
    }

    /**
     * No unit conversion happens here, so callers must already supply milliseconds.
     */
    public static void applyNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long networkTransferDurationMs) {
        builder.setNetworkTransferDurationMillis(networkTransferDurationMs);
    }

    public static void applyChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        // The player version is a fixed literal, so changing it means editing this line.
        return builder.setPlayerVersion("1.1.0-beta01");
    }

    public static void ignore() {
        // no-op
    }

    public static void applyVideoFramesDropped(PlaybackMetrics.Builder builder, int videoFramesDropped) {
        builder.setVideoFramesDropped(videoFramesDropped);
    }

    public static void applyNetworkBytesRead(PlaybackMetrics.Builder builder, long networkBytesRead) {
        builder.setNetworkBytesRead(networkBytesRead);
    }

    public static void pass() {
        // no-op
    }
}
