/*
 * Creates the media SimpleCache once per process and always returns that same instance. This
 * matters because SimpleCache locks its directory, and a second instance over the same folder
 * fails.
 */
package com.dorberel.kit.sdk.playback.preload.datasource;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/**
 * Singleton holder of the playback media cache
 */
public final class CacheHolder {

    public static final CacheHolder INSTANCE = new CacheHolder();

    public static volatile SimpleCache cache;

    public final SimpleCache getCache(final Context context) {
        // Double-checked locking on the volatile field; only the first, creating call uses the
        // context.
        SimpleCache it = cache;
        if (it == null) {
            synchronized (this) {
                it = cache;
                if (it == null) {
                    it = CacheHolder.cache = createCache(context);
                }
            }
        }
        return it;
    }

    private final SimpleCache createCache(Context context) {
        // The cache lives in a subdirectory of the app cache directory. Its LRU evictor is capped
        // at 52428800 bytes (50 × 1024 × 1024), and its index is kept in an ExoDatabaseProvider
        // database.
        return new SimpleCache(
            new File(context.getCacheDir(), "snap"),
            new LeastRecentlyUsedCacheEvictor(52428800), // 50MiB
            new ExoDatabaseProvider(context)
        );
    }
}
