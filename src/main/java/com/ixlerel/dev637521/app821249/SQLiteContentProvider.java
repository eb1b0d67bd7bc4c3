/*
 * Abstract content provider base holding a per-thread Boolean transaction flag.
 */
package com.ixlerel.dev637521.app821249;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
	private final ThreadLocal<Boolean> transactionActive = new ThreadLocal<Boolean>();
}
