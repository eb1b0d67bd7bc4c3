/*
 * Robolectric tests of the viewer screen. They cover paging through all photos with their titles
 * and captions, and the caption toggle on live, later and recreated pages. They also cover sharing
 * a private copy through the file provider, repeated long-press wallpaper saves, and setting the
 * wallpaper directly with one toast when no app takes the chooser. Each test registers a new
 * LegacyMediaStore so saved copies get fresh ids.
 */
package com.ixlerel.dev637521.app821249;

import static com.ixlerel.dev637521.app821249.Photogallery_1594105964_7a6f8ef362Test.PHOTOS;
import static com.ixlerel.dev637521.app821249.Photogallery_1594105964_7a6f8ef362Test.STORAGE;
import static com.ixlerel.dev637521.app821249.Photogallery_1594105964_7a6f8ef362Test.asset;
import static com.ixlerel.dev637521.app821249.Photogallery_1594105964_7a6f8ef362Test.savedWallpaper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Photogallery_1594105964_7a6f8ef362_ContentTest
{
  @Before
  public void useALegacyMediaStore()
  {
    ShadowContentResolver.registerProviderInternal("media", new LegacyMediaStore());
  }

  static ActivityController<Photogallery_1594105964_7a6f8ef362_Content> open(Intent intent)
  {
    // setup takes the viewer through creation to resume, and a null intent opens it on page 0, as
    // the first test checks.
    return Robolectric.buildActivity(Photogallery_1594105964_7a6f8ef362_Content.class, intent).setup();
  }

  static View page(Photogallery_1594105964_7a6f8ef362_Content viewer, int position)
  {
    // A second of looper time lets pending fragment transactions and caption fades finish before
    // the page's views are read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // A position with no entry gives null here, and the test then fails with a
    // NullPointerException.
    return viewer.pagerAdapter.fragmentsByPosition.get(position).get().getView();
  }

  @Test
  public void pagesThroughEveryPhotoWithItsTitleAndCaption()
  {
    Photogallery_1594105964_7a6f8ef362_Content viewer = open(null).get();
    assertEquals(0, viewer.pager.getCurrentItem());
    String[] titles = viewer.getResources().getStringArray(R.array.Photogallery_1594105964_7a6f8ef362_photo_titles);
    String[] captions = viewer.getResources().getStringArray(R.array.Photogallery_1594105964_7a6f8ef362_photo_captions);
    // activeView is made non-null first so that the final check shows page selection cleared it.
    viewer.pager.activeView = viewer.pager;
    for (int i = 0; i < PHOTOS.length; i++)
    {
      viewer.pager.setCurrentItem(i);
      View page = page(viewer, i);
      assertEquals(titles[i], ((TextView) page.findViewById(R.id.title)).getText().toString());
      assertEquals(captions[i], ((TextView) page.findViewById(R.id.caption)).getText().toString());
      // Each page decodes its own photo from the assets, so its image is set as soon as the page
      // exists.
      assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());
    }
    // onPageSelected, called by the pager itself, clears its active view.
    assertNull(viewer.pager.activeView);
  }

  @Test
  public void captionsToggleOnLiveAndLaterPagesAndSurviveRecreation()
  {
    ActivityController<Photogallery_1594105964_7a6f8ef362_Content> controller = open(null);
    // The captions item toggles all pages, starting from visible, so this click hides them.
    shadowOf(controller.get()).clickMenuItem(R.id.captions);
    // Pages 0 and 1 exist already, because the pager keeps one page beside the current one.
    assertEquals(View.GONE, page(controller.get(), 0).findViewById(R.id.caption).getVisibility());
    assertEquals(View.GONE, page(controller.get(), 1).findViewById(R.id.caption).getVisibility());
    // Page 3 is made only now, so it must take the hidden state when it is created.
    controller.get().pager.setCurrentItem(3);
    assertEquals(View.GONE, page(controller.get(), 3).findViewById(R.id.caption).getVisibility());

    // recreate destroys the activity and builds a new one, so the hidden state must outlive the
    // old object.
    Photogallery_1594105964_7a6f8ef362_Content recreated = controller.recreate().get();
    assertEquals(View.GONE, page(recreated, 3).findViewById(R.id.caption).getVisibility());
    shadowOf(recreated).clickMenuItem(R.id.captions);
    assertEquals(View.VISIBLE, page(recreated, 3).findViewById(R.id.caption).getVisibility());
    // Page 2, kept beside page 3, is shown again as well.
    assertEquals(View.VISIBLE, page(recreated, 2).findViewById(R.id.caption).getVisibility());
  }

  @Test
  public void shareSendsACopyThroughTheFileProvider() throws Exception
  {
    // index_position chooses the starting page, here position 2, the third photo.
    Photogallery_1594105964_7a6f8ef362_Content viewer = open(new Intent().putExtra("index_position", 2)).get();
    shadowOf(viewer).clickMenuItem(R.id.share);
    Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/*", send.getType());
    // The read grant lets the receiving app open the provider URI.
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The authority differs from FileAssetProvider's, which is its full class name.
    assertEquals("com.ixlerel.dev637521.app821249.provider", stream.getAuthority());
    try (InputStream shared = viewer.getContentResolver().openInputStream(stream))
    {
      assertArrayEquals(asset(PHOTOS[2]), shared.readAllBytes());
    }
    // When the private copy can't be written, the share item starts nothing.
    File files = viewer.getFilesDir();
    for (File copy : files.listFiles())
      copy.delete();
    // Replacing the files directory with a plain file makes any write under it fail.
    files.delete();
    files.createNewFile();
    shadowOf(viewer).clickMenuItem(R.id.share);
    assertNull(shadowOf(viewer).getNextStartedActivity());
  }

  @Test
  public void longPressWallpaperAttachesANewCopyEachTime() throws Exception
  {
    Photogallery_1594105964_7a6f8ef362_Content viewer = open(new Intent().putExtra("index_position", 1)).get();
    // Granting before the first press lets each press save at once without a request.
    shadowOf(viewer.getApplication()).grantPermissions(STORAGE);
    // The second save gets a numbered name instead of overwriting the first copy.
    for (String name : new String[] { "wallpaper.jpg", "wallpaper1.jpg" })
    {
      ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
      // The long-press menu is built from the photo view that the page registered with the
      // activity.
      page(viewer, 1).findViewById(R.id.photo).createContextMenu(menu);
      // Item 0 of that menu is the wallpaper action.
      viewer.onContextItemSelected(menu.getItem(0));
      Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
      assertArrayEquals(asset(PHOTOS[1]), Files.readAllBytes(savedWallpaper(name).toPath()));
    }
  }

  @Test
  public void withNoAppForTheChooserTheWallpaperIsSetDirectlyWithOneToast()
  {
    Photogallery_1594105964_7a6f8ef362_Content viewer = open(null).get();
    shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
    // The item first asks for storage with the same code 2 as the grid screen.
    assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
    // From here, starting an intent nothing resolves throws, so the attach chooser fails and the
    // viewer sets the bitmap through WallpaperManager instead.
    shadowOf(viewer.getApplication()).checkActivities(true);
    shadowOf(viewer.getApplication()).grantPermissions(STORAGE);
    viewer.onRequestPermissionsResult(2, new String[] { STORAGE }, new int[] { 0 });
    assertNotNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    // Two change broadcasts still give one toast, so only the first change after setting is
    // announced.
    viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals(viewer.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
  }
}
