// Stand-in (com.snap.adkit.internal is not served): cache filler.
package com.snap.adkit.internal;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

public final class Q9 {
    /** The default key factory: a spec's key is its URL. */
    public static final Function<R8, String> a = dataSpec -> dataSpec.uri.toString();

    /**
     * Reads the whole spec through the source, so that a cache-backed source fills the cache;
     * does nothing when the cache already holds it whole. The listener is not reported to.
     */
    public static void a(R8 dataSpec, ba cache, Function<R8, String> keyFactory, O8 source, Object listener, AtomicBoolean canceled) throws IOException, InterruptedException {
        if (cache.get(keyFactory.apply(dataSpec)) != null) {
            return;
        }
        byte[] buffer = new byte[64 * 1024];
        try {
            source.open(dataSpec);
            while (source.read(buffer, 0, buffer.length) != -1) {
                if ((canceled != null && canceled.get()) || Thread.interrupted()) {
                    throw new InterruptedException();
                }
            }
        } finally {
            source.close();
        }
    }
}
