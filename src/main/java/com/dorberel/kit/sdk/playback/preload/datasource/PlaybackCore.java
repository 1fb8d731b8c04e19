/*
 * Process-wide holder of the video caching pipeline: it builds ExoPlayer media sources for pages
 * and prefetches URLs into the shared cache. Three lazy values form a chain. On first use, the
 * cache data source factory pulls the SimpleCache from CacheHolder and the default network
 * factory, then reads through the cache with the network as upstream. createMediaSource puts a
 * plain or decrypting factory on top of that chain for each page. prefetch fills the same cache,
 * so later playback can read prefetched bytes.
 */
package com.dorberel.kit.sdk.playback.preload.datasource;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import com.snap.adkit.internal.Q9;
import com.dorberel.kit.sdk.playback.model.Decrypter;
import com.dorberel.kit.sdk.playback.model.PlaybackPageModel;
import com.dorberel.kit.sdk.playback.preload.media.EncryptedMediaSource;
import com.dorberel.kit.sdk.playback.preload.media.MediaSourceValidator;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class PlaybackCore {

    public static final PlaybackCoreSingletonFactory companion = new PlaybackCoreSingletonFactory(null);

    public static final class PlaybackCoreSingletonFactory {

        public PlaybackCoreSingletonFactory() {
        }

        public PlaybackCoreSingletonFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * @param context Application context
         * @return Singleton instance of {@link PlaybackCore}
         */
        public final PlaybackCore getInstance(final Context context) {
            // Uses the same double-checked locking as the preloader; only the first caller's
            // context is kept.
            PlaybackCore core = instance;
            if (core == null) {
                synchronized (this) {
                    core = instance;
                    if (core == null) {
                        core = new PlaybackCore(context, null);
                        instance = core;
                    }
                }
            }
            return core;
        }
    }

    /**
     * Volatile, so threads that skip the lock still see a fully built core.
     */
    public static volatile PlaybackCore instance;

    /**
     * Goes into the user agent of network requests made by the default data source factory.
     */
    public static String coreName = "snap-playback-core";

    /**
     * Built only after its two dependencies, which its provider reads through the static accessors
     * below.
     */
    public final Lazy<CacheDataSourceFactory> cacheDataSourceFactory$delegate;
    public final Lazy<DefaultDataSourceFactory> defaultDataSourceFactory$delegate;
    public final Lazy<SimpleCache> exoplayerCache$delegate;

    public static final KProperty[] propertyDelegates = new KProperty[]{
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlaybackCore.class), "exoplayerCache", "getExoplayerCache()Lcom/google/android/exoplayer2/upstream/cache/SimpleCache;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlaybackCore.class), "defaultDataSourceFactory", "getDefaultDataSourceFactory()Lcom/google/android/exoplayer2/upstream/DefaultDataSourceFactory;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlaybackCore.class), "cacheDataSourceFactory", "getCacheDataSourceFactory()Lcom/google/android/exoplayer2/upstream/cache/CacheDataSourceFactory;"))
    };

    public PlaybackCore(Context context) {
        this.exoplayerCache$delegate = LazyKt.lazy(new CacheHolderProvider(context));
        this.defaultDataSourceFactory$delegate = LazyKt.lazy(new DefaultDataSourceProvider(context));

        // A local class that captures this core, so the cache factory is built from this
        // instance's own cache and default factory on first use.
        final class CacheDataSourceProvider extends Lambda<CacheDataSourceFactory> implements Function0<CacheDataSourceFactory> {
            CacheDataSourceProvider() {
                super(0);
            }

            @Override
            public final CacheDataSourceFactory invoke() {
                return new CacheDataSourceFactory(PlaybackCore.exoplayerCacheOf(PlaybackCore.this), PlaybackCore.defaultDataSourceOf(PlaybackCore.this));
            }
        }

        this.cacheDataSourceFactory$delegate = LazyKt.lazy(new CacheDataSourceProvider());
    }

    public PlaybackCore(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    /**
     * These static accessors let the nested provider and the callbacks reach the private lazy
     * getters.
     */
    public static final CacheDataSourceFactory cacheDataSourceOf(PlaybackCore core) {
        return core.getCacheDataSourceFactory();
    }

    public static final DefaultDataSourceFactory defaultDataSourceOf(PlaybackCore core) {
        return core.getDefaultDataSourceFactory();
    }

    public static final SimpleCache exoplayerCacheOf(PlaybackCore core) {
        return core.getExoplayerCache();
    }

    public static final String getCoreName() {
        return coreName;
    }

    private final SimpleCache getExoplayerCache() {
        return exoplayerCache$delegate.getValue();
    }

    private final DefaultDataSourceFactory getDefaultDataSourceFactory() {
        return defaultDataSourceFactory$delegate.getValue();
    }

    private final CacheDataSourceFactory getCacheDataSourceFactory() {
        return cacheDataSourceFactory$delegate.getValue();
    }

    /**
     * The work is deferred until subscription and runs on the io scheduler. Any exception thrown
     * inside becomes the Single's error.
     */
    public final Single<MediaSource> createMediaSource(final PlaybackPageModel page) {
        return Single.fromCallable(new Callable<MediaSource>() {

            @Override
            public final MediaSource call() throws Exception {
                // A URL that MediaSourceValidator rejects fails the Single before any data source
                // is built.
                if (!MediaSourceValidator.INSTANCE
                    .isValidUrl(page.getUrl())) {
                    throw new Exception("Failed to get media source for playback");
                } else {
                    DataSource.Factory dataSourceFactory;
                    Decrypter decrypter = page.getDecrypter();
                    // An EncryptedMediaSource decrypter puts decryption above the cache factory,
                    // so the cache stores bytes as fetched and decryption happens on read. Any
                    // other non-null decrypter is unsupported and fails the Single. A null
                    // decrypter uses the cache factory as is.
                    if (decrypter instanceof EncryptedMediaSource) {
                        EncryptedMediaSource encryptedSource = (EncryptedMediaSource) decrypter;
                        dataSourceFactory = new DecryptingDataSourceFactory(PlaybackCore.cacheDataSourceOf(PlaybackCore.this), encryptedSource.getKey(), encryptedSource.getIv());
                    } else if (decrypter != null) {
                        throw new UnsupportedOperationException("EncryptedDataSourceFactory not specified for " + decrypter);
                    } else {
                        dataSourceFactory = PlaybackCore.cacheDataSourceOf(PlaybackCore.this);
                    }

                    // ProgressiveMediaSource plays single-file media, not adaptive streaming
                    // manifests.
                    return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(page.getUrl()));
                }
            }
        }
        ).subscribeOn(Schedulers.io());
    }

    /**
     * A blocking call; the preloader runs it on the io scheduler.
     */
    public final void prefetch(String url) throws IOException, InterruptedException {
        Uri uri = Uri.parse(url);
        // A DataSpec built from only a URI covers the whole resource, from position zero with
        // unset length.
        DataSpec dataSpec = new DataSpec(uri);
        // The data source comes from the same cache factory that playback uses, so prefetch and
        // playback share one cache.
        Q9.a(dataSpec, getExoplayerCache(), Q9.a, getCacheDataSourceFactory().createDataSource(), null, null);
    }
}
