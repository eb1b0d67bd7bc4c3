/*
 * Implemented by code that reacts when a single int value is reported.
 */
package com.ixlerel.dev637521.app821249;

/**
 * Hands a position on, as the grid does with a tapped thumbnail.
 */
public interface IntCallback
{
  void onIntResult(int value);
}
