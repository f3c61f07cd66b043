/*
 * Stores and reads user rows in the tayUser table through Room. The constructor builds one insert
 * adapter and two reusable delete statements on the given database. Each write method opens a
 * transaction, runs one of them and commits. The read methods build a query, walk the cursor and
 * copy each column into a new TayUserVO. Nullable text columns are written as SQL NULL and read
 * back as null, and the boolean follow_status travels as 1 or 0. Every method first calls Room's
 * check against running inside a suspending transaction.
 */
package com.zaldatix.app.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zaldatix.app.data.TayUserVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TayUserDao against one RoomDatabase; the adapter and shared statements are created
 * once and reused by every call on this instance.
 */
public final class TayUserDao_Impl implements TayUserDao {
  /**
   * Database that owns every transaction and query below; the adapter and both statements are tied
   * to it at construction.
   */
  private final RoomDatabase __db;

  /**
   * Writes one TayUserVO per row, replacing any existing row the new one conflicts with.
   */
  private final EntityInsertionAdapter<TayUserVO> __insertionAdapterOfTayUserVO;

  /**
   * Clears the whole table; both deleteTayUser and deleteAllUser run this one statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTayUser;

  /**
   * Deletes rows whose userId differs from the bound argument, keeping the matching user.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFollowingUser;

  /**
   * Builds the adapter and the two delete statements once per instance, each bound to __db.
   */
  public TayUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTayUserVO = new EntityInsertionAdapter<TayUserVO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL, so an object whose uid was never set does not
        // write 0 into that column. Any other uid is stored as given and, with OR REPLACE,
        // overwrites any row it conflicts with.
        return "INSERT OR REPLACE INTO `tayUser` (`uid`,`userId`,`token`,`showUserID`,`name`,`profilePhoto`,`coverPhoto`,`address`,`email`,`phoneNo`,`followStatus`,`followCount`,`shareContent`,`shareDate`,`follow_status`,`uploaderStatus`,`userDob`,`trustedProfile`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TayUserVO value) {
        // Bind positions follow the column list in createQuery: 1 is uid and 18 is trustedProfile.
        // Reordering either side shifts values into the wrong columns.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getUserId());
        // Each nullable text field is bound as SQL NULL when absent, since bindString does not
        // take null.
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        stmt.bindLong(4, value.getShowUserID());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getProfilePhoto() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfilePhoto());
        }
        if (value.getCoverPhoto() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoverPhoto());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getPhoneNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhoneNo());
        }
        if (value.getFollowStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFollowStatus());
        }
        stmt.bindLong(12, value.getFollowCount());
        if (value.getShareContent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShareContent());
        }
        if (value.getShareDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getShareDate());
        }
        final int _tmp;
        // The boolean is stored as an integer, with true as 1 and false as 0; the read methods
        // turn any nonzero value back into true.
        _tmp = value.getFollow_status() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getUploaderStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUploaderStatus());
        }
        if (value.getUserDob() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUserDob());
        }
        if (value.getTrustedProfile() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTrustedProfile());
        }
      }
    };
    this.__preparedStmtOfDeleteTayUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM tayUser";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFollowingUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With userId bound to "42", rows with any other userId are removed and the row for 42
        // stays. A null argument makes the comparison NULL, so no row matches and nothing is
        // deleted.
        final String _query = "DELETE FROM tayUser WHERE ? != userId";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final TayUserVO user) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert commit as a unit. endTransaction in finally rolls it back
    // whenever setTransactionSuccessful was not reached, for example when the insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTayUserVO.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUsers(final List<TayUserVO> userVoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure part way rolls back the rows already
      // written; an empty list writes nothing and still commits.
      __insertionAdapterOfTayUserVO.insert(userVoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTayUser() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It must be released in the finally block so
    // later calls can reuse it, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTayUser.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTayUser.release(_stmt);
    }
  }

  /**
   * Keeps only the row whose userId equals the argument and deletes all others, in one
   * transaction.
   */
  @Override
  public void deleteFollowingUser(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFollowingUser.acquire();
    // The argument is bound before the transaction starts; a null userId binds NULL, which deletes
    // nothing as shown at the statement.
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFollowingUser.release(_stmt);
    }
  }

  /**
   * Runs the same shared statement as deleteTayUser, so both methods leave the table empty.
   */
  @Override
  public void deleteAllUser() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTayUser.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTayUser.release(_stmt);
    }
  }

  /**
   * Returns the first row of the table, or null when the table is empty. Any further rows are
   * ignored, and since the query has no ORDER BY, SQLite decides which row comes first.
   */
  @Override
  public TayUserVO getUser() {
    final String _sql = "SELECT * FROM tayUser";
    // The pooled query takes zero bind arguments and is handed back by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor to be read as returned rather than copied first, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. A missing column throws
      // here instead of silently reading the wrong one.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfShowUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "showUserID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
      final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNo");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "followStatus");
      final int _cursorIndexOfFollowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followCount");
      final int _cursorIndexOfShareContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shareContent");
      final int _cursorIndexOfShareDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shareDate");
      final int _cursorIndexOfFollowStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
      final int _cursorIndexOfUploaderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaderStatus");
      final int _cursorIndexOfUserDob = CursorUtil.getColumnIndexOrThrow(_cursor, "userDob");
      final int _cursorIndexOfTrustedProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "trustedProfile");
      final TayUserVO _result;
      // moveToFirst is false on an empty result, which leads to the null return.
      if (_cursor.moveToFirst()) {
        _result = new TayUserVO();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpToken;
        // Each nullable text column is checked with isNull first, so an absent value comes back as
        // null.
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _result.setToken(_tmpToken);
        final int _tmpShowUserID;
        _tmpShowUserID = _cursor.getInt(_cursorIndexOfShowUserID);
        _result.setShowUserID(_tmpShowUserID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpProfilePhoto;
        if (_cursor.isNull(_cursorIndexOfProfilePhoto)) {
          _tmpProfilePhoto = null;
        } else {
          _tmpProfilePhoto = _cursor.getString(_cursorIndexOfProfilePhoto);
        }
        _result.setProfilePhoto(_tmpProfilePhoto);
        final String _tmpCoverPhoto;
        if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
          _tmpCoverPhoto = null;
        } else {
          _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
        }
        _result.setCoverPhoto(_tmpCoverPhoto);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpPhoneNo;
        if (_cursor.isNull(_cursorIndexOfPhoneNo)) {
          _tmpPhoneNo = null;
        } else {
          _tmpPhoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
        }
        _result.setPhoneNo(_tmpPhoneNo);
        final String _tmpFollowStatus;
        if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
          _tmpFollowStatus = null;
        } else {
          _tmpFollowStatus = _cursor.getString(_cursorIndexOfFollowStatus);
        }
        _result.setFollowStatus(_tmpFollowStatus);
        final int _tmpFollowCount;
        _tmpFollowCount = _cursor.getInt(_cursorIndexOfFollowCount);
        _result.setFollowCount(_tmpFollowCount);
        final String _tmpShareContent;
        if (_cursor.isNull(_cursorIndexOfShareContent)) {
          _tmpShareContent = null;
        } else {
          _tmpShareContent = _cursor.getString(_cursorIndexOfShareContent);
        }
        _result.setShareContent(_tmpShareContent);
        final String _tmpShareDate;
        if (_cursor.isNull(_cursorIndexOfShareDate)) {
          _tmpShareDate = null;
        } else {
          _tmpShareDate = _cursor.getString(_cursorIndexOfShareDate);
        }
        _result.setShareDate(_tmpShareDate);
        final boolean _tmpFollow_status;
        final int _tmp;
        // Any nonzero integer reads as true, so 1 and 2 both give true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfFollowStatus_1);
        _tmpFollow_status = _tmp != 0;
        _result.setFollow_status(_tmpFollow_status);
        final String _tmpUploaderStatus;
        if (_cursor.isNull(_cursorIndexOfUploaderStatus)) {
          _tmpUploaderStatus = null;
        } else {
          _tmpUploaderStatus = _cursor.getString(_cursorIndexOfUploaderStatus);
        }
        _result.setUploaderStatus(_tmpUploaderStatus);
        final String _tmpUserDob;
        if (_cursor.isNull(_cursorIndexOfUserDob)) {
          _tmpUserDob = null;
        } else {
          _tmpUserDob = _cursor.getString(_cursorIndexOfUserDob);
        }
        _result.setUserDob(_tmpUserDob);
        final String _tmpTrustedProfile;
        if (_cursor.isNull(_cursorIndexOfTrustedProfile)) {
          _tmpTrustedProfile = null;
        } else {
          _tmpTrustedProfile = _cursor.getString(_cursorIndexOfTrustedProfile);
        }
        _result.setTrustedProfile(_tmpTrustedProfile);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether the mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose userId differs from the argument, in the order SQLite yields them. A
   * null argument, or a table holding only that user, gives an empty list.
   */
  @Override
  public List<TayUserVO> getFollowerList(final String userId) {
    final String _sql = "SELECT * FROM tayUser WHERE userId != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The query's single placeholder is at index 1.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfShowUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "showUserID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
      final int _cursorIndexOfCoverPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhoto");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNo");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "followStatus");
      final int _cursorIndexOfFollowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followCount");
      final int _cursorIndexOfShareContent = CursorUtil.getColumnIndexOrThrow(_cursor, "shareContent");
      final int _cursorIndexOfShareDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shareDate");
      final int _cursorIndexOfFollowStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
      final int _cursorIndexOfUploaderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaderStatus");
      final int _cursorIndexOfUserDob = CursorUtil.getColumnIndexOrThrow(_cursor, "userDob");
      final int _cursorIndexOfTrustedProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "trustedProfile");
      // The list is sized to the row count so it does not regrow while rows are added.
      final List<TayUserVO> _result = new ArrayList<TayUserVO>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once and does not run
      // at all on an empty result.
      while (_cursor.moveToNext()) {
        final TayUserVO _item;
        _item = new TayUserVO();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _item.setToken(_tmpToken);
        final int _tmpShowUserID;
        _tmpShowUserID = _cursor.getInt(_cursorIndexOfShowUserID);
        _item.setShowUserID(_tmpShowUserID);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpProfilePhoto;
        if (_cursor.isNull(_cursorIndexOfProfilePhoto)) {
          _tmpProfilePhoto = null;
        } else {
          _tmpProfilePhoto = _cursor.getString(_cursorIndexOfProfilePhoto);
        }
        _item.setProfilePhoto(_tmpProfilePhoto);
        final String _tmpCoverPhoto;
        if (_cursor.isNull(_cursorIndexOfCoverPhoto)) {
          _tmpCoverPhoto = null;
        } else {
          _tmpCoverPhoto = _cursor.getString(_cursorIndexOfCoverPhoto);
        }
        _item.setCoverPhoto(_tmpCoverPhoto);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpPhoneNo;
        if (_cursor.isNull(_cursorIndexOfPhoneNo)) {
          _tmpPhoneNo = null;
        } else {
          _tmpPhoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
        }
        _item.setPhoneNo(_tmpPhoneNo);
        final String _tmpFollowStatus;
        if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
          _tmpFollowStatus = null;
        } else {
          _tmpFollowStatus = _cursor.getString(_cursorIndexOfFollowStatus);
        }
        _item.setFollowStatus(_tmpFollowStatus);
        final int _tmpFollowCount;
        _tmpFollowCount = _cursor.getInt(_cursorIndexOfFollowCount);
        _item.setFollowCount(_tmpFollowCount);
        final String _tmpShareContent;
        if (_cursor.isNull(_cursorIndexOfShareContent)) {
          _tmpShareContent = null;
        } else {
          _tmpShareContent = _cursor.getString(_cursorIndexOfShareContent);
        }
        _item.setShareContent(_tmpShareContent);
        final String _tmpShareDate;
        if (_cursor.isNull(_cursorIndexOfShareDate)) {
          _tmpShareDate = null;
        } else {
          _tmpShareDate = _cursor.getString(_cursorIndexOfShareDate);
        }
        _item.setShareDate(_tmpShareDate);
        final boolean _tmpFollow_status;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFollowStatus_1);
        _tmpFollow_status = _tmp != 0;
        _item.setFollow_status(_tmpFollow_status);
        final String _tmpUploaderStatus;
        if (_cursor.isNull(_cursorIndexOfUploaderStatus)) {
          _tmpUploaderStatus = null;
        } else {
          _tmpUploaderStatus = _cursor.getString(_cursorIndexOfUploaderStatus);
        }
        _item.setUploaderStatus(_tmpUploaderStatus);
        final String _tmpUserDob;
        if (_cursor.isNull(_cursorIndexOfUserDob)) {
          _tmpUserDob = null;
        } else {
          _tmpUserDob = _cursor.getString(_cursorIndexOfUserDob);
        }
        _item.setUserDob(_tmpUserDob);
        final String _tmpTrustedProfile;
        if (_cursor.isNull(_cursorIndexOfTrustedProfile)) {
          _tmpTrustedProfile = null;
        } else {
          _tmpTrustedProfile = _cursor.getString(_cursorIndexOfTrustedProfile);
        }
        _item.setTrustedProfile(_tmpTrustedProfile);
        // Each row gets its own TayUserVO, so the list items share no state.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
