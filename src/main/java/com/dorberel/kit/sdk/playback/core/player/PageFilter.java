/*
 * Single-method predicate that decides whether a given PageDirection is accepted.
 */
package com.dorberel.kit.sdk.playback.core.player;

import com.dorberel.kit.sdk.playback.core.model.PageDirection;

public abstract interface PageFilter
{
  public abstract boolean accept(PageDirection direction);
}
