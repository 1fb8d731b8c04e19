/*
 * Runs the library against real inputs and prints what each job gives. It preloads a video page
 * and an image page and waits until no preload job is pending. Then it prepares media sources for
 * the plain and the encrypted video and prints each first track's MIME type or error. It loads the
 * image into a view and prints its size, and finally walks a FilteredPageSource built over a list
 * of snap ids. Waiting reuses PlaybackJobsTest.await, which idles the main looper so posted
 * callbacks run.
 */
package com.dorberel.kit.sdk.playback.example;

import static com.dorberel.kit.sdk.playback.PlaybackJobsTest.await;
import static com.dorberel.kit.sdk.playback.PlaybackJobsTest.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dorberel.kit.sdk.playback.PlaybackJobsTest;
import com.dorberel.kit.sdk.playback.core.model.PageDirection;
import com.dorberel.kit.sdk.playback.model.ContentType;
import com.dorberel.kit.sdk.playback.model.FilteredPageSource;
import com.dorberel.kit.sdk.playback.model.FilteredPageSourceTest;
import com.dorberel.kit.sdk.playback.model.LoadCallback;
import com.dorberel.kit.sdk.playback.model.PlaybackPageModel;
import com.dorberel.kit.sdk.playback.preload.PlaybackPreloader;
import com.dorberel.kit.sdk.playback.preload.PreloadListener;
import com.dorberel.kit.sdk.playback.preload.datasource.PlaybackCore;
import com.dorberel.kit.sdk.playback.preload.image.ImageLoaderImpl;
import com.dorberel.kit.sdk.playback.preload.media.EncryptedMediaSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host's part for the library's jobs, with the inputs given as system properties (see
 * README). Not run by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The URLs, key and IV come from the system properties video, image, encrypted, key and
        // iv; key and iv are Base64 text.
        PlaybackPageModel video = page("video", System.getProperty("video"), ContentType.VIDEO, null);
        PlaybackPageModel image = page("image", System.getProperty("image"), ContentType.IMAGE, null);
        PlaybackPageModel encrypted = page("encrypted", System.getProperty("encrypted"), ContentType.VIDEO,
            new EncryptedMediaSource(System.getProperty("key"), System.getProperty("iv")));

        PlaybackPreloader preloader = PlaybackPreloader.companion.getInstance(context);
        preloader.listeners.add(new PreloadListener() {
            public void onComplete(PlaybackPageModel page) {
                System.out.println("preload " + page.getSnapId() + ": onComplete");
            }

            public void onError(PlaybackPageModel page, Throwable error) {
                System.out.println("preload " + page.getSnapId() + ": onError " + error.getMessage());
            }
        });
        preloader.preload(video);
        preloader.preload(image);
        // Waits for both preloads to finish; the listener above prints their outcomes.
        await(() -> preloader.pendingJobs.isEmpty());

        for (PlaybackPageModel page : List.of(video, encrypted)) {
            try {
                String format = PlaybackJobsTest.prepare(PlaybackCore.companion.getInstance(context).createMediaSource(page).blockingGet());
                System.out.println("media " + page.getSnapId() + ": first track " + format);
            } catch (Exception e) {
                // Errors from createMediaSource come wrapped, so the cause is printed when there
                // is one.
                System.out.println("media " + page.getSnapId() + ": error " + (e.getCause() != null ? e.getCause() : e));
            }
        }

        ImageView view = new ImageView(context);
        String[] result = new String[1];
        // If the preload succeeded, this is served from the loader's memory cache.
        ImageLoaderImpl.companion.getInstance(context).loadImage(image, view, new LoadCallback() {
            public void onError(Exception exception) {
                result[0] = "error " + exception;
            }

            public void onLoaded() {
                Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
                result[0] = bitmap.getWidth() + "x" + bitmap.getHeight();
            }
        });
        await(() -> result[0] != null);
        System.out.println("image: " + result[0]);

        // Snap ids come from the comma-separated snapIds property, and the optional skip property
        // lists the ids the filter skips.
        FilteredPageSource pages = new FilteredPageSource(
            new FilteredPageSourceTest.ListSource(Arrays.asList(System.getProperty("snapIds").split(","))),
            new HashSet<>(Arrays.asList(System.getProperty("skip", "").split(","))));
        PlaybackPageModel page = pages.getFirstPage();
        List<String> visited = new ArrayList<>(List.of(page.getSnapId()));
        // NEXT runs first, to the last reachable page; PREVIOUS then walks back from there, since
        // page keeps the last page reached.
        for (PageDirection direction : PageDirection.values()) {
            for (PlaybackPageModel next = pages.getPageInDirection(page, direction); next != null; next = pages.getPageInDirection(next, direction)) {
                // Entries read like "NEXT c", while the first entry is the bare id of the first
                // page.
                visited.add(direction + " " + next.getSnapId());
                page = next;
            }
        }
        System.out.println("pages: " + visited);
    }
}
