// Stand-in (com.snap.adkit.internal is not served): least-recently-used eviction rule.
package com.snap.adkit.internal;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/** The least recently used entries go once the cache holds more than maxBytes. */
public final class Z9 {
    public final long maxBytes;

    public Z9(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    /** Deletes the least recently used of the entries until they hold at most maxBytes. */
    public void evict(File[] entries) {
        Arrays.sort(entries, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File entry : entries) {
            total += entry.length();
        }
        for (int i = 0; total > maxBytes && i < entries.length; i++) {
            total -= entries[i].length();
            entries[i].delete();
        }
    }
}
