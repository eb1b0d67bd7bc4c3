/*
 * One app-wide instance reads the platform's short animation time once and uses it to show or hide
 * caption views. When animated, the fade runs and its end action calls setVisible again without
 * animation to settle the final visibility and alpha.
 */
package com.ixlerel.dev637521.app821249;

import android.content.Context;
import android.view.View;

/**
 * Shared by the viewer's pages: shows or hides a caption, fading it when animated.
 */
public final class CaptionHelper
{
  private static CaptionHelper instance;
  private final long fadeMillis;

  private CaptionHelper(Context context)
  {
    this.fadeMillis = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
  }

  public static synchronized CaptionHelper getInstance(Context context)
  {
    // Only the application context is passed on, so the shared instance never holds the activity
    // it was first asked from.
    if (instance == null)
      instance = new CaptionHelper(context.getApplicationContext());
    return instance;
  }

  public void setVisible(final View caption, final boolean visible, boolean animate)
  {
    // Cancelling first means an earlier fade's end action never runs after this call, so it cannot
    // override it.
    caption.animate().cancel();
    if (!animate)
    {
      caption.setAlpha(1);
      caption.setVisibility(visible ? View.VISIBLE : View.GONE);
      return;
    }
    // The caption must be visible for both fades: hiding fades from 1 to 0, and the end action
    // then sets it GONE.
    caption.setVisibility(View.VISIBLE);
    caption.setAlpha(visible ? 0 : 1);
    caption.animate().alpha(visible ? 1 : 0).setDuration(fadeMillis).withEndAction(new Runnable()
    {
      @Override
      public void run()
      {
        setVisible(caption, visible, false);
      }
    });
  }
}
