/*
 * newInstance puts the asset path, title, caption text and initial caption visibility into the
 * arguments bundle. onCreateView inflates the page, decodes the full photo from the assets, fills
 * in both texts and applies the visibility without a fade. Later, setCaptionVisible toggles the
 * caption on a page that has a view. The caption helper travels only through the field, not the
 * arguments.
 */
package com.ixlerel.dev637521.app821249;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of the viewer: the photo from the assets, its title and its caption.
 */
public class PhotoViewerFragment extends Fragment
{
  /**
   * newInstance sets this but the arguments do not hold it, so a fragment recreated by the system
   * has null here until onCreateView fetches the shared instance.
   */
  private CaptionHelper captionHelper;
  /**
   * This is null until onCreateView runs, and setCaptionVisible checks for that.
   */
  private View caption;

  public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionVisible, CaptionHelper captionHelper)
  {
    PhotoViewerFragment fragment = new PhotoViewerFragment();
    Bundle arguments = new Bundle();
    arguments.putString("assetPath", assetPath);
    arguments.putString("title", title);
    arguments.putString("caption", caption);
    arguments.putBoolean("captionVisible", captionVisible);
    fragment.setArguments(arguments);
    fragment.captionHelper = captionHelper;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View page = inflater.inflate(R.layout.photo_viewer_page, container, false);
    Bundle arguments = getArguments();
    ImageView photo = (ImageView) page.findViewById(R.id.photo);
    try
    {
      InputStream input = getActivity().getAssets().open(arguments.getString("assetPath"));
      // The photo is decoded at full size, unlike the grid's scaled thumbnails. A missing asset
      // only prints the stack trace and leaves the image empty.
      photo.setImageBitmap(BitmapFactory.decodeStream(input));
      input.close();
    }
    catch (IOException exception)
    {
      exception.printStackTrace();
    }
    // The long-press menu of the photo is the activity's.
    getActivity().registerForContextMenu(photo);
    ((TextView) page.findViewById(R.id.title)).setText(arguments.getString("title"));
    // The page keeps this view so that setCaptionVisible can reach it after creation.
    caption = page.findViewById(R.id.caption);
    ((TextView) caption).setText(arguments.getString("caption"));
    if (captionHelper == null)
      captionHelper = CaptionHelper.getInstance(getActivity());
    // Without animation the stored visibility applies at once, so a new page never shows a fade on
    // creation.
    captionHelper.setVisible(caption, arguments.getBoolean("captionVisible"), false);
    return page;
  }

  public void setCaptionVisible(boolean visible, boolean animate)
  {
    // A page whose view was never made ignores the call, and it takes its visibility from the
    // arguments given at creation.
    if (caption != null)
      captionHelper.setVisible(caption, visible, animate);
  }
}
