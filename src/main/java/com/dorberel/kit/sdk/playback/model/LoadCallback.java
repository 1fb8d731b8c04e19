/*
 * Reports the outcome of a load: onLoaded on success, or onError with the exception.
 */
package com.dorberel.kit.sdk.playback.model;

public abstract interface LoadCallback
{
  public abstract void onError(Exception exception);
  
  public abstract void onLoaded();
}
