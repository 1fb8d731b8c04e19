package com.dorberel.kit.sdk.playback.preload;

import android.content.Context;

import com.snap.adkit.internal.By;
import com.snap.adkit.internal.Sx;
import com.dorberel.kit.sdk.playback.preload.datasource.PlaybackCore;

/**
 * Supplies the process-wide PlaybackCore; the context only matters if this call is the one that
 * creates it.
 */
public final class ExoplayerLoaderFactory extends By implements Sx<PlaybackCore> {

    public final Context context;

    public ExoplayerLoaderFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final PlaybackCore invoke() {
        return PlaybackCore.companion.getInstance(context);
    }
}
