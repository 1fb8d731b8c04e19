/*
 * Interface for loading a page's image into an ImageView, clearing a view, and prefetching a page
 * without a view; load and prefetch report their outcome through a LoadCallback.
 */
package com.dorberel.kit.sdk.playback.model;

import android.widget.ImageView;

public abstract interface ImageLoader
{
  public abstract void clearImage(ImageView imageView);
  
  public abstract void loadImage(PlaybackPageModel page, ImageView imageView, LoadCallback callback);
  
  public abstract void prefetch(PlaybackPageModel page, LoadCallback callback);
}
