/*
 * Subclasses supply the class list, title, layout and display condition, and onCreate calls them
 * in a fixed order: theme, then the platform's own creation, then the layout, then the condition
 * check. The defaults make a screen a root screen that is not a detail view, and reloadAds does
 * nothing unless overridden.
 */
package com.ixlerel.dev637521.app821249;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of both screens: applies the theme, sets the content layout and closes the screen when its
 * display condition is not met.
 */
public abstract class AndromoActivity extends AppCompatActivity
{
  public abstract String[] getActivityClasses();

  protected abstract String getActivityTypeName();

  protected abstract String getActivityTitle();

  protected abstract boolean checkDisplayCondition();

  protected abstract void setContentLayout();

  protected boolean isRootActivity()
  {
    return true;
  }

  protected boolean isDetailView()
  {
    return false;
  }

  protected int getThemeStyle()
  {
    // A detail view gets the unpinned no-image detail style, and every other screen gets the app
    // theme.
    return isDetailView() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
  }

  public void reloadAds()
  {
  }

  protected void setActivityTitle(int titleId)
  {
    setTitle(titleId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // setTheme has to run before super.onCreate, or the window and the views inflated later keep
    // the previous theme.
    setTheme(getThemeStyle());
    super.onCreate(savedInstanceState);
    // The screens look their views up right after super.onCreate.
    setContentLayout();
    // finish only schedules the close, so onCreate still returns normally with the layout already
    // set.
    if (!checkDisplayCondition())
      finish();
  }

  public static class DisplayCondition
  {
    // "none" is the only condition the screens name, and it is always met.
    public boolean isMet(Context context, String condition)
    {
      // Comparing from the literal means a null condition gives false rather than a
      // NullPointerException.
      return "none".equals(condition);
    }
  }
}
