/*
 * A zero-argument Kotlin function that supplies the shared ImageLoaderImpl. The preloader passes
 * it to LazyKt.lazy, so the loader is fetched only on the first image prefetch.
 */
package com.dorberel.kit.sdk.playback.preload;

import android.content.Context;

import com.dorberel.kit.sdk.playback.preload.image.ImageLoaderImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageLoaderFactory extends Lambda<ImageLoaderImpl> implements Function0<ImageLoaderImpl> {

    public final Context context;

    public ImageLoaderFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final ImageLoaderImpl invoke() {
        // Only the call that first creates the loader reads the context.
        return ImageLoaderImpl.companion.getInstance(context);
    }
}
