/*
 * A zero-argument Kotlin function that supplies the shared PlaybackCore. The preloader passes it
 * to LazyKt.lazy, so the core is built only on the first video prefetch.
 */
package com.dorberel.kit.sdk.playback.preload;

import android.content.Context;

import com.dorberel.kit.sdk.playback.preload.datasource.PlaybackCore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExoplayerLoaderFactory extends Lambda<PlaybackCore> implements Function0<PlaybackCore> {

    public final Context context;

    public ExoplayerLoaderFactory(Context context) {
        // Arity 0 tells the Kotlin Lambda base that this function takes no arguments.
        super(0);
        this.context = context;
    }

    @Override
    public final PlaybackCore invoke() {
        return PlaybackCore.companion.getInstance(context);
    }
}
