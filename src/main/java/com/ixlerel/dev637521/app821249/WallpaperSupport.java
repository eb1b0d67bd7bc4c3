/*
 * Three static checks read the SDK level and the manufacturer, and a fourth method starts the
 * system's set-wallpaper action. Callers choose among attaching a media store image, opening that
 * picker and setting the asset directly, based on these answers.
 */
package com.ixlerel.dev637521.app821249;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * What the device offers for setting a wallpaper, read from android.os.Build.
 */
public final class WallpaperSupport
{
  /**
   * WallpaperManager came with API 5.
   */
  public static boolean isDisabled()
  {
    // ECLAIR is API 5, so this is true only on API 1 to 4.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
  }

  /**
   * ATTACH_DATA of a media store image is handled from API 9. Below it the asset is set directly.
   */
  public static boolean supportsAttachData()
  {
    // GINGERBREAD is API 9.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
  }

  /**
   * The device-specific fallback when no app takes ATTACH_DATA: on the makers named here the system
   * wallpaper picker opens; elsewhere the wallpaper is set directly.
   */
  public static boolean hasWallpaperChooser()
  {
    // The comparison ignores case, and a null manufacturer gives false.
    return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
  }

  public static void openWallpaperChooser(Activity activity)
  {
    activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
  }
}
