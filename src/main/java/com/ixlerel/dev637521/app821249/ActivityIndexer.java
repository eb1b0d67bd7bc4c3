/*
 * Finds an activity's position in its own getActivityClasses list by matching its fully qualified
 * class name.
 */
package com.ixlerel.dev637521.app821249;

import java.util.Arrays;

public final class ActivityIndexer
{
  /**
   * Where the activity's class name stands in its getActivityClasses(), -1 if absent.
   */
  public static int getIndex(AndromoActivity activity)
  {
    return Arrays.asList(activity.getActivityClasses()).indexOf(activity.getClass().getName());
  }
}
