/*
 * Wraps a Context so that storage opened through it stays apart from the host's. Databases, files
 * and caches go into subDirectory under the base locations, and shared preferences get namePrefix
 * and a colon in front of their name; everything else passes through to the base context.
 */
package ads.mediation.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class NamespacedContext extends ContextWrapper {
	private final String namePrefix;
	private final String subDirectory;

	public NamespacedContext(final Context baseContext,
                             final String namePrefix, final String subDirectory) {
		super(baseContext);
		this.namePrefix = namePrefix;
		this.subDirectory = subDirectory;
	}

	@Override
	public File getDatabasePath(final String name) {
		// Takes the directory the base context would use, appends subDirectory and creates it if
		// needed, so the returned path can be opened at once.
		File dir = new File(super.getDatabasePath(name).getParentFile(), subDirectory);
		dir.mkdirs();
		return new File(dir, name);
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
		// Goes through getDatabasePath, so the database file lands in the subdirectory instead of
		// the base database folder.
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
	}

	@TargetApi(11)
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
	}

	@Override
	public File getFilesDir() {
		return new File(super.getFilesDir(), subDirectory);
	}

	@TargetApi(8)
	@Override
	public File getExternalFilesDir(String type) {
		// Null when external storage is not available, as the base context answers.
		File dir = super.getExternalFilesDir(type);
		return dir == null ? null : new File(dir, subDirectory);
	}

	@Override
	public File getCacheDir() {
		return new File(super.getCacheDir(), subDirectory);
	}

	@TargetApi(8)
	@Override
	public File getExternalCacheDir() {
		File dir = super.getExternalCacheDir();
		return dir == null ? null : new File(dir, subDirectory);
	}

	@Override
	public SharedPreferences getSharedPreferences(String name, int mode) {
		// Example: namePrefix sdk and name settings give the preferences name sdk:settings.
		return super.getSharedPreferences(namePrefix + ':' + name, mode);
	}
}
