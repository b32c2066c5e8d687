// Stand-in for ExoPlayer 2's upstream.DefaultBandwidthMeter (not served here): the bitrate of the
// network transfers it is told about, reported to its listeners after each transfer.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Pair;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener {
    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;

    private final CopyOnWriteArrayList<Pair<Handler, EventListener>> listeners = new CopyOnWriteArrayList<>();
    private long bitrateEstimate;
    private long transferStartMs;
    private long bytes;

    private DefaultBandwidthMeter(long initialBitrateEstimate) {
        this.bitrateEstimate = initialBitrateEstimate;
    }

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @Override
    public TransferListener getTransferListener() {
        return this;
    }

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
        listeners.add(Pair.create(eventHandler, eventListener));
    }

    @Override
    public void removeEventListener(EventListener eventListener) {
        for (Pair<Handler, EventListener> pair : listeners) {
            if (pair.second == eventListener) listeners.remove(pair);
        }
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork) return;
        transferStartMs = SystemClock.elapsedRealtime();
        bytes = 0;
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        if (isNetwork) bytes += bytesTransferred;
    }

    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork) return;
        int elapsedMs = (int) (SystemClock.elapsedRealtime() - transferStartMs);
        if (elapsedMs > 0) {
            // The estimate becomes the last transfer's rate alone, so 250,000 bytes in 500 ms
            // gives 250,000 * 8000 / 500 = 4,000,000 bit/s, while ExoPlayer's meter takes a
            // weighted percentile over many samples.
            bitrateEstimate = bytes * 8000 / elapsedMs;
        }
        long sampleBytes = bytes;
        long estimate = bitrateEstimate;
        for (Pair<Handler, EventListener> pair : listeners) {
            pair.first.post(() -> pair.second.onBandwidthSample(elapsedMs, sampleBytes, estimate));
        }
    }

    public static final class Builder {
        private long initialBitrateEstimate = DEFAULT_INITIAL_BITRATE_ESTIMATE;

        /**
         * Ignores the context, which ExoPlayer's builder uses to pick an initial estimate for the
         * country and network type.
         */
        public Builder(Context context) {
        }

        public Builder setInitialBitrateEstimate(long initialBitrateEstimate) {
            this.initialBitrateEstimate = initialBitrateEstimate;
            return this;
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter(initialBitrateEstimate);
        }
    }
}
