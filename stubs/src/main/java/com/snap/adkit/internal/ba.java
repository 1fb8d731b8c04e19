// Stand-in (com.snap.adkit.internal is not served): disk cache.
package com.snap.adkit.internal;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A disk cache: one file per key in its folder, written whole or not at all, kept across restarts
 * and evicted by its rule. A file's modification time is its last use.
 */
public final class ba {
    private static final String SUFFIX = ".cached";

    public final File folder;
    public final Z9 evictor;

    public ba(File folder, Z9 evictor, i1 databaseProvider) {
        this.folder = folder;
        this.evictor = evictor;
    }

    /** The whole cached file of the key, or null; a hit counts as a use. */
    public synchronized File get(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    /** A new file to write the key's bytes into; they count only once committed. */
    public File startWrite(String key) throws IOException {
        folder.mkdirs();
        return File.createTempFile("write", ".tmp", folder);
    }

    public synchronized void commit(String key, File written) throws IOException {
        if (!written.renameTo(fileOf(key))) {
            written.delete();
            throw new IOException("Failed to commit " + key + " to the cache");
        }
        evictor.evict(folder.listFiles((dir, name) -> name.endsWith(SUFFIX)));
    }

    private File fileOf(String key) {
        return new File(folder, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)) + SUFFIX);
    }
}
