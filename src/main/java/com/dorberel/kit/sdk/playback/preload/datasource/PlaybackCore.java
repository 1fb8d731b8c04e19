package com.dorberel.kit.sdk.playback.preload.datasource;

import android.content.Context;
import android.net.Uri;

import com.snap.adkit.internal.I9;
import com.snap.adkit.internal.N8;
import com.snap.adkit.internal.Q9;
import com.snap.adkit.internal.R8;
import com.snap.adkit.internal.Y8;
import com.snap.adkit.internal.ba;
import com.snap.adkit.internal.f6;
import com.snap.adkit.internal.q6;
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
            // Double-checked locking, as in PlaybackPreloader: only the first caller's context is
            // used.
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
     * Must stay volatile so the unlocked read in getInstance sees a fully constructed core.
     */
    public static volatile PlaybackCore instance;

    /**
     * Public and mutable. DefaultDataSourceProvider reads it when the default data source is
     * built.
     */
    public static String coreName = "snap-playback-core";

    public final Lazy cacheDataSourceFactory$delegate;
    public final Lazy defaultDataSourceFactory$delegate;
    public final Lazy exoplayerCache$delegate;

    public static final KProperty[] propertyDelegates = new KProperty[]{
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlaybackCore.class), "exoplayerCache", "getExoplayerCache()Lcom/google/android/exoplayer2/upstream/cache/SimpleCache;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlaybackCore.class), "defaultDataSourceFactory", "getDefaultDataSourceFactory()Lcom/google/android/exoplayer2/upstream/DefaultDataSourceFactory;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlaybackCore.class), "cacheDataSourceFactory", "getCacheDataSourceFactory()Lcom/google/android/exoplayer2/upstream/cache/CacheDataSourceFactory;"))
    };

    /**
     * The cache-backed factory combines this core's shared cache with its default data source, so
     * media reads and prefetches both go through the same cache.
     */
    public PlaybackCore(Context context) {
        this.exoplayerCache$delegate = LazyKt.lazy(new CacheHolderProvider(context));
        this.defaultDataSourceFactory$delegate = LazyKt.lazy(new DefaultDataSourceProvider(context));

        final class CacheDataSourceProvider extends Lambda<I9> implements Function0<I9> {
            CacheDataSourceProvider() {
                super(0);
            }

            @Override
            public final I9 invoke() {
                return new I9(PlaybackCore.exoplayerCacheOf(PlaybackCore.this), PlaybackCore.defaultDataSourceOf(PlaybackCore.this));
            }
        }

        this.cacheDataSourceFactory$delegate = LazyKt.lazy(new CacheDataSourceProvider());
    }

    public PlaybackCore(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public static final I9 cacheDataSourceOf(PlaybackCore core) {
        return core.getCacheDataSourceFactory2();
    }

    public static final Y8 defaultDataSourceOf(PlaybackCore core) {
        return core.getDefaultDataSourceFactory2();
    }

    public static final ba exoplayerCacheOf(PlaybackCore core) {
        return core.getExoplayerCache2();
    }

    public static final String getCoreName() {
        return coreName;
    }

    private final ba getExoplayerCache2() {
        Lazy exoplayerCacheHolder = exoplayerCache$delegate;
        KProperty delegate = propertyDelegates[0];
        return (ba) exoplayerCacheHolder.getValue();
    }

    private final Y8 getDefaultDataSourceFactory2() {
        Lazy defaultDataSourceHolder = defaultDataSourceFactory$delegate;
        KProperty delegate = propertyDelegates[1];
        return (Y8) defaultDataSourceHolder.getValue();
    }

    private final I9 getCacheDataSourceFactory2() {
        Lazy cacheDataSourceHolder = cacheDataSourceFactory$delegate;
        KProperty delegate = propertyDelegates[2];
        return (I9) cacheDataSourceHolder.getValue();
    }

    public final Single<f6> createMediaSource(final PlaybackPageModel page) {
        Single<f6> itemObservable = Single.fromCallable((Callable) (new Callable() {

            @Override
            public final f6 call() throws Exception {
                // URLs rejected by MediaSourceValidator end in an exception instead of a media
                // source.
                if (!MediaSourceValidator.INSTANCE
                    .isValidUrl(page.getUrl())) {
                    throw (new Exception("Failed to get media source for playback"));
                } else {
                    N8 dataSourceFactory;
                    Decrypter decrypter = page.getDecrypter();
                    // Only EncryptedMediaSource decrypters are supported. Any other non-null
                    // decrypter throws, and a null decrypter reads the cache-backed source as is.
                    if (decrypter instanceof EncryptedMediaSource) {
                        EncryptedMediaSource encryptedSource = (EncryptedMediaSource) decrypter;
                        dataSourceFactory = new DecryptingDataSourceFactory(PlaybackCore.cacheDataSourceOf(PlaybackCore.this), encryptedSource.getKey(), encryptedSource.getIv());
                    } else if (decrypter != null) {
                        throw (new UnsupportedOperationException("EncryptedDataSourceFactory not specified for " + decrypter));
                    } else {
                        dataSourceFactory = PlaybackCore.cacheDataSourceOf(PlaybackCore.this);
                    }

                    return new q6(dataSourceFactory).a(Uri.parse(page.getUrl()));
                }
            }
        }
        )).subscribeOn(Schedulers.io());

        return itemObservable;
    }

    /**
     * Runs on the calling thread and fills the shared cache through the same cache-backed factory
     * that createMediaSource reads from. Unlike createMediaSource, it does not check the URL with
     * MediaSourceValidator.
     */
    public final void prefetch(String url) throws IOException, InterruptedException {
        Uri uri = Uri.parse(url);
        R8 dataSpec = new R8(uri);
        Q9.a(dataSpec, getExoplayerCache2(), Q9.a, getCacheDataSourceFactory2().createDataSource(), null, null);
    }
}
