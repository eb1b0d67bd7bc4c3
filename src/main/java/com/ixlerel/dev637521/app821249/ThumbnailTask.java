/*
 * Construction records the target view, the asset path and the target size taken from the view's
 * layout width. doInBackground decodes the asset twice, first its bounds only and then its pixels
 * with a sample size, and stores the drawable in ImageCache. onPostExecute then sets the drawable
 * on the view only if the view's tag still names this path.
 */
package com.ixlerel.dev637521.app821249;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset off the main thread, scaled down to the view's size, and caches it. The view
 * gets it only while its tag still holds the path, so a recycled view keeps its new photo.
 */
public class ThumbnailTask extends AsyncTask<Void, Void, BitmapDrawable>
{
  private final ImageView view;
  private final String path;
  private final int size;

  public ThumbnailTask(ImageView view, String path)
  {
    this.view = view;
    this.path = path;
    // The grid's holder gives every thumbnail its size in its layout params.
    this.size = view.getLayoutParams().width;
  }

  @Override
  protected BitmapDrawable doInBackground(Void... unused)
  {
    try
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // The first pass fills only outWidth and outHeight and returns no bitmap. decode opens the
      // asset again for the second pass because the first stream is consumed.
      options.inJustDecodeBounds = true;
      decode(options);
      options.inJustDecodeBounds = false;
      // The shorter side is divided by the target size, with a minimum of 1, and a size of 0 is
      // treated as 1. Example: a 480x320 photo for 80 px gives 320 / 80 = 4. The decoder rounds
      // this down to a power of two, so 3 would decode at a half.
      options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(size, 1));
      BitmapDrawable drawable = new BitmapDrawable(view.getResources(), decode(options));
      // The drawable is cached on the background thread, so it stays cached even if the view has
      // since been rebound.
      ImageCache.getInstance(view.getContext()).put(path, drawable);
      return drawable;
    }
    catch (IOException exception)
    {
      exception.printStackTrace();
      return null;
    }
  }

  private android.graphics.Bitmap decode(BitmapFactory.Options options) throws IOException
  {
    InputStream input = view.getContext().getAssets().open(path);
    try
    {
      return BitmapFactory.decodeStream(input, null, options);
    }
    finally
    {
      input.close();
    }
  }

  @Override
  protected void onPostExecute(BitmapDrawable drawable)
  {
    // A failed decode returns null, which leaves the view as it was.
    if (drawable != null && path.equals(view.getTag()))
      view.setImageDrawable(drawable);
  }
}
