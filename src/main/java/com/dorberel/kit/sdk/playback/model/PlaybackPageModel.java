/*
 * Describes one playback page: its ids, media url, content type, duration, optional decrypter,
 * loop flag, first-frame url and chrome info. All fields are final and set only by the
 * constructors. FilteredPageSource reads the snap id to decide which pages to skip. Equality, hash
 * code and toString each cover all nine fields.
 */
package com.dorberel.kit.sdk.playback.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackPageModel
{
  public final String snapId;
  public final String externalId;
  public final String url;
  public final ContentType contentType;
  /**
   * Stored as an int, so a duration cannot exceed Integer.MAX_VALUE milliseconds, about 24.8 days.
   */
  public final int durationMillis;
  public final Decrypter decrypter;
  public final boolean shouldLoop;
  public final String firstFrameUrl;
  public final ChromeInfo chromeInfo;
  
  public PlaybackPageModel(String snapId, String externalId, String url, ContentType contentType, int durationMillis, Decrypter decrypter, boolean shouldLoop, String firstFrameUrl, ChromeInfo chromeInfo)
  {
    this.snapId = snapId;
    this.externalId = externalId;
    this.url = url;
    this.contentType = contentType;
    this.durationMillis = durationMillis;
    this.decrypter = decrypter;
    this.shouldLoop = shouldLoop;
    this.firstFrameUrl = firstFrameUrl;
    this.chromeInfo = chromeInfo;
  }
  
  // Arguments whose bit is set in defaultsMask are replaced by their default values
  public PlaybackPageModel(String snapId, String externalId, String url, ContentType contentType, int durationMillis, Decrypter decrypter, boolean shouldLoop, String firstFrameUrl, ChromeInfo chromeInfo, int defaultsMask, DefaultConstructorMarker marker)
  {
    // Only bits 0x20 to 0x100 are read, so the first five arguments are always used as given. For
    // example, mask 0x1E0 yields a null decrypter, shouldLoop false, a null firstFrameUrl and null
    // chromeInfo.
    this(snapId, externalId, url, contentType, durationMillis, (defaultsMask & 0x20) != 0 ? null : decrypter, (defaultsMask & 0x40) != 0 ? false : shouldLoop, (defaultsMask & 0x80) != 0 ? null : firstFrameUrl, (defaultsMask & 0x100) != 0 ? null : chromeInfo);
  }
  
  public final ChromeInfo getChromeInfo()
  {
    return this.chromeInfo;
  }
  
  public final ContentType getContentType()
  {
    return this.contentType;
  }
  
  public final Decrypter getDecrypter()
  {
    return this.decrypter;
  }
  
  public final int getDurationMillis()
  {
    return this.durationMillis;
  }
  
  public final String getFirstFrameUrl()
  {
    return this.firstFrameUrl;
  }
  
  public boolean equals(Object other)
  {
    if (this != other)
    {
      if ((other instanceof PlaybackPageModel))
      {
        PlaybackPageModel page = (PlaybackPageModel)other;
        // Fields are compared null-safely with Intrinsics.areEqual. The decrypter is compared by
        // its own equals, so two pages holding different decrypter instances are unequal unless
        // that class defines value equality.
        if ((Intrinsics.areEqual(this.snapId, page.snapId)) && (Intrinsics.areEqual(this.externalId, page.externalId)) && (Intrinsics.areEqual(this.url, page.url)) && (Intrinsics.areEqual(this.contentType, page.contentType)) && (this.durationMillis == page.durationMillis) && (Intrinsics.areEqual(this.decrypter, page.decrypter)) && (this.shouldLoop == page.shouldLoop) && (Intrinsics.areEqual(this.firstFrameUrl, page.firstFrameUrl)) && (Intrinsics.areEqual(this.chromeInfo, page.chromeInfo))) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  public final boolean getShouldLoop()
  {
    return this.shouldLoop;
  }
  
  public final String getSnapId()
  {
    return this.snapId;
  }
  
  public final String getUrl()
  {
    return this.url;
  }
  
  public int hashCode()
  {
    // The hash uses the usual 31-multiplier over the same nine fields that equals compares. A null
    // field contributes 0 and shouldLoop contributes 1 or 0, so equal pages get equal hashes; int
    // overflow simply wraps.
    int result = (this.snapId != null ? this.snapId.hashCode() : 0) * 31;
    result = (result + (this.externalId != null ? this.externalId.hashCode() : 0)) * 31;
    result = (result + (this.url != null ? this.url.hashCode() : 0)) * 31;
    // durationMillis is added directly as an int between the contentType step and the decrypter
    // step.
    result = ((result + (this.contentType != null ? this.contentType.hashCode() : 0)) * 31 + this.durationMillis) * 31;
    result = (result + (this.decrypter != null ? this.decrypter.hashCode() : 0)) * 31;
    result = (result + (this.shouldLoop ? 1 : 0)) * 31;
    result = (result + (this.firstFrameUrl != null ? this.firstFrameUrl.hashCode() : 0)) * 31;
    return result + (this.chromeInfo != null ? this.chromeInfo.hashCode() : 0);
  }
  
  public String toString()
  {
    return "PlaybackPageModel(snapId=" + this.snapId + ", externalId=" + this.externalId + ", url=" + this.url + ", contentType=" + this.contentType + ", durationMillis=" + this.durationMillis + ", decrypter=" + this.decrypter + ", shouldLoop=" + this.shouldLoop + ", firstFrameUrl=" + this.firstFrameUrl + ", chromeInfo=" + this.chromeInfo + ")";
  }
}
