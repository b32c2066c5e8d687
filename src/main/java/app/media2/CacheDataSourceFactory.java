/*
 * Holds a fixed set of playback settings: a priority, a forwarding bandwidth meter, a load
 * control, a data source factory, a listener, a DRM session manager and a cache. Instances come
 * from the nested Builder, which fills non-null defaults for the meter, load control and listener
 * and leaves the rest null. Two instances are equal when every setting but the context matches,
 * and hashCode covers the same settings.
 */
package app.media2;

import android.content.Context;

import androidx.core.util.ObjectsCompat;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.upstream.cache.Cache;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.LoadControl;

public final class CacheDataSourceFactory {

    private final Context appContext;
    final int priority;
    final ForwardingMediaSource mediaSourceFactory;
    final LoadControl extractorsFactory;
    final com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
    final Listeners listener;
    final DrmSessionManager drmSessionManager;
    final Cache cache;

    CacheDataSourceFactory(
            Context context,
            int priority,
            ForwardingMediaSource mediaSourceFactory,
            LoadControl extractorsFactory,
            com.google.android.exoplayer2.upstream.DataSource.Factory factory,
            Listeners listener,
            DrmSessionManager drmSessionManager,
            Cache cache) {
        // Keeps the application context rather than the caller's, so a passed activity is not
        // held; null stays null.
        this.appContext = context == null ? null : context.getApplicationContext();
        this.priority = priority;
        this.mediaSourceFactory = mediaSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.dataSourceFactory = factory;
        this.listener = listener;
        this.drmSessionManager = drmSessionManager;
        this.cache = cache;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        CacheDataSourceFactory that = (CacheDataSourceFactory) obj;
        // The meter, load control and listener are compared with equals directly and must be
        // non-null, which the Builder ensures; the other three may be null and go through
        // ObjectsCompat. ForwardingMediaSource does not override equals, so factories from
        // separate Builders never compare equal.
        return priority == that.priority &&
                mediaSourceFactory.equals(that.mediaSourceFactory) &&
                extractorsFactory.equals(that.extractorsFactory) &&
                listener.equals(that.listener) &&
                ObjectsCompat.equals(drmSessionManager, that.drmSessionManager) &&
                ObjectsCompat.equals(cache, that.cache) &&
                ObjectsCompat.equals(dataSourceFactory, that.dataSourceFactory);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds one field's hash, nullable fields adding 0 when
        // absent, so equal instances always share a hash.
        int result = priority;
        result = 31 * result + mediaSourceFactory.hashCode();
        result = 31 * result + extractorsFactory.hashCode();
        result = 31 * result + listener.hashCode();
        result = 31 * result + (drmSessionManager != null ? drmSessionManager.hashCode() : 0);
        result = 31 * result + (cache != null ? cache.hashCode() : 0);
        result = 31 * result + (dataSourceFactory != null ? dataSourceFactory.hashCode() : 0);
        return result;
    }

    /** Builder for {@link CacheDataSourceFactory}. */
    public static final class Builder {

        /**
         * Application context or null, passed unchanged to each built factory.
         */
        final Context context;
        private LoadControl extractorsFactory = null;
        private com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory = null;
        private DrmSessionManager drmSessionManager = null;
        private Cache cache = null;
        private Listeners listener = null;
        private int priority = 0;
        private ForwardingMediaSource mediaSourceFactory;

        /**
         * @deprecated Use {@link #Builder(Context)} instead.
         */
        @Deprecated
        public Builder() {
            // Passes a null context, which the main constructor keeps as null and also hands to
            // the bandwidth meter builder.
            this(null);
        }

        public Builder setListener(Listeners listener) {
            // Rejects null so the listener field stays non-null, as equals and hashCode require.
            this.listener = im.ene.toro.ToroUtil.checkNotNull(listener, "Need non-null MediaSourceBuilder");
            return this;
        }

        public Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
            this.listener = Listeners.NO_OP;
            this.extractorsFactory = new DefaultLoadControl();
            // Each Builder makes its own meter and wrapper, so all factories built from one
            // Builder share them.
            DefaultBandwidthMeter mediaSource = new DefaultBandwidthMeter.Builder(this.context).build();
            mediaSourceFactory = new ForwardingMediaSource<>(mediaSource);
        }

        /** Builds a new {@link CacheDataSourceFactory}. */
        public CacheDataSourceFactory build() {
            // Fields are copied as they stand, so later setter calls do not change factories
            // already built.
            return new CacheDataSourceFactory(
                    context,
                    priority,
                    mediaSourceFactory,
                    extractorsFactory,
                    dataSourceFactory,
                    listener,
                    drmSessionManager,
                    cache);
        }
    }

}
