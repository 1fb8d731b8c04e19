package com.dorberel.kit.sdk.playback.preload.datasource;

import android.content.Context;

import com.snap.adkit.internal.Z9;
import com.snap.adkit.internal.ba;
import com.snap.adkit.internal.i1;

import java.io.File;

/**
 * Singleton holder of the playback media cache
 */
public final class CacheHolder {

    public static final CacheHolder INSTANCE = new CacheHolder();

    /**
     * Volatile so the unlocked read in getCache never sees a partly built cache.
     */
    public static volatile ba cache;

    /**
     * Every caller gets the same cache over the "snap" folder of the app cache directory. Only the
     * first call's context is used.
     */
    public final ba getCache(final Context context) {
        ba it = cache;
        if (it == null) {
            synchronized (this) {
                it = cache;
                if (it == null) {
                    it = CacheHolder.cache = createCache(context);
                }
            }
        }
        return it;
    }

    private final ba createCache(Context context) {
        // The bound passed below is 52428800 = 50 * 1024 * 1024 bytes.
        return new ba(
            new File(context.getCacheDir(), "snap"),
            new Z9(52428800), // 50MiB
            new i1(context)
        );
    }
}
