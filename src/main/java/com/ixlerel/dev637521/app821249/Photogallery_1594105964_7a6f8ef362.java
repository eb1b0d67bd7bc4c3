/*
 * Shows the bundled photo assets as a grid of square thumbnails, opens a detail screen when one is
 * tapped, and gives each photo a long-press menu to set it as wallpaper or to share it. onCreate
 * sizes the thumbnails from the display and attaches a PhotoAdapter, whose view holders report
 * taps to onIntResult. They also build the context menu, with the adapter position as the item id
 * and the action as the group id. Choosing wallpaper first checks the storage write permission,
 * storing pendingItemId so onRequestPermissionsResult can resume. The image is then either
 * streamed into WallpaperManager or copied to public Pictures and offered through an attach-data
 * chooser. The wallpaperSetPending flag, shared with WallpaperReceiver, turns the next
 * wallpaper-changed broadcast after a direct stream into a success toast.
 */
package com.ixlerel.dev637521.app821249;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1594105964_7a6f8ef362 extends AndromoActivity implements IntCallback
{
  /**
   * Computed once when the class loads; the view holders read it to decide which context menu
   * entries exist.
   */
  private static boolean wallpaperEnabled = !WallpaperSupport.isDisabled();

  private static boolean shareEnabled = true;
  private static AndromoActivity.DisplayCondition displayCondition = new AndromoActivity.DisplayCondition();
  protected RecyclerView recyclerView;
  protected RecyclerView.LayoutManager layoutManager;
  PhotoAdapter adapter;
  private int selectedIndex = -1;
  /**
   * Set to true just before a direct setStream call, and cleared on failure or by
   * WallpaperReceiver after the change broadcast arrives.
   */
  private boolean wallpaperSetPending = false;

  int currentIndex = -1;
  /**
   * Registered in onCreate and unregistered in onDestroy, so it only listens while this activity
   * exists.
   */
  private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
  private int thumbnailSize = 0;
  private int columnCount = 0;

  /**
   * 0 gives a vertical list, 1 gives a grid of columnCount columns with spacing, and any other
   * value falls back to the list.
   */
  private int layoutMode = 1;

  /**
   * Set to 2 before a permission request; the rationale dialog's listener reads it, and
   * onRequestPermissionsResult matches that value.
   */
  int permissionRequestCode;
  /**
   * Adapter position of the photo chosen for wallpaper, kept across the asynchronous permission
   * request.
   */
  private int pendingItemId;

  public Photogallery_1594105964_7a6f8ef362()
  {
  }

  private Uri saveToPictures(int position, boolean asWallpaper)
  {
    String assetPath = getPhotoPath(position);
    File targetFile = null;
    if (assetPath != "")
    {
      Uri assetUri = Uri.parse(assetPath);
      if (assetUri != null)
      {
        String baseName = assetUri.getLastPathSegment();
        String extension = baseName.substring(baseName.lastIndexOf("."));
        if (asWallpaper)
        {
          if ((baseName != null) && (!"".equals(baseName)))
          {
            extension = baseName.substring(baseName.lastIndexOf("."));
            baseName = "wallpaper";
          }
          else
          {
            baseName = "wallpaper";
            extension = ".jpg";
          }
        }
        else if ((baseName == null) || ("".equals(baseName)))
        {
          baseName = "image";
          extension = ".jpg";
        }
        // API 8 and later ask the platform for the public Pictures directory; older builds build
        // the same path by hand under external storage.
        File directory;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
          directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Motocross Trail Wallpaper");
        else
          directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Motocross Trail Wallpaper");
        if (!directory.exists())
          directory.mkdirs();
        String targetPath = directory.getAbsolutePath();
        if (targetPath != null)
          targetPath = uniqueFileUri(targetPath, baseName, extension);
        Uri targetUri;
        if (targetPath != null)
        {
          targetUri = Uri.parse(targetPath);
          if (targetUri != null)
            targetFile = new File(targetUri.getPath());
        }
        else
        {
          targetUri = null;
        }
        if (targetFile != null)
        {
          try
          {
            // openFd only works for an asset stored uncompressed in the package; otherwise it
            // throws an IOException and the catch below runs.
            copyAssetToFile(getResources().getAssets().openFd(assetPath), targetFile);
            // The scan makes the new file visible to gallery apps and to the media store lookup in
            // getMediaUri.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
          }
          catch (IOException exception)
          {
            exception.printStackTrace();
            // A partial copy is not offered; the user is told the wallpaper failed.
            targetFile.delete();
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
        return targetUri;
      }
    }
    return null;
  }

  // Looks the file up in the media store and registers it there if it is not known yet.
  private static Uri getMediaUri(Context context, File file)
  {
    String path = file.getAbsolutePath();
    // Matches rows whose DATA column equals the absolute path, so the same file always maps to the
    // same existing row.
    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { path }, null);
    if ((cursor != null) && (cursor.moveToFirst()))
    {
      int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
      cursor.close();
      return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }
    if (cursor != null)
      cursor.close();
    // A new row holding only the path is inserted, and the content Uri returned by insert becomes
    // the result; a file that is not on disk gives null.
    if (file.exists())
    {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.DATA, path);
      return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    return null;
  }

  // Appends a counter to the name until no file of that name exists in the directory.
  private static String uniqueFileUri(String directory, String baseName, String extension)
  {
    String fileName = baseName + extension;
    File file = new File(directory, fileName);
    int counter = 0;
    while (file.exists())
    {
      counter++;
      fileName = baseName + counter + extension;
      file = new File(directory, fileName);
    }
    return "file://" + directory + File.separator + fileName;
  }

  /**
   * Streams the asset into the file in 8 KB chunks and closes both streams, input first; any
   * IOException is printed and rethrown so saveToPictures can delete the file and report the
   * failure.
   */
  private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException
  {
    InputStream input = null;
    OutputStream output = null;
    try
    {
      byte[] buffer = new byte[8192];
      input = new BufferedInputStream(descriptor.createInputStream());
      output = new BufferedOutputStream(new FileOutputStream(file));
      int read;
      // read returns -1 only at end of stream; each chunk writes exactly the bytes read, so a
      // short last chunk adds no padding.
      while ((read = input.read(buffer)) != -1)
        output.write(buffer, 0, read);
    }
    catch (IOException exception)
    {
      exception.printStackTrace();
      throw exception;
    }
    finally
    {
      try
      {
        if (input != null)
          input.close();
        // Closing the buffered output flushes its last partial buffer; without this close the file
        // would be cut short.
        if (output != null)
          output.close();
      }
      catch (IOException exception)
      {
        exception.printStackTrace();
        throw exception;
      }
    }
  }

  /**
   * Maps a position to the asset path under gallery_0 using the photo_files array, so the position
   * must lie inside that array. The adapter lists a different array, so both arrays must keep the
   * same order and length for a thumbnail to match the photo acted on.
   */
  private String getPhotoPath(int position)
  {
    String[] fileNames = getResources().getStringArray(R.array.Photogallery_1594105964_7a6f8ef362_photo_files);
    if (fileNames[position] != "")
      return "Photogallery_1594105964_7a6f8ef362/gallery_0/" + fileNames[position];
    return "";
  }

  /**
   * Entry point once storage permission is held; it returns without doing anything when wallpapers
   * are disabled.
   */
  private void applyWallpaper(int position)
  {
    if (!wallpaperEnabled)
      return;
    // Below API 9, without attach-data support, the asset is streamed straight into
    // WallpaperManager. Otherwise the image goes through a saved file and a chooser.
    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!WallpaperSupport.supportsAttachData()))
    {
      String assetPath = getPhotoPath(position);
      if (assetPath != "")
      {
        try
        {
          // Set before setStream so the ACTION_WALLPAPER_CHANGED broadcast it triggers reaches
          // WallpaperReceiver while the flag is true, which shows the success toast.
          this.wallpaperSetPending = true;
          InputStream stream = getResources().getAssets().open(assetPath);
          WallpaperManager.getInstance(this).setStream(stream);
          stream.close();
          return;
        }
        catch (IOException exception)
        {
          this.wallpaperSetPending = false;
          Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          return;
        }
      }
      return;
    }
    setAsWallpaper(position);
  }

  /**
   * Saves a copy of the photo, resolves its media store content Uri, and offers it through an
   * ACTION_ATTACH_DATA chooser. If no activity handles the chooser, it falls back to the system
   * wallpaper chooser and then to streaming the asset directly.
   */
  private void setAsWallpaper(int position)
  {
    if (!wallpaperEnabled)
      return;
    String assetPath = getPhotoPath(position);
    if (assetPath == "")
      return;
    // wallpaperEnabled is true at this point, so the copy is always named as a wallpaper.
    Uri savedUri = saveToPictures(position, wallpaperEnabled);
    // A content Uri from the media store can be opened by the chosen app through the grant flags
    // below, unlike the file Uri.
    Uri mediaUri = getMediaUri(this, new File(savedUri.getPath()));
    if (mediaUri == null)
      return;
    Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
    attachIntent.setDataAndType(mediaUri, "image/*");
    attachIntent.putExtra("mimeType", "image/*");
    // Grants read and write access to the URI to the app that is picked.
    attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    Intent chooserIntent = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
    // Needed because the chooser may be started outside a normal task flow.
    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try
    {
      startActivity(chooserIntent);
      return;
    }
    catch (ActivityNotFoundException notFoundException)
    {
      if (WallpaperSupport.hasWallpaperChooser())
      {
        WallpaperSupport.openWallpaperChooser(this);
        return;
      }
      // No app handles the chooser: set the wallpaper directly.
      try
      {
        if (assetPath != "")
        {
          try
          {
            this.wallpaperSetPending = true;
            InputStream stream = getResources().getAssets().open(assetPath);
            WallpaperManager.getInstance(this).setStream(stream);
            stream.close();
            return;
          }
          catch (IOException exception)
          {
            this.wallpaperSetPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return;
          }
        }
        return;
      }
      catch (NullPointerException nullPointerException)
      {
        return;
      }
    }
  }

  /**
   * Opens the detail screen for the tapped photo, passing its position as "index_position". The
   * screen's class is looked up by name at run time, and when it cannot be found the tap does
   * nothing.
   */
  @Override
  public final void onIntResult(int position)
  {
    try
    {
      Class<?> contentClass = Class.forName("com.ixlerel.dev637521.app821249.Photogallery_1594105964_7a6f8ef362_Content");
      Intent intent = new Intent(this, contentClass);
      // An existing detail screen above this one is reused and not stacked again.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("index_position", position);
      ActivityStarter.start(this, intent);
    }
    catch (ClassNotFoundException exception)
    {
    }
  }

  @Override
  protected final boolean isRootActivity()
  {
    return false;
  }

  @Override
  public final String[] getActivityClasses()
  {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected final String getActivityTypeName()
  {
    return "Photo Index";
  }

  @Override
  protected final String getActivityTitle()
  {
    return getString(R.string.Photogallery_1594105964_7a6f8ef362_activity_title);
  }

  @Override
  protected final boolean checkDisplayCondition()
  {
    return displayCondition.isMet(this, "none");
  }

  @Override
  protected final void setContentLayout()
  {
    setContentView(R.layout.photo_index_main);
  }

  @Override
  public final void reloadAds()
  {
    super.reloadAds();
    // Loads the banner for the content placement into contentAdLayout after the base reload.
    AdLoader.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdSettings.AdPlacement.CONTENT);
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }

  /**
   * The item id carries the adapter position and the group id the action: 1 for wallpaper, 3 for
   * share, and 2 is consumed with no action. For example, long-pressing the third thumbnail and
   * choosing Share gives group 3 and id 2.
   */
  @Override
  public boolean onContextItemSelected(MenuItem menuItem)
  {
    int itemId = menuItem.getItemId();
    // An item id of NO_POSITION comes from getAdapterPosition on a holder that is not bound, so no
    // photo is acted on.
    if (itemId == RecyclerView.NO_POSITION)
      return super.onContextItemSelected(menuItem);
    switch (menuItem.getGroupId())
    {
    case 1:
      if (wallpaperEnabled)
      {
        // Code and position are stored before any branch, because the dialog and the permission
        // callback run later and read them back.
        this.permissionRequestCode = 2;
        this.pendingItemId = itemId;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
          if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
          {
            String message = getString(R.string.file_save_permission_request);
            DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener()
            {
              @Override
              public final void onClick(DialogInterface dialog, int which)
              {
                // Any other button closes the dialog without asking for the permission.
                if (which == DialogInterface.BUTTON_POSITIVE)
                  ActivityCompat.requestPermissions(Photogallery_1594105964_7a6f8ef362.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
              }
            };
            // Shown only when the platform says an explanation is due; the request itself waits
            // for the positive button.
            new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, dialogListener).setNegativeButton(android.R.string.cancel, dialogListener).create().show();
            break;
          }
          // The literal 2 equals permissionRequestCode, which onRequestPermissionsResult checks.
          ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
          break;
        }
        // Permission is already held, so the wallpaper is applied at once.
        applyWallpaper(this.pendingItemId);
      }
      break;
    case 2:
      break;
    case 3:
      if (shareEnabled)
      {
        Intent chooserIntent;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The type is image/jpeg whatever the asset's real extension is.
        sendIntent.setType("image/jpeg");
        String assetPath = getPhotoPath(itemId);
        if (assetPath != "")
        {
          // The asset path is appended to the app's own provider authority, so the receiving app
          // reads the photo through a content Uri and not a file path.
          sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev637521.app821249.provider.FileAssetProvider/" + assetPath));
          chooserIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
        }
        else
        {
          chooserIntent = null;
        }
        if (chooserIntent != null)
          startActivity(chooserIntent);
      }
      break;
    default:
      return super.onContextItemSelected(menuItem);
    }
    // Returning true marks the selection as handled, so the base class does not process it.
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    registerReceiver(this.wallpaperReceiver, filter);
    if (this.currentIndex == -1)
      this.currentIndex = ActivityIndexer.getIndex(this);
    setActivityTitle(R.string.Photogallery_1594105964_7a6f8ef362_activity_title);
    this.recyclerView = ((RecyclerView) findViewById(R.id.recycler));
    if (this.recyclerView != null)
    {
      Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      // For a 1080x1920 display: min(360, 640) = 360 and 1080/360 = 3 columns exactly, so the size
      // stays 360. For 1920x1080: size 360, 1920/360 = 5, rounded up to 6 because 5.33 > 5, then
      // 1920/6 = 320.
      this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
      this.columnCount = (display.getWidth() / this.thumbnailSize);
      // The floating-point comparison detects a remainder and adds a column, so cells shrink to
      // fill the width exactly and leave no gap.
      if (this.columnCount < (double) display.getWidth() / this.thumbnailSize)
        this.columnCount += 1;
      this.thumbnailSize = (display.getWidth() / this.columnCount);
      // The cells never change the RecyclerView's own size, so layout can skip measuring it again
      // on updates.
      this.recyclerView.setHasFixedSize(true);
      LinearLayoutManager manager;
      switch (this.layoutMode)
      {
      case 0:
        manager = new LinearLayoutManager(this);
        break;
      case 1:
        manager = new GridLayoutManager(this, this.columnCount);
        break;
      default:
        manager = new LinearLayoutManager(this);
        break;
      }
      this.layoutManager = manager;
      this.recyclerView.setLayoutManager(this.layoutManager);
      this.adapter = new PhotoAdapter(this, this.thumbnailSize, this);
      // Spacing is only added in grid mode; the list layout gets none.
      if (this.layoutMode == 1)
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
      this.recyclerView.setAdapter(this.adapter);
    }
    AdLoader.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdSettings.AdPlacement.CONTENT);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Pairs with the registration in onCreate; a receiver left registered after destroy would leak
    // the activity.
    unregisterReceiver(this.wallpaperReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem)
  {
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Only request code 2, the wallpaper storage request, is handled here.
    if (requestCode != 2)
    {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
    // An empty result means the request was interrupted, and nothing is done.
    if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
      applyWallpaper(this.pendingItemId);
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override
  public void onStart()
  {
    super.onStart();
  }

  @Override
  public void onStop()
  {
    super.onStop();
  }

  /**
   * Supplies one square thumbnail cell per entry in the photo_index_files array, loading each
   * image through the shared ImageCache.
   */
  public static final class PhotoAdapter extends RecyclerView.Adapter
  {
    private final LayoutInflater inflater;
    String[] fileNames;
    Resources resources;
    int fileListId = R.array.Photogallery_1594105964_7a6f8ef362_photo_index_files;
    private ImageCache imageCache = null;
    private int thumbnailSize;
    private IntCallback listener;

    public PhotoAdapter(Context context, int thumbnailSize, IntCallback listener)
    {
      this.inflater = LayoutInflater.from(context);
      this.imageCache = ImageCache.getInstance(context);
      this.resources = context.getResources();
      this.fileNames = this.resources.getStringArray(this.fileListId);
      this.thumbnailSize = thumbnailSize;
      this.listener = listener;
    }

    @Override
    public final int getItemCount()
    {
      return this.fileNames.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
      PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
      if ((viewHolder == null) || (viewHolder.thumbnail == null))
        return;
      // The view's tag holds the path while the image is still loading and is cleared once a
      // cached drawable is set directly.
      String path = "Photogallery_1594105964_7a6f8ef362/gallery_0/" + this.fileNames[position];
      ThumbnailTask task = new ThumbnailTask(viewHolder.thumbnail, path);
      viewHolder.thumbnail.setTag(path);
      // Only a non-null result is applied here; the task is passed along with the path to the
      // cache.
      BitmapDrawable drawable = this.imageCache.load(path, task);
      if (drawable != null)
      {
        viewHolder.thumbnail.setImageDrawable(drawable);
        viewHolder.thumbnail.setTag(null);
      }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
      return new PhotoViewHolder(view, this.thumbnailSize, this.listener);
    }

    /**
     * Binds one thumbnail cell, sending taps to the listener and building the long-press menu.
     */
    public static final class PhotoViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnCreateContextMenuListener
    {
      ImageView thumbnail = null;
      private IntCallback listener;

      public PhotoViewHolder(View view, int size, IntCallback listener)
      {
        super(view);
        this.listener = listener;
        view.setOnClickListener(this);
        // The context menu is only attached when some action is enabled, so no empty menu can
        // appear.
        if ((Photogallery_1594105964_7a6f8ef362.wallpaperEnabled) || (Photogallery_1594105964_7a6f8ef362.shareEnabled))
          view.setOnCreateContextMenuListener(this);
        this.thumbnail = ((ImageView) view.findViewById(R.id.thumbnail));
        if (this.thumbnail != null)
          this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
      }

      @Override
      public final void onClick(View view)
      {
        if (this.listener != null)
        {
          // getAdapterPosition can return NO_POSITION (-1) while the holder is not bound, and that
          // value is passed on unchanged.
          int position = getAdapterPosition();
          this.listener.onIntResult(position);
        }
      }

      @Override
      public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
      {
        // The position becomes each menu item's id, and group ids 1 and 3 must match the cases in
        // onContextItemSelected.
        int position = getAdapterPosition();
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (Photogallery_1594105964_7a6f8ef362.wallpaperEnabled)
          menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
        if (Photogallery_1594105964_7a6f8ef362.shareEnabled)
          menu.add(3, position, 0, R.string.photo_context_menu_share);
      }
    }
  }

  /**
   * Shows the success toast and clears the activity's flag only when a wallpaper change follows a
   * direct set from this screen; other broadcasts are ignored.
   */
  final class WallpaperReceiver extends BroadcastReceiver
  {
    private WallpaperReceiver()
    {
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
      if (Photogallery_1594105964_7a6f8ef362.this.wallpaperSetPending)
      {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        Photogallery_1594105964_7a6f8ef362.this.wallpaperSetPending = false;
      }
    }
  }
}
