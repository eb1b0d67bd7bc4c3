/*
 * Stand-in for the ad network's settings: only the banner placement the screens name.
 */
package com.ixlerel.dev637521.app821249;

public final class AdSettings
{
  public enum AdPlacement
  {
    CONTENT
  }
}
