/*
 * Wraps another PageSource and skips pages whose snap id is in a given set when stepping in a
 * direction. getFirstPage delegates unchanged, so a first page whose id is in the set is still
 * returned.
 */
package com.dorberel.kit.sdk.playback.model;

import com.dorberel.kit.sdk.playback.core.model.PageDirection;

import java.util.Set;

public final class FilteredPageSource
  implements PageSource
{
  public final PageSource source;
  public final Set<String> skippedSnapIds;
  
  public FilteredPageSource(PageSource source, Set<String> skippedSnapIds)
  {
    this.source = source;
    this.skippedSnapIds = skippedSnapIds;
  }
  
  public PlaybackPageModel getFirstPage()
  {
    return this.source.getFirstPage();
  }
  
  public PlaybackPageModel getPageInDirection(PlaybackPageModel page, PageDirection direction)
  {
    // Each skipped page becomes the new starting point for the next source call. For example, with
    // pages A, B and C and B skipped, moving forward from A fetches B, rejects it, then returns C.
    // If the source returns null first, the result is null.
    PlaybackPageModel nextPage = this.source.getPageInDirection(page, direction);
    if (nextPage == null) {
      return null;
    }
    // Keep moving in the same direction past every page whose snap id is skipped
    while (this.skippedSnapIds.contains(nextPage.getSnapId()))
    {
      nextPage = this.source.getPageInDirection(nextPage, direction);
      if (nextPage == null) {
        return null;
      }
    }
    return nextPage;
  }
}
