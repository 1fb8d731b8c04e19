package com.dorberel.kit.sdk.playback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.snap.adkit.internal.O8;
import com.snap.adkit.internal.R8;
import com.snap.adkit.internal.f6;
import com.dorberel.kit.sdk.playback.model.ContentType;
import com.dorberel.kit.sdk.playback.model.Decrypter;
import com.dorberel.kit.sdk.playback.model.LoadCallback;
import com.dorberel.kit.sdk.playback.model.PlaybackPageModel;
import com.dorberel.kit.sdk.playback.preload.PlaybackPreloader;
import com.dorberel.kit.sdk.playback.preload.PreloadListener;
import com.dorberel.kit.sdk.playback.preload.datasource.CacheHolder;
import com.dorberel.kit.sdk.playback.preload.datasource.PlaybackCore;
import com.dorberel.kit.sdk.playback.preload.image.ImageLoaderImpl;
import com.dorberel.kit.sdk.playback.preload.media.EncryptedMediaSource;
import com.dorberel.kit.sdk.playback.preload.media.MediaSourceValidator;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs through PlaybackCore, PlaybackPreloader and ImageLoaderImpl as the library joins them. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {
    static final String KEY = Base64.getEncoder().encodeToString("0123456789abcdef".getBytes());
    static final String IV = Base64.getEncoder().encodeToString("fedcba9876543210".getBytes());

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> calls = new ArrayList<>();
    private Context context;
    private PlaybackCore core;
    private PlaybackPreloader preloader;

    @Before
    public void setUp() {
        // Each test gets singletons over its own context's cache.
        PlaybackCore.instance = null;
        PlaybackPreloader.instance = null;
        ImageLoaderImpl.instance = null;
        CacheHolder.cache = null;
        context = RuntimeEnvironment.getApplication();
        core = PlaybackCore.companion.getInstance(context);
        preloader = PlaybackPreloader.companion.getInstance(context);
        preloader.listeners.add(new PreloadListener() {
            public void onComplete(PlaybackPageModel page) {
                calls.add("complete " + page.getSnapId());
            }

            public void onError(PlaybackPageModel page, Throwable error) {
                calls.add("error " + page.getSnapId());
            }
        });
    }

    public static PlaybackPageModel page(String snapId, String url, ContentType type, Decrypter decrypter) {
        return new PlaybackPageModel(snapId, null, url, type, 0, decrypter, false, null, null);
    }

    /** Runs the main looper until done, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); shadowOf(Looper.getMainLooper()).idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /** Reads the media of a media source through its data source factory. */
    public static byte[] read(f6 mediaSource) throws IOException {
        O8 source = mediaSource.dataSourceFactory.createDataSource();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            source.open(new R8(mediaSource.uri));
            byte[] buffer = new byte[4096];
            for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            source.close();
        }
        return out.toByteArray();
    }

    private static byte[] encrypt(byte[] plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"), new IvParameterSpec(Base64.getDecoder().decode(IV)));
        return cipher.doFinal(plain);
    }

    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private String file(String name, byte[] bytes) throws IOException {
        return Files.write(new File(folder.getRoot(), name).toPath(), bytes).toUri().toString();
    }

    private Bitmap loadImage(PlaybackPageModel page, ImageView view) throws Exception {
        ImageLoaderImpl.companion.getInstance(context).loadImage(page, view, new LoadCallback() {
            public void onError(Exception exception) {
                calls.add("load error " + exception);
            }

            public void onLoaded() {
                calls.add("loaded");
            }
        });
        await(() -> calls.contains("loaded") || calls.stream().anyMatch(call -> call.startsWith("load error")));
        assertTrue(calls.toString(), calls.contains("loaded"));
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void prefetchedMediaIsReadFromTheSnapCacheOnceTheFileIsGone() throws Exception {
        byte[] bytes = "not really a video".getBytes();
        String url = file("video.mp4", bytes);

        core.prefetch(url);
        File[] cached = new File(context.getCacheDir(), "snap").listFiles();
        assertEquals(1, cached.length);
        assertArrayEquals(bytes, Files.readAllBytes(cached[0].toPath()));

        assertTrue(new File(folder.getRoot(), "video.mp4").delete());
        assertArrayEquals(bytes, read(core.createMediaSource(page("v", url, ContentType.VIDEO, null)).blockingGet()));
    }

    @Test
    public void encryptedPageReadsPlainBytes() throws Exception {
        byte[] plain = "secret video bytes, longer than one AES block".getBytes();
        String url = file("video.enc", encrypt(plain, KEY));

        assertArrayEquals(plain, read(core.createMediaSource(page("v", url, ContentType.VIDEO, new EncryptedMediaSource(KEY, IV))).blockingGet()));
    }

    @Test
    public void refusedUrlsOtherDecryptersAndWrongKeysFail() throws Exception {
        Exception refused = assertThrows(RuntimeException.class, () -> core.createMediaSource(page("v", "ftp://host/a.mp4", ContentType.VIDEO, null)).blockingGet());
        assertEquals("Failed to get media source for playback", refused.getCause().getMessage());
        assertThrows(UnsupportedOperationException.class, () -> core.createMediaSource(page("v", "file:///a.mp4", ContentType.VIDEO, input -> input)).blockingGet());

        String url = file("video.enc", encrypt("plain".getBytes(), KEY));
        String otherKey = Base64.getEncoder().encodeToString("another 16B key!".getBytes());
        assertThrows(IOException.class, () -> read(core.createMediaSource(page("v", url, ContentType.VIDEO, new EncryptedMediaSource(otherKey, IV))).blockingGet()));
        String shortKey = Base64.getEncoder().encodeToString(new byte[5]);
        assertThrows(IOException.class, () -> read(core.createMediaSource(page("v", url, ContentType.VIDEO, new EncryptedMediaSource(shortKey, IV))).blockingGet()));
    }

    @Test
    public void validatorAcceptsOnlyHttpHttpsAndFileUrlsWithAPath() {
        MediaSourceValidator validator = MediaSourceValidator.INSTANCE;
        assertTrue(validator.isValidUrl("http://host/a.mp4"));
        assertTrue(validator.isValidUrl("HTTPS://host/a.mp4"));
        assertTrue(validator.isValidUrl("file:///data/a.mp4"));
        assertFalse(validator.isValidUrl(null));
        assertFalse(validator.isValidUrl(""));
        assertFalse(validator.isValidUrl("http://"));
        assertFalse(validator.isValidUrl("content://media/a"));
        assertFalse(validator.isValidUrl("/data/a.mp4"));
    }

    @Test
    public void videoPreloadLandsInTheCacheAndCompletesOnceForTwoRequests() throws Exception {
        PlaybackPageModel page = page("v", file("video.mp4", new byte[100_000]), ContentType.VIDEO, null);

        preloader.preload(page);
        preloader.preload(page);
        assertEquals(1, preloader.pendingJobs.size());
        await(() -> preloader.pendingJobs.isEmpty());

        assertEquals(List.of("complete v"), calls);
        File[] cached = new File(context.getCacheDir(), "snap").listFiles();
        assertEquals(1, cached.length);
        assertEquals(100_000, cached[0].length());
    }

    @Test
    public void preloadedImageIsServedFromMemory() throws Exception {
        PlaybackPageModel page = page("i", file("image.png", png(4, 3)), ContentType.IMAGE, null);

        preloader.preload(page);
        await(() -> !calls.isEmpty());
        assertEquals(List.of("complete i"), calls);

        assertTrue(new File(folder.getRoot(), "image.png").delete());
        assertEquals(4, loadImage(page, new ImageView(context)).getWidth());
    }

    @Test
    public void pagesThatCantBeHadGetOnError() throws Exception {
        preloader.preload(page("v", new File(folder.getRoot(), "missing.mp4").toURI().toString(), ContentType.VIDEO, null));
        preloader.preload(page("i", new File(folder.getRoot(), "missing.png").toURI().toString(), ContentType.IMAGE, null));
        preloader.preload(page("g", file("garbage.png", "not an image".getBytes()), ContentType.IMAGE, null));
        preloader.preload(page("k", file("image.enc", encrypt(png(2, 2), KEY)), ContentType.IMAGE, new EncryptedMediaSource(KEY, KEY)));
        await(() -> calls.size() == 4);

        assertTrue(calls.toString(), calls.containsAll(List.of("error v", "error i", "error g", "error k")));
    }

    @Test
    public void loadsPlainAndEncryptedImagesIntoTheViewAndClearsIt() throws Exception {
        ImageView view = new ImageView(context);

        Bitmap bitmap = loadImage(page("p", file("plain.png", png(4, 3)), ContentType.IMAGE, null), view);
        assertEquals(List.of(4, 3), List.of(bitmap.getWidth(), bitmap.getHeight()));
        calls.clear();
        bitmap = loadImage(page("e", file("image.enc", encrypt(png(5, 2), KEY)), ContentType.IMAGE, new EncryptedMediaSource(KEY, IV)), view);
        assertEquals(List.of(5, 2), List.of(bitmap.getWidth(), bitmap.getHeight()));

        ImageLoaderImpl.companion.getInstance(context).clearImage(view);
        assertNull(view.getDrawable());
    }
}
