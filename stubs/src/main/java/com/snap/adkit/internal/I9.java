// Stand-in (com.snap.adkit.internal is not served): cache-backed data source factory.
package com.snap.adkit.internal;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes sources that read a URL from the cache when it is there whole, else from upstream while
 * writing what they read into the cache, committed when the end is reached.
 */
public final class I9 implements N8 {
    public final ba cache;
    public final N8 upstream;

    public I9(ba cache, N8 upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }

    @Override
    public O8 createDataSource() {
        return new Source();
    }

    private final class Source implements O8 {
        private Uri uri;
        private String key;
        private InputStream cached;
        private O8 source;
        private File written;
        private OutputStream output;

        @Override
        public long open(R8 dataSpec) throws IOException {
            uri = dataSpec.uri;
            key = Q9.a.apply(dataSpec);
            File file = cache.get(key);
            if (file != null) {
                cached = new FileInputStream(file);
                return file.length();
            }
            source = upstream.createDataSource();
            long length = source.open(dataSpec);
            written = cache.startWrite(key);
            output = new FileOutputStream(written);
            return length;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (cached != null) {
                return cached.read(buffer, offset, length);
            }
            int read = source.read(buffer, offset, length);
            if (read > 0) {
                output.write(buffer, offset, read);
            } else if (read == -1 && output != null) {
                output.close();
                output = null;
                cache.commit(key, written);
                written = null;
            }
            return read;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            try {
                if (cached != null) {
                    cached.close();
                }
                if (source != null) {
                    source.close();
                }
            } finally {
                if (output != null) {
                    output.close();
                }
                if (written != null) {
                    written.delete();
                }
                cached = null;
                source = null;
                output = null;
                written = null;
            }
        }
    }
}
