package com.dorberel.kit.sdk.playback.preload.datasource;

import android.content.Context;
import android.net.Uri;

import com.snap.adkit.internal.By;
import com.snap.adkit.internal.Ey;
import com.snap.adkit.internal.I9;
import com.snap.adkit.internal.Ky;
import com.snap.adkit.internal.N8;
import com.snap.adkit.internal.Nw;
import com.snap.adkit.internal.Q9;
import com.snap.adkit.internal.R8;
import com.snap.adkit.internal.Sx;
import com.snap.adkit.internal.Y8;
import com.snap.adkit.internal.Zw;
import com.snap.adkit.internal.ax;
import com.snap.adkit.internal.ba;
import com.snap.adkit.internal.cz;
import com.snap.adkit.internal.f6;
import com.snap.adkit.internal.q6;
import com.snap.adkit.internal.vr;
import com.snap.adkit.internal.wy;
import com.dorberel.kit.sdk.playback.model.Decrypter;
import com.dorberel.kit.sdk.playback.model.PlaybackPageModel;
import com.dorberel.kit.sdk.playback.preload.media.EncryptedMediaSource;
import com.dorberel.kit.sdk.playback.preload.media.MediaSourceValidator;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class PlaybackCore {

    public static final PlaybackCoreSingletonFactory companion = new PlaybackCoreSingletonFactory(null);

    public static final class PlaybackCoreSingletonFactory {

        public PlaybackCoreSingletonFactory() {
        }

        public PlaybackCoreSingletonFactory(wy marker) {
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

    public final Zw cacheDataSourceFactory$delegate;
    public final Zw defaultDataSourceFactory$delegate;
    public final Zw exoplayerCache$delegate;

    public static final cz[] propertyDelegates = new cz[]{
        Ky.a(new Ey(Ky.a(PlaybackCore.class), "exoplayerCache", "getExoplayerCache()Lcom/google/android/exoplayer2/upstream/cache/SimpleCache;")),
        Ky.a(new Ey(Ky.a(PlaybackCore.class), "defaultDataSourceFactory", "getDefaultDataSourceFactory()Lcom/google/android/exoplayer2/upstream/DefaultDataSourceFactory;")),
        Ky.a(new Ey(Ky.a(PlaybackCore.class), "cacheDataSourceFactory", "getCacheDataSourceFactory()Lcom/google/android/exoplayer2/upstream/cache/CacheDataSourceFactory;"))
    };

    /**
     * The cache-backed factory combines this core's shared cache with its default data source, so
     * media reads and prefetches both go through the same cache.
     */
    public PlaybackCore(Context context) {
        this.exoplayerCache$delegate = ax.a(new CacheHolderProvider(context));
        this.defaultDataSourceFactory$delegate = ax.a(new DefaultDataSourceProvider(context));

        final class CacheDataSourceProvider extends By implements Sx<I9> {
            CacheDataSourceProvider() {
                super(0);
            }

            @Override
            public final I9 invoke() {
                return new I9(PlaybackCore.exoplayerCacheOf(PlaybackCore.this), PlaybackCore.defaultDataSourceOf(PlaybackCore.this));
            }
        }

        this.cacheDataSourceFactory$delegate = ax.a(new CacheDataSourceProvider());
    }

    public PlaybackCore(Context context, wy marker) {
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
        Zw exoplayerCacheHolder = exoplayerCache$delegate;
        cz delegate = propertyDelegates[0];
        return (ba) exoplayerCacheHolder.getValue();
    }

    private final Y8 getDefaultDataSourceFactory2() {
        Zw defaultDataSourceHolder = defaultDataSourceFactory$delegate;
        cz delegate = propertyDelegates[1];
        return (Y8) defaultDataSourceHolder.getValue();
    }

    private final I9 getCacheDataSourceFactory2() {
        Zw cacheDataSourceHolder = cacheDataSourceFactory$delegate;
        cz delegate = propertyDelegates[2];
        return (I9) cacheDataSourceHolder.getValue();
    }

    public final vr<f6> createMediaSource(final PlaybackPageModel page) {
        vr<f6> itemObservable = vr.b((Callable) (new Callable() {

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
        )).b(Nw.b());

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
