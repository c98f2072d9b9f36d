/*
 * Creates one DatabaseDelegate lazily under a lock and hands its writable handle out. On API 23
 * and up, with a non-null name and useNoBackupDir set, the file is placed in the no-backup
 * directory. The write-ahead-logging choice is remembered, so it reaches a delegate created later
 * as well as the current one. close also goes through getOrCreateDelegate, so closing before first
 * use creates a delegate.
 */
package com.velvatra.filexplorer.files;

import android.content.Context;
import android.os.Build;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.io.File;

public final class SafeOpenHelper implements OpenHelper {
   public final Context context;
   public DatabaseDelegate delegate;
   public final String databaseName;
   public final SupportSQLiteOpenHelper.Callback errorHandler;
   /**
    * Guards both the lazy creation and the write-ahead-logging flag, so the two cannot interleave.
    */
   public final Object lock;
   public boolean writeAheadLoggingEnabled;
   public final boolean useNoBackupDir;

   public SafeOpenHelper(Context context, String databaseName, SupportSQLiteOpenHelper.Callback errorHandler, boolean useNoBackupDir) {
      this.context = context;
      this.databaseName = databaseName;
      this.errorHandler = errorHandler;
      this.useNoBackupDir = useNoBackupDir;
      this.lock = new Object();
   }

   public final DatabaseDelegate getOrCreateDelegate() {
      synchronized(this.lock) {
         DatabaseDelegate delegate = this.delegate;
         if (delegate == null) {
            // A one-element array whose only slot starts out null is passed to the delegate.
            FrameworkSQLiteDatabase[] migrations = new FrameworkSQLiteDatabase[1];
            if (Build.VERSION.SDK_INT >= 23 && this.databaseName != null && this.useNoBackupDir) {
               File file = new File(this.context.getNoBackupFilesDir(), this.databaseName);
               this.delegate = new DatabaseDelegate(this.context, file.getAbsolutePath(), migrations, this.errorHandler);
            } else {
               this.delegate = new DatabaseDelegate(this.context, this.databaseName, migrations, this.errorHandler);
            }

            // Applies any setting made before the delegate existed.
            this.delegate.setWriteAheadLoggingEnabled(this.writeAheadLoggingEnabled);
         }

         return this.delegate;
      }
   }

   public final void close() {
      this.getOrCreateDelegate().close();
   }

   public final String getDatabaseName() {
      return this.databaseName;
   }

   public final SupportSQLiteDatabase getWritableDatabase() {
      return this.getOrCreateDelegate().getWritableHandle();
   }

   public final void setWriteAheadLoggingEnabled(boolean enabled) {
      synchronized(this.lock) {
         DatabaseDelegate delegate = this.delegate;
         if (delegate != null) {
            delegate.setWriteAheadLoggingEnabled(enabled);
         }

         // Stored even when a delegate exists, so a recreated delegate gets the same setting.
         this.writeAheadLoggingEnabled = enabled;
      }
   }
}
