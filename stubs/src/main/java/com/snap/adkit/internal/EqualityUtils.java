// Stand-in (com.snap.adkit.internal is not served): equality helper.
package com.snap.adkit.internal;

import java.util.Objects;

public final class EqualityUtils {
    /** Equality where either side may be null. */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
