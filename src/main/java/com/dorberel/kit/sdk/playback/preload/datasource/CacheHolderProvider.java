package com.dorberel.kit.sdk.playback.preload.datasource;

import android.content.Context;

import com.snap.adkit.internal.ba;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Goes through CacheHolder instead of building a cache, so every PlaybackCore shares one.
 */
public final class CacheHolderProvider extends Lambda<ba> implements Function0<ba> {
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
