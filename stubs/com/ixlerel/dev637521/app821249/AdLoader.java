/*
 * Stand-in for the ad network's banner loader: the network isn't part of this project, so no ad is
 * loaded and the banner area is hidden.
 */
package com.ixlerel.dev637521.app821249;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public final class AdLoader
{
  public static void loadBanner(Activity activity, LinearLayout layout, AdSettings.AdPlacement placement)
  {
    if (layout != null)
      layout.setVisibility(View.GONE);
  }
}
