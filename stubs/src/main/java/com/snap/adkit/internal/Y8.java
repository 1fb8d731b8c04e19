// Stand-in (com.snap.adkit.internal is not served): default data source factory: files from disk, http and https over HttpURLConnection.
package com.snap.adkit.internal;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Makes sources that read file: URIs and plain paths from disk, and http and https URLs over
 * HttpURLConnection with the given User-Agent. A missing file or an HTTP error status is an
 * IOException.
 */
public final class Y8 implements N8 {
    public final Context context;
    public final String userAgent;

    public Y8(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    @Override
    public O8 createDataSource() {
        return new Source();
    }

    private final class Source implements O8 {
        private Uri uri;
        private InputStream input;
        private HttpURLConnection connection;

        @Override
        public long open(R8 dataSpec) throws IOException {
            uri = dataSpec.uri;
            String scheme = uri.getScheme() == null ? "file" : uri.getScheme().toLowerCase(Locale.ROOT);
            if (scheme.equals("file")) {
                File file = new File(uri.getPath());
                input = new FileInputStream(file);
                return file.length();
            }
            if (!scheme.equals("http") && !scheme.equals("https")) {
                throw new IOException("Unsupported scheme: " + uri);
            }
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " for " + uri);
            }
            input = connection.getInputStream();
            return connection.getContentLengthLong();
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return input.read(buffer, offset, length);
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            try {
                if (input != null) {
                    input.close();
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                input = null;
                connection = null;
            }
        }
    }
}
