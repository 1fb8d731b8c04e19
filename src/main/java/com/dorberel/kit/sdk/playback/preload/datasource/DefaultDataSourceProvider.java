package com.dorberel.kit.sdk.playback.preload.datasource;

import android.content.Context;

import com.snap.adkit.internal.Ta;
import com.snap.adkit.internal.Y8;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultDataSourceProvider extends Lambda<Y8> implements Function0<Y8> {
    public final Context context;

    public DefaultDataSourceProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Y8 invoke() {
        // coreName is read when this is built; changing it afterwards does not affect an instance
        // already built.
        return new Y8(this.context, Ta.a(this.context, PlaybackCore.getCoreName()));
    }
}
