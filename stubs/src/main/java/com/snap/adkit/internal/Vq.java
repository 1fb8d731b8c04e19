// Stand-in (com.snap.adkit.internal is not served): debug logging switch.
package com.snap.adkit.internal;

import android.util.Log;

public final class Vq {
    public static final Vq b = new Vq();

    /** Whether debug logging is on: `adb shell setprop log.tag.Vq DEBUG` turns it on. */
    public boolean a() {
        return Log.isLoggable("Vq", Log.DEBUG);
    }
}
