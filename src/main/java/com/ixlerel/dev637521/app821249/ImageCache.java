/*
 * Decoded thumbnails are kept in an LRU map keyed by asset path. Callers ask load, which either
 * returns a hit or starts the ThumbnailTask they passed in, and that task later calls put with its
 * result.
 */
package com.ixlerel.dev637521.app821249;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * One cache per app of the decoded thumbnails, by asset path, holding up to an eighth of the heap.
 */
public final class ImageCache
{
  private static ImageCache instance;
  /**
   * The limit is maxMemory / 8 in bytes, and sizeOf reports each bitmap's byte count, so both use
   * the same unit. For example, a 256 MB heap allows 32 MB of thumbnails.
   */
  private final LruCache<String, BitmapDrawable> drawables =
      new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8))
  {
    @Override
    protected int sizeOf(String path, BitmapDrawable drawable)
    {
      return drawable.getBitmap().getByteCount();
    }
  };

  public static synchronized ImageCache getInstance(Context context)
  {
    if (instance == null)
      instance = new ImageCache();
    return instance;
  }

  /**
   * Returns the cached drawable, or runs the task that decodes and caches it and returns null.
   */
  public BitmapDrawable load(String path, ThumbnailTask task)
  {
    BitmapDrawable drawable = drawables.get(path);
    // A miss returns null at once, and each further miss on the same path runs the task passed
    // with it.
    if (drawable == null)
      task.execute();
    return drawable;
  }

  void put(String path, BitmapDrawable drawable)
  {
    drawables.put(path, drawable);
  }
}
