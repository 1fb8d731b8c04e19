/*
 * Starts background prefetches of page media and reports each result to registered listeners.
 * preload picks an image or video job by content type, subscribes it and stores the Disposable in
 * pendingJobs under the page URL. While that entry exists, further requests for the same URL are
 * ignored. Each job does its loading on the io scheduler and delivers completion or error on the
 * Android main thread. There notifyComplete or notifyFailure removes the entry and notifies the
 * listeners. Videos go through the singleton PlaybackCore and images through the ImageLoader, and
 * both are created lazily on first use.
 */
package com.dorberel.kit.sdk.playback.preload;

import android.content.Context;

import com.snap.adkit.internal.Vq;
import com.dorberel.kit.sdk.playback.model.ImageLoader;
import com.dorberel.kit.sdk.playback.model.PlaybackPageModel;
import com.dorberel.kit.sdk.playback.preload.datasource.PlaybackCore;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Preloads snap media: videos are prefetched into the ExoPlayer cache,
 * images are prefetched through the image loader.
 */
public final class PlaybackPreloader {

    public static final String TAG = "PlaybackCorePreloader";

    /**
     * Holds the process-wide instance; get the preloader through companion.getInstance.
     */
    public static final PreloaderSingletonFactory companion = new PreloaderSingletonFactory(null);

    public static final class PreloaderSingletonFactory {

        public PreloaderSingletonFactory() {
        }

        public PreloaderSingletonFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * @param context Application context
         * @return Singleton instance of {@link PlaybackPreloader}
         */
        public final PlaybackPreloader getInstance(final Context context) {
            // Double-checked locking. The volatile read skips the lock once the instance exists.
            // The second read inside the lock stops two threads that both passed the first check
            // from building two preloaders. Only the call that creates the instance uses its
            // context; later calls ignore their argument.
            PlaybackPreloader preloader = instance;
            if (preloader == null) {
                synchronized (this) {
                    preloader = instance;
                    if (preloader == null) {
                        preloader = new PlaybackPreloader(context, null);
                        instance = preloader;
                    }
                }
            }
            return preloader;
        }
    }

    /**
     * Volatile, so a thread that reads it outside the lock sees a fully constructed preloader.
     */
    public static volatile PlaybackPreloader instance;

    /**
     * Lazy holders: each factory runs only on the first getValue. Kotlin's default lazy mode
     * synchronizes that first call, so each loader is fetched once.
     */
    public final Lazy<PlaybackCore> exoplayerLoader$delegate;
    public final Lazy<ImageLoader> imageLoader$delegate;
    public final List<PreloadListener> listeners = new ArrayList<>();
    /**
     * Maps a page URL to the subscription of its in-flight job. An entry marks the URL as busy,
     * and remove returns it only once, so each job notifies at most once.
     */
    public final ConcurrentHashMap<String, Disposable> pendingJobs = new ConcurrentHashMap<>();

    public static final KProperty[] propertyDelegates = new KProperty[]{
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlaybackPreloader.class), "exoplayerLoader", "getExoplayerLoader()Lcom/dorberel/kit/sdk/playback/core/exoplayer/ExoplayerLoader;")),
        Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlaybackPreloader.class), "imageLoader", "getImageLoader()Lcom/dorberel/kit/sdk/playback/api/models/ImageLoader;"))
    };

    public PlaybackPreloader(Context context) {
        this.exoplayerLoader$delegate = LazyKt.lazy(new ExoplayerLoaderFactory(context));
        this.imageLoader$delegate = LazyKt.lazy(new ImageLoaderFactory(context));
    }

    public PlaybackPreloader(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    private final PlaybackCore getExoplayerLoader() {
        return exoplayerLoader$delegate.getValue();
    }

    private final ImageLoader getImageLoader() {
        return imageLoader$delegate.getValue();
    }

    /**
     * Because removal comes first, listeners hear about a URL only if its job was still recorded.
     * A result whose entry is already gone is dropped.
     */
    private final void notifyComplete(PlaybackPageModel page) {
        Disposable disposable = this.pendingJobs.remove(page.getUrl());
        if (disposable != null) {
            for (PreloadListener listener : this.listeners) {
                listener.onComplete(page);
            }
        }

    }

    /**
     * Uses the same removal guard as notifyComplete and passes the error through to each listener.
     */
    private final void notifyFailure(PlaybackPageModel page, Throwable error) {
        Disposable disposable = this.pendingJobs.remove(page.getUrl());
        if (disposable != null) {
            for (PreloadListener listener : this.listeners) {
                listener.onError(page, error);
            }
        }
    }

    /**
     * Jobs are keyed by URL, not by snap id, so two pages that share a URL share one job.
     */
    public final void preload(final PlaybackPageModel page) {
        Disposable oldJob = this.pendingJobs.get(page.getUrl());
        if (oldJob != null) {
            if (Vq.b.a()) {
                String str = "there is already a preload in progress for " + page.getSnapId() + ", no new job added.";
    
            }

        } else {
            if (Vq.b.a()) {
                String str2 = "snap preload requested for " + page.getContentType() + " snap " + page.getSnapId();
    
            }

            Completable job;
            // IMAGE and VIDEO are the only handled types. Any other value throws
            // NoWhenBranchMatchedException before anything is recorded.
            switch (page.getContentType()) {
                case IMAGE:
                    job = this.preloadImage(page);
                    break;
                case VIDEO:
                    job = this.preloadVideo(page);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // subscribe() starts the job and returns its Disposable. That Disposable marks the URL
            // as pending until a notify method removes it.
            this.pendingJobs.put(page.getUrl(), job.subscribe());
        }
    }

    /**
     * Runs the blocking prefetch on the io scheduler and moves completion and errors to the main
     * thread for listener calls. onErrorComplete swallows the error after notifyFailure has seen
     * it. Without it, the bare subscribe() in preload would pass the error to RxJava's global
     * error handler.
     */
    private final Completable preloadVideo(final PlaybackPageModel page) {
        return Completable.fromAction(
            new Action() {
                @Override
                public final void run() throws IOException, InterruptedException {
                    // An IOException or InterruptedException thrown here becomes the Completable's
                    // error.
                    PlaybackPreloader.this.getExoplayerLoader().prefetch(page.getUrl());
                }
            }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(
            new Action() {
                @Override
                public final void run() {
                    PlaybackPreloader.this.notifyComplete(page);
                }
            }
        ).doOnError(
            new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    PlaybackPreloader.this.notifyFailure(page, error);
                }
            }
        ).onErrorComplete();
    }

    /**
     * Bridges the callback-based image loader into a Completable. PreloadListenerAdapter completes
     * or fails the emitter when the loader reports back. After that, the same main-thread notify
     * and error-swallowing chain as the video path applies.
     */
    private final Completable preloadImage(final PlaybackPageModel page) {
        return Completable.create(
            new CompletableOnSubscribe() {
                @Override
                public final void subscribe(CompletableEmitter it) {
                    PlaybackPreloader.this.getImageLoader().prefetch(page, new PreloadListenerAdapter(it));
                }
            }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(
            new Action() {
                @Override
                public final void run() {
                    PlaybackPreloader.this.notifyComplete(page);
                }
            }
        ).doOnError(
            new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    PlaybackPreloader.this.notifyFailure(page, error);
                }
            }
        ).onErrorComplete();
    }
}
