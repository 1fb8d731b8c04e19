/*
 * Value holder for a chrome title, with equality and hash code based only on that title.
 */
package com.dorberel.kit.sdk.playback.model;

import kotlin.jvm.internal.Intrinsics;

public final class ChromeInfo
{
  public final String title;
  
  public ChromeInfo(String title)
  {
    this.title = title;
  }
  
  public final String getTitle()
  {
    return this.title;
  }
  
  public boolean equals(Object other)
  {
    // Intrinsics.areEqual treats two null titles as equal, and hashCode returns 0 for a null
    // title, which keeps equals and hashCode consistent.
    return (this == other) || ((other instanceof ChromeInfo) && (Intrinsics.areEqual(this.title, ((ChromeInfo)other).title)));
  }
  
  public int hashCode()
  {
    return this.title != null ? this.title.hashCode() : 0;
  }
  
  public String toString()
  {
    return "ChromeInfo(title=" + this.title + ")";
  }
}
