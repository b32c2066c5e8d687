package app.media2;

import android.os.Handler;

import n6.b0_2;

/**
 * Forwards each call to the wrapped source; the b0_2 callbacks go to the info object captured at
 * construction.
 */
public final class ForwardingMediaSource<T extends n6.e_2> implements n6.e_2, b0_2 {

    protected final T delegate;
    protected final b0_2 delegateInfo;

    public ForwardingMediaSource(T delegate) {
        this.delegate = hl.e_2.a(delegate);
        // Fetched once, so c, e, h and i keep using this object while f() asks the delegate again
        // on every call.
        delegateInfo = hl.e_2.a(this.delegate.f());
    }

    @Override
    public void a(Handler handler, n6.e_2.a_2 eventListener) {
        delegate.a(handler, eventListener);
    }

    @Override
    public long b() {
        // Unlike the other methods, this passes the wrapper itself, not the delegate, to n6.c_2.a.
        return n6.c_2.a(this);
    }

    @Override
    public void c(com.google.android.exoplayer2.upstream.a_2 dataSpec, com.google.android.exoplayer2.upstream.b_2 source,
            boolean trackLoad) {
        delegateInfo.c(dataSpec, source, trackLoad);
    }

    @Override
    public void d(n6.e_2.a_2 eventListener) {
        delegate.d(eventListener);
    }

    @Override
    public void e(com.google.android.exoplayer2.upstream.a_2 dataSpec, com.google.android.exoplayer2.upstream.b_2 source,
            boolean moveData) {
        delegateInfo.e(dataSpec, source, moveData);
    }

    @Override
    public b0_2 f() {
        return delegate.f();
    }

    @Override
    public long g() {
        return delegate.g();
    }

    @Override
    public void h(com.google.android.exoplayer2.upstream.a_2 dataSpec, com.google.android.exoplayer2.upstream.b_2 source,
            boolean trackLoad, int bytesTransferred) {
        delegateInfo.h(dataSpec, source, trackLoad, bytesTransferred);
    }

    @Override
    public void i(com.google.android.exoplayer2.upstream.a_2 dataSpec, com.google.android.exoplayer2.upstream.b_2 source,
            boolean moveData) {
        delegateInfo.i(dataSpec, source, moveData);
    }
}
