/*
 * A zero-argument function that PlaybackCore passes to LazyKt.lazy, so the shared SimpleCache is
 * fetched from CacheHolder only when first needed.
 */
package com.dorberel.kit.sdk.playback.preload.datasource;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheHolderProvider extends Lambda<SimpleCache> implements Function0<SimpleCache> {
    public final Context context;

    public CacheHolderProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final SimpleCache invoke() {
        // Once the cache exists, every context yields the same instance.
        return CacheHolder.INSTANCE.getCache(this.context);
    }
}
