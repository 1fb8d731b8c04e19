/*
 * Runs the library's jobs end to end under Robolectric against files written to a temporary
 * folder: PlaybackCore prefetching and building media sources, PlaybackPreloader caching videos
 * and images, and ImageLoaderImpl filling views. Each test starts from fresh singletons and
 * records preload and load callbacks as strings in calls. It waits by polling while idling the
 * main looper, which runs the callbacks ImageLoaderImpl posts there. Media is a generated silent
 * WAV and images are generated PNGs, encrypted where needed with the AES/CBC/PKCS5 scheme that
 * EncryptedMediaSource decrypts.
 */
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

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.MimeTypes;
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.junit.After;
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
    /**
     * Base64 of 16-byte values, the length of an AES-128 key and of a CBC IV; EncryptedMediaSource
     * decodes them back to bytes.
     */
    static final String KEY = Base64.getEncoder().encodeToString("0123456789abcdef".getBytes());
    static final String IV = Base64.getEncoder().encodeToString("fedcba9876543210".getBytes());

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Callback log in arrival order, with entries like "complete v", "error i", "loaded" or "load
     * error …"; the tests assert on it.
     */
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
        // getInstance keeps the first instance made, so the nulling above must come before these
        // calls.
        core = PlaybackCore.companion.getInstance(context);
        preloader = PlaybackPreloader.companion.getInstance(context);
        // Preload outcomes are logged by snap id, so a page that completed twice would show as a
        // duplicate entry.
        preloader.listeners.add(new PreloadListener() {
            public void onComplete(PlaybackPageModel page) {
                calls.add("complete " + page.getSnapId());
            }

            public void onError(PlaybackPageModel page, Throwable error) {
                calls.add("error " + page.getSnapId());
            }
        });
    }

    @After
    public void releaseCache() {
        // One cache may use a folder at a time.
        if (CacheHolder.cache != null) {
            CacheHolder.cache.release();
        }
    }

    public static PlaybackPageModel page(String snapId, String url, ContentType type, Decrypter decrypter) {
        // Only snap id, URL, content type and decrypter vary; the other fields are null, zero or
        // false.
        return new PlaybackPageModel(snapId, null, url, type, 0, decrypter, false, null, null);
    }

    /** Runs the main looper until done, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass idles the main looper, running anything posted to it, then sleeps 5 ms; the
        // deadline assertion fails the test after ten seconds.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); shadowOf(Looper.getMainLooper()).idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    /**
     * Prepares the first period of a media source as a player would, reading its media, and returns
     * the sample MIME type of its first track; a media that can't be read throws its error.
     */
    public static String prepare(MediaSource source) throws Exception {
        Timeline[] timeline = new Timeline[1];
        MediaSource.MediaSourceCaller caller = (mediaSource, newTimeline) -> timeline[0] = newTimeline;
        // The timeline must have reached the caller by the time prepareSource returns, since the
        // next line reads timeline[0] directly.
        source.prepareSource(caller, null);
        MediaPeriod period = source.createPeriod(new MediaSource.MediaPeriodId(timeline[0].getUidOfPeriod(0)), new DefaultAllocator(true, 64 * 1024), 0);
        boolean[] prepared = new boolean[1];
        period.prepare(new MediaPeriod.Callback() {
            public void onPrepared(MediaPeriod mediaPeriod) {
                prepared[0] = true;
            }

            public void onContinueLoadingRequested(MediaPeriod mediaPeriod) {
            }
        }, 0);
        try {
            for (long end = System.currentTimeMillis() + 10_000; !prepared[0]; shadowOf(Looper.getMainLooper()).idle()) {
                // Rethrows an error the period met while loading, so an unreadable or wrongly
                // decrypted media fails here instead of timing out.
                period.maybeThrowPrepareError();
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(5);
            }
            return period.getTrackGroups().get(0).getFormat(0).sampleMimeType;
        } finally {
            // Period and source are released on failure too.
            source.releasePeriod(period);
            source.releaseSource(caller);
        }
    }

    /** A WAV file of 16-bit mono silence, longer than any format's sniffing reads. */
    private static byte[] wav() {
        // 64,000 zero bytes of data: at 8000 Hz, 16-bit mono the byte rate is 16,000, so this is
        // four seconds, and with the 44-byte header the file is 64,044 bytes.
        int data = 64_000;
        ByteBuffer wav = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes, which is 36 header bytes plus the
        // data. The fmt chunk is 16 bytes, format 1 (PCM), with 1 channel.
        wav.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1);
        // Sample rate 8000, byte rate 16000, block align 2 and 16 bits, then the data chunk and
        // its length; the samples stay zero from allocate.
        wav.putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return wav.array();
    }

    private static byte[] encrypt(byte[] plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Always uses the shared IV. PKCS#5 pads to the next multiple of 16, so the 64,044-byte
        // WAV becomes 64,048 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"), new IvParameterSpec(Base64.getDecoder().decode(IV)));
        return cipher.doFinal(plain);
    }

    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An all-black RGB image of the given size, encoded as PNG.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private String file(String name, byte[] bytes) throws IOException {
        // Returns a file: URI, which MediaSourceValidator accepts.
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
        // Waits for either outcome, so a load error fails the next assertion with the log as its
        // message instead of timing out.
        await(() -> calls.contains("loaded") || calls.stream().anyMatch(call -> call.startsWith("load error")));
        assertTrue(calls.toString(), calls.contains("loaded"));
        // setImageBitmap leaves a BitmapDrawable on the view, and the bitmap is read back from it.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void prefetchedMediaPlaysFromTheSnapCacheOnceTheFileIsGone() throws Exception {
        byte[] bytes = wav();
        String url = file("video.wav", bytes);

        core.prefetch(url);
        // After prefetch returns, every byte of the file sits in the cache under its URL.
        assertEquals(bytes.length, PlaybackCore.exoplayerCacheOf(core).getCachedBytes(url, 0, C.LENGTH_UNSET));

        assertTrue(new File(folder.getRoot(), "video.wav").delete());
        // With the file deleted, the media can only be read from the cache; raw audio is the
        // sample type ExoPlayer gives for WAV PCM.
        assertEquals(MimeTypes.AUDIO_RAW, prepare(core.createMediaSource(page("v", url, ContentType.VIDEO, null)).blockingGet()));
    }

    @Test
    public void encryptedPagePlaysItsPlainMedia() throws Exception {
        String url = file("video.enc", encrypt(wav(), KEY));

        assertEquals(MimeTypes.AUDIO_RAW, prepare(core.createMediaSource(page("v", url, ContentType.VIDEO, new EncryptedMediaSource(KEY, IV))).blockingGet()));
    }

    @Test
    public void refusedUrlsOtherDecryptersAndWrongKeysFail() throws Exception {
        // ftp isn't an accepted scheme; the failure arrives wrapped, with the library's message on
        // its cause.
        Exception refused = assertThrows(RuntimeException.class, () -> core.createMediaSource(page("v", "ftp://host/a.mp4", ContentType.VIDEO, null)).blockingGet());
        assertEquals("Failed to get media source for playback", refused.getCause().getMessage());
        // A decrypter other than EncryptedMediaSource, here the identity lambda, is refused for
        // media.
        assertThrows(UnsupportedOperationException.class, () -> core.createMediaSource(page("v", "file:///a.mp4", ContentType.VIDEO, input -> input)).blockingGet());

        String url = file("video.enc", encrypt(wav(), KEY));
        String otherKey = Base64.getEncoder().encodeToString("another 16B key!".getBytes());
        // Decrypting with another key yields garbage that fails as an IOException when the period
        // is prepared.
        assertThrows(IOException.class, () -> prepare(core.createMediaSource(page("v", url, ContentType.VIDEO, new EncryptedMediaSource(otherKey, IV))).blockingGet()));
    }

    @Test
    public void validatorAcceptsOnlyHttpHttpsAndFileUrlsWithAPath() {
        MediaSourceValidator validator = MediaSourceValidator.INSTANCE;
        assertTrue(validator.isValidUrl("http://host/a.mp4"));
        assertTrue(validator.isValidUrl("HTTPS://host/a.mp4"));
        assertTrue(validator.isValidUrl("file:///data/a.mp4"));
        assertFalse(validator.isValidUrl(null));
        assertFalse(validator.isValidUrl(""));
        // Rejected because nothing follows the slashes; content URLs and bare paths lack an
        // accepted scheme.
        assertFalse(validator.isValidUrl("http://"));
        assertFalse(validator.isValidUrl("content://media/a"));
        assertFalse(validator.isValidUrl("/data/a.mp4"));
    }

    @Test
    public void videoPreloadLandsInTheCacheAndCompletesOnceForTwoRequests() throws Exception {
        // 100,000 zero bytes rather than a real MP4, since preloading only copies bytes into the
        // cache.
        PlaybackPageModel page = page("v", file("video.mp4", new byte[100_000]), ContentType.VIDEO, null);

        preloader.preload(page);
        // The second request for the same page joins the pending job rather than adding one, hence
        // one job and one completion.
        preloader.preload(page);
        assertEquals(1, preloader.pendingJobs.size());
        await(() -> preloader.pendingJobs.isEmpty());

        assertEquals(List.of("complete v"), calls);
        assertEquals(100_000, PlaybackCore.exoplayerCacheOf(core).getCachedBytes(page.getUrl(), 0, C.LENGTH_UNSET));
    }

    @Test
    public void preloadedImageIsServedFromMemory() throws Exception {
        PlaybackPageModel page = page("i", file("image.png", png(4, 3)), ContentType.IMAGE, null);

        preloader.preload(page);
        await(() -> !calls.isEmpty());
        assertEquals(List.of("complete i"), calls);

        assertTrue(new File(folder.getRoot(), "image.png").delete());
        // With the file deleted, only the memory cache that the preload filled can serve the
        // image.
        assertEquals(4, loadImage(page, new ImageView(context)).getWidth());
    }

    @Test
    public void pagesThatCantBeHadGetOnError() throws Exception {
        preloader.preload(page("v", new File(folder.getRoot(), "missing.mp4").toURI().toString(), ContentType.VIDEO, null));
        preloader.preload(page("i", new File(folder.getRoot(), "missing.png").toURI().toString(), ContentType.IMAGE, null));
        // Readable bytes that aren't an image fail at decoding.
        preloader.preload(page("g", file("garbage.png", "not an image".getBytes()), ContentType.IMAGE, null));
        // The key is passed as the IV. With CBC a wrong IV garbles only the first 16-byte block,
        // but that block holds the PNG signature, so decoding fails.
        preloader.preload(page("k", file("image.enc", encrypt(png(2, 2), KEY)), ContentType.IMAGE, new EncryptedMediaSource(KEY, KEY)));
        // Four outcomes, in whatever order the callbacks arrive.
        await(() -> calls.size() == 4);

        assertTrue(calls.toString(), calls.containsAll(List.of("error v", "error i", "error g", "error k")));
    }

    @Test
    public void loadsPlainAndEncryptedImagesIntoTheViewAndClearsIt() throws Exception {
        ImageView view = new ImageView(context);

        Bitmap bitmap = loadImage(page("p", file("plain.png", png(4, 3)), ContentType.IMAGE, null), view);
        assertEquals(List.of(4, 3), List.of(bitmap.getWidth(), bitmap.getHeight()));
        // Cleared so that the next wait needs a fresh "loaded" rather than the first one.
        calls.clear();
        bitmap = loadImage(page("e", file("image.enc", encrypt(png(5, 2), KEY)), ContentType.IMAGE, new EncryptedMediaSource(KEY, IV)), view);
        assertEquals(List.of(5, 2), List.of(bitmap.getWidth(), bitmap.getHeight()));

        ImageLoaderImpl.companion.getInstance(context).clearImage(view);
        assertNull(view.getDrawable());
    }
}
