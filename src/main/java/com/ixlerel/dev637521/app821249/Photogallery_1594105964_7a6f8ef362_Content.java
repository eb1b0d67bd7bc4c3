/*
 * Shows bundled asset photos in a swipeable pager, one fragment per photo with its title and
 * caption, and lets the user toggle captions, share the current photo or set it as wallpaper. The
 * adapter builds each page from three parallel string arrays and keeps weak references by
 * position, so the activity can reach live fragments when caption visibility changes. Setting a
 * wallpaper first passes the storage permission check. It then either streams the asset straight
 * into WallpaperManager, or copies it to a public Pictures folder, registers it with the media
 * store and offers an attach-data chooser. Sharing copies the asset into private storage and sends
 * a FileProvider URI. The caption state is shared by the options menu, the page-change callbacks
 * and the saved instance state under the key "CaptionState".
 */
package com.ixlerel.dev637521.app821249;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1594105964_7a6f8ef362_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Tracks fragments through weak references, so this map does not keep alive pages the state
	 * adapter has destroyed.
	 */
	public final class PhotoPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
		/**
		 * Entries are cleared but never removed, so a lookup can return a reference whose get() is
		 * null; callers must check for that.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentsByPosition = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        super.destroyItem(container, position, object);
	        // Clearing the reference on destroy lets the caption toggle skip pages that are no
	        // longer attached.
	        WeakReference<Fragment> weak = fragmentsByPosition.get(position);
	        if (weak != null) {
	        	weak.clear();
	        }
	    }
		
		@Override
		public int getCount() {
			// The page count comes from the file array alone, so the title and caption arrays must
			// be at least as long or getItem fails on the same position.
			return getResources().getStringArray(R.array.Photogallery_1594105964_7a6f8ef362_photo_files).length;
		}

		@Override
		public Fragment getItem(int position) {
			// Stays null when resources or any of the three arrays are unavailable.
			Fragment fragment = null;
			Resources res = getResources();

			if (res != null) {
				String[] files = res.getStringArray(R.array.Photogallery_1594105964_7a6f8ef362_photo_files);
				String[] titles = res.getStringArray(R.array.Photogallery_1594105964_7a6f8ef362_photo_titles);
				String[] captions = res.getStringArray(R.array.Photogallery_1594105964_7a6f8ef362_photo_captions);

				if (files != null && titles != null && captions != null) {
					fragment = PhotoViewerFragment.newInstance(
							PHOTO_ASSETS_PATH + "/" + files[position], titles[position], captions[position],
							captionState, captionHelper);
				}
			}

			return fragment;
	    }
		
		@Override
	    public Object instantiateItem(ViewGroup container, int position) {
	        // The superclass returns the existing fragment for this position or creates one
	        // through getItem; the cast assumes every page is a PhotoViewerFragment.
	        Object object = super.instantiateItem(container, position);
	        if (object != null) {
	        	PhotoViewerFragment frag = (PhotoViewerFragment) object;
	            WeakReference<Fragment> weak = fragmentsByPosition.get(position);
	            if (weak != null) {
	            	weak.clear();
	            }
	            // Replacing the old reference keeps exactly one entry per position, pointing at
	            // the fragment now shown.
	            weak = new WeakReference<Fragment>(frag);
	            fragmentsByPosition.put(position, weak);
	        }
	        
	        return object;
	    }
	}

	/**
	 * ACTION_WALLPAPER_CHANGED fires for any wallpaper change, so the success toast appears only
	 * while a set started here is pending, and the flag is cleared so it appears once per request.
	 */
	final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}

	/**
	 * Entries of the photo file array are relative to this asset folder.
	 */
	private static final String PHOTO_ASSETS_PATH = "Photogallery_1594105964_7a6f8ef362/gallery_0";

	private static AndromoActivity.DisplayCondition displayCondition = new AndromoActivity.DisplayCondition();
	PhotoViewPager pager;
	PhotoPagerAdapter pagerAdapter;
	int currentIndex = -1;
	/**
	 * When true, onCreate opens the pager at the "index_position" intent extra.
	 */
	private boolean useIntentIndex = true;
	private boolean captionsEnabled = true;
	private boolean shareEnabled = true;
	/**
	 * Set to 2 by checkStoragePermission, matching the case in onRequestPermissionsResult that
	 * resumes the wallpaper flow.
	 */
	private int permissionRequestCode;
	/**
	 * Evaluated once when the activity is constructed; it gates the menu items and every wallpaper
	 * path.
	 */
	private boolean wallpaperEnabled = !WallpaperSupport.isDisabled();

	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Set just before a direct WallpaperManager write and reset if that write fails;
	 * WallpaperReceiver consumes it.
	 */
	private boolean wallpaperSetPending = false;
	
	/**
	 * Only an initial value; onCreate overwrites it from saved state or from captionsEnabled.
	 */
	private boolean captionState = captionsEnabled;
	private CaptionHelper captionHelper = null;
	
	/**
	 * Returns "" for an out-of-range position or an empty entry, and callers test for "" before
	 * using the path; with five files, position 5 gives "".
	 */
	private String getPhotoPath(int position) {
		String photoPath = "";
		String[] files = getResources().getStringArray(R.array.Photogallery_1594105964_7a6f8ef362_photo_files);
		
		if (position >= 0 && position < files.length && files[position] != "") {
			photoPath = PHOTO_ASSETS_PATH + "/" + files[position];
		}
		
		return photoPath;
	}
	
	/**
	 * Writes the stream directly only on SDK levels below 9 without attach-data support; every
	 * other case goes through setAsWallpaper.
	 */
	private void applyWallpaper(int position) {
		if (!wallpaperEnabled) {
			return;
		}
		
		if (Build.VERSION.SDK_INT < 9 
			&& !WallpaperSupport.supportsAttachData()) {
			String photoPath = getPhotoPath(position);
			
			if (photoPath != "") {
				try {
					// Raised before the write so the wallpaper-changed broadcast that follows
					// finds it set.
					wallpaperSetPending = true;
					InputStream in = getResources().getAssets().open(photoPath);
					WallpaperManager.getInstance(this).setStream(in);
					in.close();
				} catch (IOException e) {
					wallpaperSetPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		} else {
			setAsWallpaper(position);
		}
	}

	/**
	 * Copies the photo to public storage, resolves a media content URI and lets another app set
	 * it. If no activity handles the chooser, it falls back to the system wallpaper chooser and
	 * then to a direct stream write.
	 */
	private void setAsWallpaper(int position) {
		if (!wallpaperEnabled) {
			return;
		}

		String photoPath = getPhotoPath(position);

		if (photoPath != "") {
			// wallpaperEnabled is always true past the early return, so the copy is named
			// wallpaper, wallpaper1 and so on.
			Uri imageUri = saveWallpaperImage(position, wallpaperEnabled);
			File file = new File(imageUri.getPath());
			// A media store URI is resolved from the copied file because the intent carries a
			// content URI rather than a file path.
			Uri contentUri = getMediaUri(this, file);

			if (contentUri != null) {
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(contentUri, "image/*");
				intent.putExtra("mimeType", "image/*");
				// The grant flags let the receiving app read the media URI.
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				try {
					startActivity(chooser);
				} catch (ActivityNotFoundException e) {
					// Tried first; the direct stream write below runs only when no system
					// wallpaper chooser exists.
					if (WallpaperSupport.hasWallpaperChooser()) {
						WallpaperSupport.openWallpaperChooser(this);
					} else {
						try {
							if (photoPath != "") {
								try {
									wallpaperSetPending = true;
									InputStream in = getResources().getAssets().open(photoPath);
									WallpaperManager.getInstance(this).setStream(in);
									in.close();
								} catch (IOException e3) {
									wallpaperSetPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}
							}
						} catch (NullPointerException e4) {
							/* intentionally left blank */
						}
					}
				}
			}
		}
	}
	
	private Uri saveWallpaperImage(int position, boolean asWallpaper) {
		Uri result = null;
		String sourcePath = getPhotoPath(position);
		
		if (sourcePath != "") {
			Uri sourceUri = Uri.parse(sourcePath);
			
			if (sourceUri != null) {
				String fileName, fileExtension;
				String sourceFileName = sourceUri.getLastPathSegment();
				// Includes the dot, so "x.jpg" gives ".jpg".
				String sourceExtension = sourceFileName.substring(sourceFileName.lastIndexOf("."));
				String wallpaperDir = "Motocross Trail Wallpaper";
				
				// As a wallpaper, repeated saves become wallpaper.jpg, wallpaper1.jpg and so on.
				if (asWallpaper) {
					if (sourceFileName != null && !"".equals(sourceFileName)) {
						fileName = "wallpaper";
						fileExtension = sourceFileName.substring(sourceFileName.lastIndexOf("."));
					} else {
						fileName = "wallpaper";
						fileExtension = ".jpg";
					}
				} else {
					if (sourceFileName != null && !"".equals(sourceFileName)) {
						fileName = sourceFileName;
						fileExtension = sourceExtension;
					} else {
						fileName = "image";
						fileExtension = ".jpg";
					}
				}
				
				// 1. get destination directory
				File destinationDirectory = null;
				
				// From API 8 the public Pictures directory is asked for; older builds assemble the
				// same location by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					destinationDirectory = new File(
					    Environment.getExternalStoragePublicDirectory(
					            Environment.DIRECTORY_PICTURES), File.separator + wallpaperDir);
				} else {
					destinationDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + 
							File.separator + wallpaperDir);
				}
				
				if (!destinationDirectory.exists()) {
					// mkdirs also creates any missing parent directories.
					destinationDirectory.mkdirs();
				}
				
				// 2. create destination uri
				String destinationPath = destinationDirectory.getAbsolutePath();
				String newFilePath = null;
				
				if (destinationPath != null) {
					newFilePath = uniqueFileUri(destinationPath, fileName, fileExtension);
				}
				
				File destination = null;
				
				if (newFilePath != null) {
					Uri newFileUri = Uri.parse(newFilePath);
					
					if (newFileUri != null) {
						destination = new File(newFileUri.getPath());
					}
					
					result = newFileUri;
				}
				
				if (destination != null) {
					try {
						AssetManager am = getResources().getAssets();
						// Reads through a file descriptor opened on the same asset path that
						// getPhotoPath built.
						AssetFileDescriptor assetFd = am.openFd(sourcePath);
						copyAssetToFile(assetFd, destination);
						// The scan broadcast lets the media store index the new file so
						// getMediaUri can find it.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
						// A partial copy is not offered; the user is told the wallpaper failed.
						destination.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		
		return result;
	}

	/**
	 * Copies in 8 KB chunks until read returns -1. Both streams are closed in finally, and
	 * failures from either the copy or the close are rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File targetFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		
		try {
			byte[] buf = new byte[8192];
			int len;
			in = new BufferedInputStream(assetFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(targetFile));
			
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	private static String uniqueFileUri(String dir, String baseName, String fileExt) {
        String fileName = baseName + fileExt;
		File file = new File(dir, fileName);
		int i = 0;
		
		while (file.exists()) {
			i++;
			fileName = baseName + i + fileExt;
			file = new File(dir, fileName);
		}
		
		return "file://" + dir + File.separator + fileName;
	}
	
	/**
	 * Looks up a media row by its DATA path and builds a content URI from its _ID. If no row
	 * matches and the file exists, it inserts a row holding only the path; otherwise it returns
	 * null.
	 */
	private static Uri getMediaUri(Context context, File file) {
		String filePath = file.getAbsolutePath();
		String[] projection = {MediaStore.Images.Media._ID};
		String select = MediaStore.Images.Media.DATA + "=? ";
		String[] selectArgs = {filePath};
		Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver cr = context.getContentResolver();
		Cursor c = cr.query(queryUri, projection, select, selectArgs, null);
		Uri result = null;
		
		if (c != null && c.moveToFirst()) {
			int imageId = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
			result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
		} else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			result = context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		
		if (c != null) {
			c.close();
		}
		
		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		
		if (menu != null) {
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}
			
			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		
		if (shareEnabled) {
			MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			
			if (item != null) {
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				item.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.captions:
			// The current page animates the change, while the other live pages switch without
			// animation; pages whose fragment was collected are skipped.
			captionState = !captionState;
			int currentItem = pager.getCurrentItem();
			updateFragment(currentItem, captionState, true);
			
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				WeakReference<Fragment> weak = pagerAdapter.fragmentsByPosition.get(i);
				PhotoViewerFragment frag = (PhotoViewerFragment) (weak != null ? weak.get() : null);
				
				if (i != currentItem && frag != null) {
					frag.setCaptionVisible(captionState, false);
				}
			}

			return true;
		case R.id.set_as_wallpaper:
			// Storage permission comes first; the wallpaper is applied either here in
			// checkStoragePermission or later in onRequestPermissionsResult.
			checkStoragePermission();
			
			return true;
		case R.id.share:
			Intent shareIntent = createShareChooser(pager.getCurrentItem());
			
			if (shareIntent != null) {
				startActivity(shareIntent);
			}
			
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		
	    if (wallpaperEnabled) {
	    	menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
	    }
	    
	    if (shareEnabled) {
		    menu.add(3, 0, 0, R.string.photo_context_menu_share);
	    }
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
	    int currentItem = pager.getCurrentItem();
		
		// INVALID_POSITION is -1.
		if (currentItem != GridView.INVALID_POSITION) {
			int groupId = item.getGroupId();
			
			switch (groupId) {
			case 1:
				// set as wallpaper
			    if (wallpaperEnabled) {
			    	checkStoragePermission();
			    }
				return true;
			// Group 2 is consumed without any action.
			case 2:
				return true;
			case 3:
				// share image
			    if (shareEnabled) {
					Intent shareIntent = createShareChooser(currentItem);
					
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
			    }
			    
				return true;
			}
		}
		
		return super.onContextItemSelected(item);
	}

	/**
	 * Both buttons share one listener, and it acts only on BUTTON_POSITIVE, so cancel just
	 * dismisses the dialog.
	 */
	private void showConfirmDialog(String message, DialogInterface.OnClickListener positiveListener) {
		new android.support.v7.app.AlertDialog.Builder(this)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, positiveListener)
			.setNegativeButton(android.R.string.cancel, positiveListener)
			.create()
			.show();
	}
	
	/**
	 * If permission is granted, the wallpaper is applied now. If a rationale is due, a dialog asks
	 * first and then requests; otherwise the request is made directly. Request code 2 routes the
	 * answer to onRequestPermissionsResult.
	 */
	private void checkStoragePermission() {
		permissionRequestCode = 2;
		
		if (android.support.v4.content.ContextCompat.checkSelfPermission(
				this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(
					this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				
				showConfirmDialog(getString(R.string.file_save_permission_request),
						
						new DialogInterface.OnClickListener() {
					        @Override
					        public void onClick(DialogInterface dialog, int id) {
					            switch (id) {
						            case DialogInterface.BUTTON_POSITIVE:
										android.support.v4.app.ActivityCompat.requestPermissions(
												Photogallery_1594105964_7a6f8ef362_Content.this, 
												new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 
												permissionRequestCode);
						                break;
					            }
					        }
					    });
				
			} else {
				android.support.v4.app.ActivityCompat.requestPermissions(
						this, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
			}
		} else {
			applyWallpaper(pager.getCurrentItem());
		}
	}
	
	/**
	 * Returns null when sharing is disabled or the copy fails, so callers check before starting
	 * it.
	 */
	private Intent createShareChooser(int position) {
		if (!shareEnabled) {
			return null;
		}
		
		Intent shareIntent = createShareIntent(position);
		
		if (shareIntent != null) {
			return Intent.createChooser(shareIntent, getString(R.string.share_using));
		}
		
		return null;
	}
	
	/**
	 * Copies the asset to a file named by the current milliseconds plus its extension, e.g.
	 * 12345.jpg. The loop stops once read returns 0 or -1. The FileProvider authority is the
	 * package name plus ".provider". Any exception returns null.
	 */
	private Intent createShareIntent(int position) {
		if (!shareEnabled) {
			return null;
		}
		
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		
		String photoPath = getPhotoPath(position);
		
		if (photoPath != "") {
			// copy the image to the app's private files directory, shared through the file provider
			String extension = photoPath.substring(photoPath.lastIndexOf("."));
			String copyFileName = System.currentTimeMillis() + extension;
			File copyFile = new File(getFilesDir(), copyFileName);
			byte buffer[] = null;
			
			try {
				InputStream input = this.getAssets().open(photoPath);
				buffer = new byte[1024];
				FileOutputStream output = new FileOutputStream(copyFile);
				
                int length = input.read(buffer, 0, buffer.length);
                
                while (length > 0) {
                    output.write(buffer, 0, length);
                    length = input.read(buffer, 0, buffer.length);
                }
                
                output.close();
                input.close();
			
				Uri uri = FileProvider.getUriForFile(
						getApplicationContext(), getPackageName() + ".provider", copyFile);
				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				return shareIntent;
			} catch (Exception e) {
				return null;
			}
		}
		
		return null;
	}

	/**
	 * instantiateItem returns the existing fragment or creates one. The range check keeps out
	 * positions past the end, such as position + 1 on the last page during onPageScrolled.
	 */
	private void updateFragment(int position, boolean captionState, boolean animateCaption) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
    	    PhotoViewerFragment frag = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
        	    
    	    if (frag != null) {
	    		frag.setCaptionVisible(captionState, animateCaption);
    	    }
        }
	}

	@Override
	public String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailView() {
		return true;
	}

	@Override
	protected String getActivityTypeName() {
		return "Photo";
	}

	@Override
	protected String getActivityTitle() {
		return getString(R.string.Photogallery_1594105964_7a6f8ef362_activity_title);
	}

	@Override
	protected boolean checkDisplayCondition() {
        return displayCondition.isMet(this, "none");
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.photo_main);
	}
	
	@Override
	protected int getThemeStyle() {
		// Unpinned detail styles are swapped for their pinned counterparts; any other style passes
		// through unchanged.
		int stylesResourceId = super.getThemeStyle();
		
		// use the pinned variants of the unpinned detail styles
		if (stylesResourceId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			stylesResourceId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (stylesResourceId == R.style.DetailOverrides_UnpinnedNoImage) {
			stylesResourceId = R.style.DetailOverrides_PinnedNoImage;
		}
		
		return stylesResourceId;
	}

	@Override
	public void reloadAds() {
		super.reloadAds();
		AdLoader.loadBanner(
				this, (LinearLayout) findViewById(R.id.contentAdLayout), AdSettings.AdPlacement.CONTENT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActivityTitle(R.string.Photogallery_1594105964_7a6f8ef362_activity_title);
		
        if (savedInstanceState != null) {
        	// Defaults to true if the bundle lacks the key.
        	captionState = savedInstanceState.getBoolean("CaptionState", true);
        } else {
        	captionState = captionsEnabled;
        }

        captionHelper = CaptionHelper.getInstance(this);
        IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy; the two calls must stay together.
        registerReceiver(wallpaperReceiver, wallpaperIntentFilter);
		
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = (PhotoViewPager) findViewById(R.id.pager);
		
		// 16 dp in pixels, e.g. 32 px at density 2.0.
		int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()); 
		pager.setPageMargin(marginPx);
		
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		
        if (useIntentIndex) {
    		// This local shadows the field; -1 means the extra is absent, and the pager stays on
    		// its first page.
    		int currentIndex = -1;
			Bundle extras = getIntent().getExtras();
			
			if (extras != null) {
				currentIndex = extras.getInt("index_position", -1);
			}
			
			if (currentIndex != -1) {
				pager.setCurrentItem(currentIndex, false);
			}
        }
		
		AdLoader.loadBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout),
				AdSettings.AdPlacement.CONTENT);
	}

	@Override
	public void onStart() {
		super.onStart();
		
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
        	captionState = savedInstanceState.getBoolean("CaptionState", true);
        }
        
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onPause() {
		super.onPause();
		
	}

	@Override
	public void onStop() {
	    super.onStop();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the caption state in case the activity gets killed by Android
        if (outState != null) {
            outState.putBoolean("CaptionState", captionState);
        }
	}

	@Override
	public void onBackPressed() {
	    super.onBackPressed();

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While dragging, both the page being left and the next one get the current caption state,
		// so the incoming page already shows or hides its caption.
		updateFragment(position, captionState, false);
		updateFragment(position + 1, captionState, false);
	}

	@Override
	public void onPageSelected(int position) {
		// Reset on every page change before the newly selected page is updated.
		pager.activeView = null;
		updateFragment(position, captionState, false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					applyWallpaper(pager.getCurrentItem());
				}
				
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
