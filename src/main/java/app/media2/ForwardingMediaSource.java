package app.media2;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Forwards each call to the wrapped source; the transfer callbacks go to the info object captured at
 * construction.
 */
public final class ForwardingMediaSource<T extends BandwidthMeter> implements BandwidthMeter, TransferListener {

    protected final T delegate;
    protected final TransferListener delegateInfo;

    public ForwardingMediaSource(T delegate) {
        this.delegate = im.ene.toro.ToroUtil.checkNotNull(delegate);
        // Fetched once, so the transfer callbacks keep using this object while
        // getTransferListener() asks the delegate again on every call.
        delegateInfo = im.ene.toro.ToroUtil.checkNotNull(this.delegate.getTransferListener());
    }

    @Override
    public void addEventListener(Handler handler, BandwidthMeter.EventListener eventListener) {
        delegate.addEventListener(handler, eventListener);
    }

    @Override
    public long getTimeToFirstByteEstimateUs() {
        // Unlike the other methods, this runs the interface default on the wrapper, not the delegate.
        return BandwidthMeter.super.getTimeToFirstByteEstimateUs();
    }

    @Override
    public void onTransferInitializing(DataSource dataSpec, DataSpec source,
            boolean trackLoad) {
        delegateInfo.onTransferInitializing(dataSpec, source, trackLoad);
    }

    @Override
    public void removeEventListener(BandwidthMeter.EventListener eventListener) {
        delegate.removeEventListener(eventListener);
    }

    @Override
    public void onTransferStart(DataSource dataSpec, DataSpec source,
            boolean moveData) {
        delegateInfo.onTransferStart(dataSpec, source, moveData);
    }

    @Override
    public TransferListener getTransferListener() {
        return delegate.getTransferListener();
    }

    @Override
    public long getBitrateEstimate() {
        return delegate.getBitrateEstimate();
    }

    @Override
    public void onBytesTransferred(DataSource dataSpec, DataSpec source,
            boolean trackLoad, int bytesTransferred) {
        delegateInfo.onBytesTransferred(dataSpec, source, trackLoad, bytesTransferred);
    }

    @Override
    public void onTransferEnd(DataSource dataSpec, DataSpec source,
            boolean moveData) {
        delegateInfo.onTransferEnd(dataSpec, source, moveData);
    }
}
