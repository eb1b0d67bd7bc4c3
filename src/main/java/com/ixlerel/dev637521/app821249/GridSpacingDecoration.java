/*
 * Converts a spacing given in dp to whole pixels once, then gives every cell the same inset on all
 * four sides.
 */
package com.ixlerel.dev637521.app821249;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts half the spacing on each side of a cell, so neighbouring cells stand the whole spacing apart.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
  private final int halfSpacing;

  public GridSpacingDecoration(Context context, float spacingDp)
  {
    // Example: 8 dp at density 1.5 is 12 px, so each side gets 6. An odd total rounds up: 5 px
    // gives Math.round(2.5) = 3.
    this.halfSpacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density / 2);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
  }
}
