/*
 * Robolectric tests that start the launcher screen from the package's launch intent. They check
 * its title, the grid's column count and cell sizes, a tap opening the viewer, sharing through
 * FileAssetProvider, and the wallpaper flow with its storage request, rationale dialog and
 * maker-specific picker. Before each test, AsyncTasks run on the calling thread and a new
 * LegacyMediaStore takes the media authority, so thumbnails are ready once the looper idles and
 * saved copies get predictable ids. The viewer's tests reuse the photo list, asset reader,
 * permission constant and save-path helper.
 */
package com.ixlerel.dev637521.app821249;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The launcher screen, started as Android starts it. Run alone, it is the app's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Photogallery_1594105964_7a6f8ef362Test
{
  /**
   * These are the asset names in the order of the grid cells and the viewer's pages, so index i is
   * adapter position i throughout both test classes.
   */
  static final String[] PHOTOS = { "red_circle.jpg", "green_square.jpg", "blue_triangle.jpg", "orange_diamond.jpg" };

  @Before
  public void runThumbnailTasksInlineOnALegacyMediaStore()
  {
    // Runnable::run does each ThumbnailTask's background work inside execute, so only
    // onPostExecute is left queued on the main looper.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    // A new instance per test means the first saved wallpaper always gets media id 1.
    ShadowContentResolver.registerProviderInternal("media", new LegacyMediaStore());
  }

  static Photogallery_1594105964_7a6f8ef362 launch()
  {
    Context context = RuntimeEnvironment.getApplication();
    Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // setup takes the activity through create, start, postCreate, resume and visible, so the grid
    // is laid out and its thumbnail tasks are started before the looper idles.
    ActivityController<Photogallery_1594105964_7a6f8ef362> controller = Robolectric.buildActivity(Photogallery_1594105964_7a6f8ef362.class, launcher).setup();
    // Idling runs the queued onPostExecute calls, so every thumbnail has its drawable when launch
    // returns.
    shadowOf(Looper.getMainLooper()).idle();
    return controller.get();
  }

  static byte[] asset(String name) throws Exception
  {
    // Reads an asset whole from the gallery folder the app serves photos from, to compare byte for
    // byte with what was shared or saved.
    try (InputStream input = RuntimeEnvironment.getApplication().getAssets().open("Photogallery_1594105964_7a6f8ef362/gallery_0/" + name))
    {
      return input.readAllBytes();
    }
  }

  @Test
  public void startShowsTitleAndAThumbnailGrid()
  {
    Photogallery_1594105964_7a6f8ef362 activity = launch();
    RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
    int columns = ((GridLayoutManager) grid.getLayoutManager()).getSpanCount();
    System.out.println("Started " + activity.getLocalClassName() + ": title \"" + activity.getTitle() + "\", " + grid.getChildCount() + " thumbnails in " + columns + " columns");
    assertEquals("Motocross Trail Wallpaper", activity.getTitle().toString());
    // 320 px wide: thumbnails of at most 106 px give 3.02 per row, so 4 columns of 80 px.
    assertEquals(4, columns);
    // Four photos in four columns make one row, so all four cells are laid out as children.
    assertEquals(PHOTOS.length, grid.getChildCount());
    for (int i = 0; i < PHOTOS.length; i++)
    {
      ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail);
      // The 480x320 photo is decoded at a quarter, to fit the 80 px cell.
      assertEquals(80, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getHeight());
      assertEquals(80, thumbnail.getLayoutParams().width);
    }
    // No ad is loaded, so the banner area is hidden after launch.
    assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
  }

  @Test
  @Config(qualifiers = "w600dp-h900dp")
  public void aWidthThatThreeThumbnailsFillGivesThreeColumns()
  {
    RecyclerView grid = (RecyclerView) launch().findViewById(R.id.recycler);
    assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    assertEquals(200, grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
  }

  /**
   * Builds the context menu that a long press on the cell at position would show, and returns its
   * first item whose group id is group. The tests use group 1 for the wallpaper action and group 3
   * for share.
   */
  static MenuItem contextMenuItem(Photogallery_1594105964_7a6f8ef362 activity, int position, int group)
  {
    RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
    ContextMenuBuilder menu = new ContextMenuBuilder(activity);
    grid.findViewHolderForAdapterPosition(position).itemView.createContextMenu(menu);
    for (int i = 0; i < menu.size(); i++)
      if (menu.getItem(i).getGroupId() == group)
        return menu.getItem(i);
    // A missing group fails here with a clear message rather than with a null later.
    throw new AssertionError("no item of group " + group);
  }

  @Test
  public void tapOpensTheViewerOnThatPhoto()
  {
    Photogallery_1594105964_7a6f8ef362 activity = launch();
    ((RecyclerView) activity.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(2).itemView.performClick();
    Intent started = shadowOf(activity).getNextStartedActivity();
    // The viewer is started by explicit component, so the class name is checked rather than an
    // action.
    assertEquals(Photogallery_1594105964_7a6f8ef362_Content.class.getName(), started.getComponent().getClassName());
    // Feeding the started intent to a new viewer checks that the extras the grid set open page 2.
    Photogallery_1594105964_7a6f8ef362_Content viewer = Robolectric.buildActivity(Photogallery_1594105964_7a6f8ef362_Content.class, started).setup().get();
    assertEquals(2, viewer.pager.getCurrentItem());
  }

  @Test
  public void shareSendsTheAssetThroughFileAssetProvider() throws Exception
  {
    Photogallery_1594105964_7a6f8ef362 activity = launch();
    // The started intent carries the actual SEND intent in EXTRA_INTENT, as a chooser does.
    activity.onContextItemSelected(contextMenuItem(activity, 1, 3));
    Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/jpeg", send.getType());
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The URI is the provider's authority followed by the asset path, which FileAssetProvider
    // opens after dropping the leading slash.
    assertEquals("content://com.ixlerel.dev637521.app821249.provider.FileAssetProvider/Photogallery_1594105964_7a6f8ef362/gallery_0/green_square.jpg", stream.toString());
    // The stream is opened through the registered FileAssetProvider, so this checks that the bytes
    // it serves are the asset's.
    try (InputStream shared = activity.getContentResolver().openInputStream(stream))
    {
      assertArrayEquals(asset(PHOTOS[1]), shared.readAllBytes());
    }
  }

  /**
   * This is the permission that the wallpaper flow asks for before writing the copy to shared
   * storage.
   */
  static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

  static File savedWallpaper(String name)
  {
    // Saved copies go in a folder named after the app's title under the public Pictures directory.
    return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Motocross Trail Wallpaper/" + name);
  }

  @Test
  public void wallpaperAsksForStorageThenAttachesTheSavedCopy() throws Exception
  {
    Photogallery_1594105964_7a6f8ef362 activity = launch();
    // With the permission not yet granted, the wallpaper item only sends a request, with code 2,
    // and writes nothing.
    activity.onContextItemSelected(contextMenuItem(activity, 2, 1));
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(2, request.requestCode);
    assertFalse(savedWallpaper("wallpaper.jpg").exists());
    // Robolectric does not answer requests itself, so the test grants the permission and then
    // delivers the result by hand; 0 is PERMISSION_GRANTED.
    shadowOf(activity.getApplication()).grantPermissions(STORAGE);
    activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[] { 0 });
    // peek leaves the intent queued, and the ATTACH_DATA intent is read from the chooser's
    // EXTRA_INTENT.
    Intent attach = shadowOf(activity).peekNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    assertEquals("image/*", attach.getType());
    // Id 1 is the first row this test's LegacyMediaStore made, which is the saved copy.
    assertEquals("content://media/external/images/media/1", attach.getData().toString());
    // The two low bits are FLAG_GRANT_READ_URI_PERMISSION (1) and FLAG_GRANT_WRITE_URI_PERMISSION
    // (2), and both must be set.
    assertEquals(3, attach.getFlags() & 3);
    assertArrayEquals(asset(PHOTOS[2]), Files.readAllBytes(savedWallpaper("wallpaper.jpg").toPath()));
  }

  @Test
  public void deniedOrInterruptedRequestAndRationaleDialogSetNothing()
  {
    Photogallery_1594105964_7a6f8ef362 activity = launch();
    activity.onContextItemSelected(contextMenuItem(activity, 0, 1));
    // -1 is PERMISSION_DENIED, and the empty arrays stand for a request interrupted before the
    // user answered. Neither may save the file.
    activity.onRequestPermissionsResult(2, new String[] { STORAGE }, new int[] { -1 });
    activity.onRequestPermissionsResult(2, new String[0], new int[0]);
    assertFalse(savedWallpaper("wallpaper.jpg").exists());

    // With a rationale due, the wallpaper item shows an explaining dialog instead of requesting
    // straight away.
    shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
    // Remembering the last request lets the test tell whether the dialog led to a new one.
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    activity.onContextItemSelected(contextMenuItem(activity, 0, 1));
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(R.string.file_save_permission_request), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The negative button only closes the dialog, so the last request is still the same object.
    assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    activity.onContextItemSelected(contextMenuItem(activity, 0, 1));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The positive button led to a new request, still with code 2.
    assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
    assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
  }

  @Test
  public void withNoAppForTheChooserTheMakersPickerOpens()
  {
    // Set before launch, so hasWallpaperChooser is true for the whole flow.
    ShadowBuild.setManufacturer("Amazon");
    Photogallery_1594105964_7a6f8ef362 activity = launch();
    shadowOf(activity.getApplication()).grantPermissions(STORAGE);
    // With activities checked, starting an intent that nothing resolves throws, as on a device.
    // Only ACTION_SET_WALLPAPER is given a handler below, so the attach chooser finds no app.
    shadowOf(activity.getApplication()).checkActivities(true);
    ResolveInfo picker = new ResolveInfo();
    picker.activityInfo = new ActivityInfo();
    picker.activityInfo.packageName = "picker";
    picker.activityInfo.name = "picker.Picker";
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
    activity.onContextItemSelected(contextMenuItem(activity, 3, 1));
    // The maker's picker opens in place of the attach chooser.
    assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(activity).peekNextStartedActivity().getAction());
  }
}
