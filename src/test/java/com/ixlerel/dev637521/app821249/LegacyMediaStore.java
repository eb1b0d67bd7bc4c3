/*
 * Keeps the inserted paths in a list, and a path's position plus one is its row id. insert appends
 * the path and returns the URI with that id; query looks up its first selection argument and
 * returns a cursor with that one id, or an empty cursor.
 */
package com.ixlerel.dev637521.app821249;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The media store as a device shows it to an app that targets API 28: a row per file path, made by
 * inserting _data. Robolectric's own refuses _data, as for apps that target API 29 and later.
 */
class LegacyMediaStore extends ContentProvider
{
  /**
   * Duplicates are kept, and query returns the id of the first one.
   */
  final List<String> paths = new ArrayList<String>();

  @Override
  public boolean onCreate()
  {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    // Each row holds one value, so the projection must name exactly one column; with any other
    // count, addRow throws.
    MatrixCursor rows = new MatrixCursor(projection);
    // indexOf gives -1 for an unknown path, which makes id 0 and means no row. selectionArgs must
    // hold at least one value.
    int id = paths.indexOf(selectionArgs[0]) + 1;
    if (id > 0)
      rows.addRow(new Object[] { id });
    return rows;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values)
  {
    paths.add(values.getAsString("_data"));
    return ContentUris.withAppendedId(uri, paths.size());
  }

  @Override
  public String getType(Uri uri)
  {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs)
  {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
  {
    return 0;
  }
}
