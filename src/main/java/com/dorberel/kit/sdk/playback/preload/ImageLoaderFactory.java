package com.dorberel.kit.sdk.playback.preload;

import android.content.Context;

import com.snap.adkit.internal.By;
import com.snap.adkit.internal.Sx;
import com.dorberel.kit.sdk.playback.preload.image.ImageLoaderImpl;

/**
 * Supplies the process-wide ImageLoaderImpl; the context only matters on first creation.
 */
public final class ImageLoaderFactory extends By implements Sx<ImageLoaderImpl> {

    public final Context context;

    public ImageLoaderFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final ImageLoaderImpl invoke() {
        return ImageLoaderImpl.companion.getInstance(context);
    }
}
