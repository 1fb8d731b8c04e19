package com.dorberel.kit.sdk.playback.preload.datasource;

import android.content.Context;

import com.snap.adkit.internal.By;
import com.snap.adkit.internal.Sx;
import com.snap.adkit.internal.ba;

/**
 * Goes through CacheHolder instead of building a cache, so every PlaybackCore shares one.
 */
public final class CacheHolderProvider extends By implements Sx<ba> {
    public final Context context;

    public CacheHolderProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final ba invoke() {
        return CacheHolder.INSTANCE.getCache(this.context);
    }
}
