// Stand-in (com.snap.adkit.internal is not served): marker parameter type of default-argument constructors.
package com.snap.adkit.internal;

public final class wy {
    private wy() {
    }
}
