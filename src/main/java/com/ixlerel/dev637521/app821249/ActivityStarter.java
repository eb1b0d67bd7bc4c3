/*
 * Starts the given intent from the given activity, passing both on unchanged.
 */
package com.ixlerel.dev637521.app821249;

import android.app.Activity;
import android.content.Intent;

public final class ActivityStarter
{
  public static void start(Activity activity, Intent intent)
  {
    activity.startActivity(intent);
  }
}
