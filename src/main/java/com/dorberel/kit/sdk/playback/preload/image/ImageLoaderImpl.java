/*
 * Loads page images for display and for preloading. Both loadImage and prefetch run load on a
 * cached thread pool. load serves a bitmap from the in-memory LRU cache, or else reads the whole
 * URL through the default data source, decrypts it with the page's decrypter if there is one,
 * decodes it and stores it under the URL. loadImage then posts the result to the main thread,
 * while prefetch reports from the worker thread. One instance is shared through the companion
 * factory.
 */
package com.dorberel.kit.sdk.playback.preload.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.dorberel.kit.sdk.playback.model.ImageLoader;
import com.dorberel.kit.sdk.playback.model.LoadCallback;
import com.dorberel.kit.sdk.playback.model.PlaybackPageModel;
import com.dorberel.kit.sdk.playback.preload.datasource.DefaultDataSourceProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches page images off the main thread through the default data source, decrypts them with the
 * page's decrypter when it has one, and keeps the decoded bitmaps in memory, keyed by URL.
 */
public final class ImageLoaderImpl implements ImageLoader {

    public static final ImageLoaderSingletonFactory companion = new ImageLoaderSingletonFactory();

    public static final class ImageLoaderSingletonFactory {

        /**
         * @param context Application context
         * @return Singleton instance of {@link ImageLoaderImpl}
         */
        public final ImageLoaderImpl getInstance(final Context context) {
            // Double-checked locking, as in PlaybackCore: only the first caller's context is used.
            ImageLoaderImpl loader = instance;
            if (loader == null) {
                synchronized (this) {
                    loader = instance;
                    if (loader == null) {
                        loader = new ImageLoaderImpl(context);
                        instance = loader;
                    }
                }
            }
            return loader;
        }
    }

    /**
     * Holds the shared loader. It is volatile so that the unsynchronized first read in getInstance
     * sees a fully built object.
     */
    public static volatile ImageLoaderImpl instance;

    public final DataSource.Factory dataSourceFactory;
    /**
     * Bounded by the bitmaps' bytes, at most an eighth of the heap.
     */
    public final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String url, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    /**
     * A cached pool starts a thread whenever none is idle, so loads run at once rather than
     * queueing.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoaderImpl(Context context) {
        this.dataSourceFactory = new DefaultDataSourceProvider(context).invoke();
    }

    @Override
    public void clearImage(ImageView imageView) {
        imageView.setImageDrawable(null);
    }

    /**
     * Sets the bitmap on the view and calls the callback, both on the main thread.
     */
    @Override
    public void loadImage(final PlaybackPageModel page, final ImageView imageView, final LoadCallback callback) {
        this.executor.execute(() -> {
            try {
                final Bitmap bitmap = load(page);
                this.mainHandler.post(() -> {
                    imageView.setImageBitmap(bitmap);
                    callback.onLoaded();
                });
            } catch (Exception e) {
                // Any failure from fetching, decrypting or decoding reaches the callback on the
                // main thread, and the view is left unchanged.
                this.mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    /**
     * Calls the callback on a background thread.
     */
    @Override
    public void prefetch(final PlaybackPageModel page, final LoadCallback callback) {
        this.executor.execute(() -> {
            try {
                load(page);
            } catch (Exception e) {
                callback.onError(e);
                return;
            }
            // onLoaded sits outside the try, so an exception thrown by the callback isn't reported
            // as onError.
            callback.onLoaded();
        });
    }

    private Bitmap load(PlaybackPageModel page) throws Exception {
        // The cache is keyed by URL alone, so pages that share a URL share the bitmap whatever
        // their decrypter.
        Bitmap bitmap = this.bitmaps.get(page.getUrl());
        if (bitmap != null) {
            return bitmap;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataSource source = this.dataSourceFactory.createDataSource();
        try {
            source.open(new DataSpec(Uri.parse(page.getUrl())));
            byte[] buffer = new byte[16 * 1024];
            // Reads 16 KiB at a time until the source reports end of input, so the whole file is
            // held in memory before decoding.
            for (int read = source.read(buffer, 0, buffer.length); read != C.RESULT_END_OF_INPUT; read = source.read(buffer, 0, buffer.length)) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            // Closing in finally releases the source even when open or a read fails.
            source.close();
        }
        InputStream input = new ByteArrayInputStream(bytes.toByteArray());
        if (page.getDecrypter() != null) {
            input = page.getDecrypter().decrypt(input);
        }
        // decodeStream returns null rather than throwing on bytes that aren't an image, such as a
        // wrongly decrypted one.
        bitmap = BitmapFactory.decodeStream(input);
        if (bitmap == null) {
            throw new IOException("Failed to decode the image of " + page.getUrl());
        }
        this.bitmaps.put(page.getUrl(), bitmap);
        return bitmap;
    }
}
