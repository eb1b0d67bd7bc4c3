/*
 * A ViewPager with one extra public field, activeView, which other code sets and reads; the pager
 * itself never touches it.
 */
package com.ixlerel.dev637521.app821249;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewer's pager. The viewer clears activeView when another page is selected.
 */
public class PhotoViewPager extends ViewPager
{
  public View activeView;

  public PhotoViewPager(Context context, AttributeSet attributes)
  {
    super(context, attributes);
  }
}
