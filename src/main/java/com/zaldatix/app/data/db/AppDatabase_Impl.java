/*
 * Creates the SQLite schema for tayUser and video and hands out the two DAO implementations.
 * RoomOpenHelper calls createAllTables on a new file, and onOpen keeps the opened database before
 * starting the invalidation tracker on both tables. Each DAO is built once per database object and
 * then reused.
 */
package com.zaldatix.app.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Written by hand in the style of Room's generated class: creates the tayUser and video tables
 * that TayUserDao_Impl and VideoDao_Impl read and write.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile TayUserDao _tayUserDao;

  private volatile VideoDao _videoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 with its identity hash; RoomOpenHelper compares these with what is stored
    // in the file when opening it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uid is the generated row key, separate from userId; followStatus (text) and
        // follow_status (integer) are two distinct columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tayUser` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `token` TEXT, `showUserID` INTEGER NOT NULL, `name` TEXT, `profilePhoto` TEXT, `coverPhoto` TEXT, `address` TEXT, `email` TEXT, `phoneNo` TEXT, `followStatus` TEXT, `followCount` INTEGER NOT NULL, `shareContent` TEXT, `shareDate` TEXT, `follow_status` INTEGER NOT NULL, `uploaderStatus` TEXT, `userDob` TEXT, `trustedProfile` TEXT)");
        // vid is the generated row key, separate from vidPostId; userVO and shareUserVO are TEXT
        // columns, so those nested objects are stored as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video` (`channelPostImg` INTEGER NOT NULL, `vid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vidPostId` INTEGER NOT NULL, `vidPostTitle` TEXT, `vidPostImg` TEXT, `vPath` TEXT, `description` TEXT, `userVO` TEXT, `suggested` INTEGER NOT NULL, `viewCount` INTEGER NOT NULL, `reactCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, `createDate` TEXT, `videoCreatedDate` TEXT, `savedVideo` TEXT, `createdBy` TEXT, `videoViewCount` INTEGER NOT NULL, `uploaderName` TEXT, `shareStatus` INTEGER NOT NULL, `shareUrl` TEXT, `shareUserVO` TEXT, `thumbPath` TEXT, `transcodeStatus` TEXT, `subtitle` TEXT, `shareId` INTEGER NOT NULL, `channelPostTitle` TEXT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tayUser`");
        _db.execSQL("DROP TABLE IF EXISTS `video`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The base class needs the open database set before the tracker is initialised on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "tay_identity_1", "tay_identity_1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables or views; only tayUser and video are watched for
    // changes.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "tayUser", "video");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread even though getDatabase allows main-thread queries elsewhere.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes share one transaction, so either both tables are emptied or, on failure,
    // neither is.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tayUser`");
      _db.execSQL("DELETE FROM `video`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public TayUserDao tayUserDao() {
    // Fast path without locking; the volatile field plus the recheck inside the lock keep two
    // threads from creating two DAOs.
    if (_tayUserDao != null) {
      return _tayUserDao;
    }
    synchronized (this) {
      if (_tayUserDao == null) {
        _tayUserDao = new TayUserDao_Impl(this);
      }
      return _tayUserDao;
    }
  }

  @Override
  public VideoDao videoDao() {
    // Same lazy, locked creation as tayUserDao.
    if (_videoDao != null) {
      return _videoDao;
    }
    synchronized (this) {
      if (_videoDao == null) {
        _videoDao = new VideoDao_Impl(this);
      }
      return _videoDao;
    }
  }
}
