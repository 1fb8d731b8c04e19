/*
 * Lazily supplies PlaybackCore's upstream factory: a DefaultDataSourceFactory whose user agent
 * combines the application name with PlaybackCore's core name.
 */
package com.dorberel.kit.sdk.playback.preload.datasource;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultDataSourceProvider extends Lambda<DefaultDataSourceFactory> implements Function0<DefaultDataSourceFactory> {
    public final Context context;

    public DefaultDataSourceProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final DefaultDataSourceFactory invoke() {
        // DefaultDataSourceFactory serves network URIs over HTTP and local ones such as files and
        // assets.
        return new DefaultDataSourceFactory(this.context, Util.getUserAgent(this.context, PlaybackCore.getCoreName()));
    }
}
