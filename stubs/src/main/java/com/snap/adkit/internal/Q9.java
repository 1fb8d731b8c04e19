// Stand-in (com.snap.adkit.internal is not served): cache filler, handed on to ExoPlayer's CacheWriter.
package com.snap.adkit.internal;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Q9 {
    /** The default key factory: a spec's key is its URL. */
    public static final CacheKeyFactory a = CacheKeyFactory.DEFAULT;

    /**
     * Reads the spec through the cache-backed source, which fetches only what its cache lacks. The
     * source holds the cache and key factory; the listener and cancel flag are not used.
     */
    public static void a(DataSpec dataSpec, Cache cache, CacheKeyFactory keyFactory, CacheDataSource source, Object listener, AtomicBoolean canceled) throws IOException {
        new CacheWriter(source, dataSpec, null, null).cache();
    }
}
