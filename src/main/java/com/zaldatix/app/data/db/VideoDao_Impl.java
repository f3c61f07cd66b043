/*
 * Room implementation of VideoDao for the `video` table, with one insert-or-replace, one delete of
 * every row and one read-all that rebuilds VideoVO objects. The constructor builds an insertion
 * adapter and a shared DELETE statement against the given RoomDatabase. Every later call runs
 * through that database and through the one converter instance held in a field. Writes run inside
 * a transaction that commits only when the statement finishes without throwing. The read opens a
 * cursor, resolves column positions by name once, then walks the rows. The two list-valued
 * properties, userVO and shareUserVO, are stored as strings from the converter and turned back
 * into lists when read.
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

import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.typeconvetor.TayUserTypeConveter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
  // Database that every statement and transaction in this class runs against; the constructor
  // supplies it once.
  private final RoomDatabase __db;

  // Binds a VideoVO's 27 properties into the prepared INSERT OR REPLACE and is reused by every
  // insertVideo call.
  private final EntityInsertionAdapter<VideoVO> __insertionAdapterOfVideoVO;

  // Single converter instance shared by bind and getVideoList, so userVO and shareUserVO are
  // written and read through the same string form.
  private final TayUserTypeConveter __tayUserTypeConveter = new TayUserTypeConveter();

  // Compiled once and lent out per call through acquire and release, so the DELETE is not
  // recompiled on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVidoes;

  // Only builds the adapter and the shared statement; no SQL runs until one of the DAO methods is
  // called.
  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoVO = new EntityInsertionAdapter<VideoVO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing row on a unique or primary key
        // constraint replace that row instead of failing. The 27 placeholders line up one for one
        // with the column list: index 1 is channelPostImg, index 2 is vid and index 27 is
        // channelPostTitle. nullif(?, 0) turns a bound vid of 0 into NULL, while any other value,
        // say 42, is stored as given.
        return "INSERT OR REPLACE INTO `video` (`channelPostImg`,`vid`,`vidPostId`,`vidPostTitle`,`vidPostImg`,`vPath`,`description`,`userVO`,`suggested`,`viewCount`,`reactCount`,`commentCount`,`shareCount`,`createDate`,`videoCreatedDate`,`savedVideo`,`createdBy`,`videoViewCount`,`uploaderName`,`shareStatus`,`shareUrl`,`shareUserVO`,`thumbPath`,`transcodeStatus`,`subtitle`,`shareId`,`channelPostTitle`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoVO value) {
        stmt.bindLong(1, value.getChannelPostImg());
        // Bound at index 2, the slot wrapped in nullif, so a vid of 0 reaches the table as NULL.
        stmt.bindLong(2, value.getVid());
        stmt.bindLong(3, value.getVidPostId());
        // Nullable text columns all follow this pattern: a null getter result binds NULL, and
        // anything else binds the string.
        if (value.getVidPostTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVidPostTitle());
        }
        if (value.getVidPostImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVidPostImg());
        }
        if (value.getVPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVPath());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        final String _tmp;
        // userVO is a list, which SQLite cannot hold as a column value, so the converter's string
        // form is stored instead, and a null result is written as NULL.
        _tmp = __tayUserTypeConveter.fromCountryLangList(value.getUserVO());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // Numeric properties are primitives and have no null case, so they are bound without a
        // check.
        stmt.bindLong(9, value.getSuggested());
        stmt.bindLong(10, value.getViewCount());
        stmt.bindLong(11, value.getReactCount());
        stmt.bindLong(12, value.getCommentCount());
        stmt.bindLong(13, value.getShareCount());
        if (value.getCreateDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreateDate());
        }
        if (value.getVideoCreatedDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVideoCreatedDate());
        }
        if (value.getSavedVideo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSavedVideo());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCreatedBy());
        }
        stmt.bindLong(18, value.getVideoViewCount());
        if (value.getUploaderName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUploaderName());
        }
        stmt.bindLong(20, value.getShareStatus());
        if (value.getShareUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getShareUrl());
        }
        final String _tmp_1;
        // Same string conversion as for userVO, applied to the shareUserVO list at index 22.
        _tmp_1 = __tayUserTypeConveter.fromCountryLangList(value.getShareUserVO());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getThumbPath());
        }
        if (value.getTranscodeStatus() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTranscodeStatus());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubtitle());
        }
        stmt.bindLong(26, value.getShareId());
        if (value.getChannelPostTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getChannelPostTitle());
        }
      }
    };
    this.__preparedStmtOfDeleteAllVidoes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause, so it removes every row in the video table.
        final String _query = "DELETE FROM video";
        return _query;
      }
    };
  }

  @Override
  public void insertVideo(final VideoVO video) {
    // Room's guard that this blocking call is not made from inside a suspending transaction; it
    // runs before beginTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoVO.insert(video);
      // Marks the transaction for commit. If insert throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is closed whether or not insert threw.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllVidoes() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement, which must be handed back with release after use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVidoes.acquire();
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends and inside finally, so the shared statement goes back
      // even if the delete throws.
      __preparedStmtOfDeleteAllVidoes.release(_stmt);
    }
  }

  @Override
  public List<VideoVO> getVideoList() {
    final String _sql = "SELECT * FROM video";
    // Pooled query object with zero bind arguments, because the SQL has no placeholders; it is
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the cursor this returns must be closed in
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop, so the column order of SELECT
      // * does not matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfChannelPostImg = CursorUtil.getColumnIndexOrThrow(_cursor, "channelPostImg");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfVidPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "vidPostId");
      final int _cursorIndexOfVidPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "vidPostTitle");
      final int _cursorIndexOfVidPostImg = CursorUtil.getColumnIndexOrThrow(_cursor, "vidPostImg");
      final int _cursorIndexOfVPath = CursorUtil.getColumnIndexOrThrow(_cursor, "vPath");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUserVO = CursorUtil.getColumnIndexOrThrow(_cursor, "userVO");
      final int _cursorIndexOfSuggested = CursorUtil.getColumnIndexOrThrow(_cursor, "suggested");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfReactCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactCount");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shareCount");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfVideoCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCreatedDate");
      final int _cursorIndexOfSavedVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "savedVideo");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfVideoViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "videoViewCount");
      final int _cursorIndexOfUploaderName = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaderName");
      final int _cursorIndexOfShareStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "shareStatus");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
      final int _cursorIndexOfShareUserVO = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUserVO");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
      final int _cursorIndexOfTranscodeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "transcodeStatus");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
      final int _cursorIndexOfChannelPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelPostTitle");
      // The list is presized to the row count, so an empty table yields an empty list, not null.
      final List<VideoVO> _result = new ArrayList<VideoVO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoVO _item;
        final int _tmpChannelPostImg;
        // channelPostImg and channelPostTitle go into the VideoVO constructor, so they are read
        // first; every other column is applied afterwards through setters.
        _tmpChannelPostImg = _cursor.getInt(_cursorIndexOfChannelPostImg);
        final String _tmpChannelPostTitle;
        // isNull is checked before reading, so a SQL NULL becomes a Java null before it reaches
        // VideoVO.
        if (_cursor.isNull(_cursorIndexOfChannelPostTitle)) {
          _tmpChannelPostTitle = null;
        } else {
          _tmpChannelPostTitle = _cursor.getString(_cursorIndexOfChannelPostTitle);
        }
        _item = new VideoVO(_tmpChannelPostImg,_tmpChannelPostTitle);
        // vid is read with getLong, while the other numeric columns use getInt.
        _item.setVid(_cursor.getLong(_cursorIndexOfVid));
        _item.setVidPostId(_cursor.getInt(_cursorIndexOfVidPostId));
        final String _tmpVidPostTitle;
        if (_cursor.isNull(_cursorIndexOfVidPostTitle)) {
          _tmpVidPostTitle = null;
        } else {
          _tmpVidPostTitle = _cursor.getString(_cursorIndexOfVidPostTitle);
        }
        _item.setVidPostTitle(_tmpVidPostTitle);
        final String _tmpVidPostImg;
        if (_cursor.isNull(_cursorIndexOfVidPostImg)) {
          _tmpVidPostImg = null;
        } else {
          _tmpVidPostImg = _cursor.getString(_cursorIndexOfVidPostImg);
        }
        _item.setVidPostImg(_tmpVidPostImg);
        final String _tmpVPath;
        if (_cursor.isNull(_cursorIndexOfVPath)) {
          _tmpVPath = null;
        } else {
          _tmpVPath = _cursor.getString(_cursorIndexOfVPath);
        }
        _item.setVPath(_tmpVPath);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserVO)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserVO);
        }
        // The stored string goes back through the converter to rebuild the list; a NULL column
        // hands the converter null.
        _item.setUserVO(__tayUserTypeConveter.toSubCategoryVOList(_tmp));
        _item.setSuggested(_cursor.getInt(_cursorIndexOfSuggested));
        _item.setViewCount(_cursor.getInt(_cursorIndexOfViewCount));
        _item.setReactCount(_cursor.getInt(_cursorIndexOfReactCount));
        _item.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount));
        _item.setShareCount(_cursor.getInt(_cursorIndexOfShareCount));
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpVideoCreatedDate;
        if (_cursor.isNull(_cursorIndexOfVideoCreatedDate)) {
          _tmpVideoCreatedDate = null;
        } else {
          _tmpVideoCreatedDate = _cursor.getString(_cursorIndexOfVideoCreatedDate);
        }
        _item.setVideoCreatedDate(_tmpVideoCreatedDate);
        final String _tmpSavedVideo;
        if (_cursor.isNull(_cursorIndexOfSavedVideo)) {
          _tmpSavedVideo = null;
        } else {
          _tmpSavedVideo = _cursor.getString(_cursorIndexOfSavedVideo);
        }
        _item.setSavedVideo(_tmpSavedVideo);
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        _item.setCreatedBy(_tmpCreatedBy);
        _item.setVideoViewCount(_cursor.getInt(_cursorIndexOfVideoViewCount));
        final String _tmpUploaderName;
        if (_cursor.isNull(_cursorIndexOfUploaderName)) {
          _tmpUploaderName = null;
        } else {
          _tmpUploaderName = _cursor.getString(_cursorIndexOfUploaderName);
        }
        _item.setUploaderName(_tmpUploaderName);
        _item.setShareStatus(_cursor.getInt(_cursorIndexOfShareStatus));
        final String _tmpShareUrl;
        if (_cursor.isNull(_cursorIndexOfShareUrl)) {
          _tmpShareUrl = null;
        } else {
          _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
        }
        _item.setShareUrl(_tmpShareUrl);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShareUserVO)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfShareUserVO);
        }
        // Rebuilds shareUserVO the same way as userVO, from its stored string.
        _item.setShareUserVO(__tayUserTypeConveter.toSubCategoryVOList(_tmp_1));
        final String _tmpThumbPath;
        if (_cursor.isNull(_cursorIndexOfThumbPath)) {
          _tmpThumbPath = null;
        } else {
          _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
        }
        _item.setThumbPath(_tmpThumbPath);
        final String _tmpTranscodeStatus;
        if (_cursor.isNull(_cursorIndexOfTranscodeStatus)) {
          _tmpTranscodeStatus = null;
        } else {
          _tmpTranscodeStatus = _cursor.getString(_cursorIndexOfTranscodeStatus);
        }
        _item.setTranscodeStatus(_tmpTranscodeStatus);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        _item.setShareId(_cursor.getInt(_cursorIndexOfShareId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup or a conversion
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
