/*
 * Room data access for the `Favorites` table, implementing `TranslationDao`. Writes go through an
 * insertion adapter, a deletion adapter or two shared delete statements, and each runs in its own
 * transaction inside `CoroutinesRoom.execute`. Reads are returned either as `Flow`s that re-run
 * their query whenever `Favorites` changes, or as a one-shot suspending lookup. Every row passes
 * through the same converters in both directions: language enums to names, formality to a nullable
 * string, and `Date` to a long. Each database call opens a Sentry child span only when a parent
 * span is active, and finishes it in a `finally` block.
 */
package com.norlazo.mobiletranslator.savedtranslations.model;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.language2.FormalityMapper;
import app.language2.LanguageMapper;
import app.translate.model.Formality;
import app.translate.model.SourceLanguage;
import app.translate.model.TargetLanguage;

import com.norlazo.mobiletranslator.core.util.DateConverter;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class FavoriteDaoImpl implements TranslationDao {
  /**
   * Every statement, query and transaction in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Bound through `languageConverter`, `FormalityMapper` and `dateConverter`, so stored values
   * match what the read paths decode.
   */
  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  /**
   * Built with the `DELETE` query below, so only `rowid` is used to pick the row and all other
   * fields of the entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Favorite> __deletionAdapterOfFavorite;

  /**
   * This instance is shared by inserts, lookups and row decoding, so the names it writes must be
   * the ones `toInputLanguage` and `toOutputLanguage` accept.
   */
  private final LanguageMapper languageConverter = new LanguageMapper();

  private final DateConverter dateConverter = new DateConverter();

  /**
   * A shared statement hands out one compiled statement at a time, and each caller must release it
   * after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every adapter and shared statement up front, so each method below can use them without
   * null checks.
   */
  public FavoriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      protected String createQuery() {
        // `nullif(?, 0)` turns a rowid of 0 into NULL, so SQLite assigns a fresh rowid. For
        // example, rowid 0 inserts a new row, while rowid 7 replaces existing row 7 because of OR
        // REPLACE.
        return "INSERT OR REPLACE INTO `Favorites` (`rowid`,`inputLanguage`,`outputLanguage`,`inputText`,`outputText`,`formality`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          Favorite entity) {
        // The bind indexes 1 to 8 follow the column order in the query above, so adding a column
        // means changing both places.
        statement.bindLong(1, entity.getRowid());
        statement.bindString(2, languageConverter.inputLanguageName(entity.getInputLanguage()));
        statement.bindString(3, languageConverter.outputLanguageName(entity.getOutputLanguage()));
        statement.bindString(4, entity.getInputText());
        statement.bindString(5, entity.getOutputText());
        // A formality that maps to null is stored as SQL NULL rather than as a string.
        final String _tmp = FormalityMapper.INSTANCE.toDatabaseValue(entity.getFormality());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        // The timestamps are stored as longs, and `getAllFavorites` sorts on the `updatedAt` value
        // written here.
        statement.bindLong(7, dateConverter.toMillis(entity.getCreatedAt()));
        statement.bindLong(8, dateConverter.toMillis(entity.getUpdatedAt()));
      }
    };
    this.__deletionAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Favorites` WHERE `rowid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          Favorite entity) {
        statement.bindLong(1, entity.getRowid());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes at most the one row whose rowid equals the bound id. An id with no matching row
        // deletes nothing and does not fail.
        final String _query = "DELETE FROM Favorites WHERE rowid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Favorites";
        return _query;
      }
    };
  }

  @Override
  public Flow<List<Favorite>> getAllFavorites() {
    // Newest `updatedAt` first; rows with equal timestamps come back in no fixed order.
    final String _sql = "select * from Favorites order by updatedAt desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The `Flow` re-runs the callable each time the `Favorites` table is invalidated and emits a
    // fresh list. The `false` means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Favorites"},
        new Callable<List<Favorite>>() {
      @Override
      public List<Favorite> call() throws Exception {
        // `Sentry.getSpan()` gives null when no span is active, in which case no child span is
        // created or finished.
        ISpan _iSpan = Sentry.getSpan();
        ISpan _iSpan_1 = null;
        if (_iSpan != null) {
          _iSpan_1 = _iSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao");
        }

        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing, so a schema mismatch fails before any row
          // is read.
          final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfInputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguage");
          final int _cursorIndexOfOutputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguage");
          final int _cursorIndexOfInputText = CursorUtil.getColumnIndexOrThrow(_cursor, "inputText");
          final int _cursorIndexOfOutputText = CursorUtil.getColumnIndexOrThrow(_cursor, "outputText");
          final int _cursorIndexOfFormality = CursorUtil.getColumnIndexOrThrow(_cursor, "formality");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Sized to the cursor's row count, so the list does not grow while it is filled.
          final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Favorite _item;
            final long _tmpRowid;
            _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
            final SourceLanguage _tmpInputLanguage;
            final String _tmp = _cursor.getString(_cursorIndexOfInputLanguage);
            _tmpInputLanguage = languageConverter.toInputLanguage(_tmp);
            final TargetLanguage _tmpOutputLanguage;
            final String _tmp_1 = _cursor.getString(_cursorIndexOfOutputLanguage);
            _tmpOutputLanguage = languageConverter.toOutputLanguage(_tmp_1);
            final String _tmpInputText;
            _tmpInputText = _cursor.getString(_cursorIndexOfInputText);
            final String _tmpOutputText;
            _tmpOutputText = _cursor.getString(_cursorIndexOfOutputText);
            final String _tmp_2;
            // `formality` is nullable (the 1 to 2 migration added it with a NULL default), so it
            // is checked with `isNull` before it is read.
            if (_cursor.isNull(_cursorIndexOfFormality)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFormality);
            }
            final Formality _tmpFormality;
            _tmpFormality = FormalityMapper.INSTANCE.fromDatabaseValue(_tmp_2);
            final Date _tmpCreatedAt;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = dateConverter.fromMillis(_tmp_3);
            final Date _tmpUpdatedAt;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = dateConverter.fromMillis(_tmp_4);
            _item = new Favorite(_tmpRowid,_tmpInputLanguage,_tmpOutputLanguage,_tmpInputText,_tmpOutputText,_tmpFormality,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_iSpan_1 != null) {
            _iSpan_1.finish();
          }
        }
      }

      // The same query object is reused each time the `Flow` re-runs, so it is released only when
      // the callable itself is collected, not after a single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // The `true` flag runs the callable in a transaction context. The shared statement is released
    // in the outer `finally`, so it goes back even if the delete throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _iSpan = Sentry.getSpan();
        ISpan _iSpan_1 = null;
        if (_iSpan != null) {
          _iSpan_1 = _iSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao");
        }

        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // If this throws, `setTransactionSuccessful` is skipped and `endTransaction` rolls
            // back. The span then finishes without the `OK` status.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_iSpan_1 != null) _iSpan_1.setStatus(SpanStatus.OK);
          } finally {
            __db.endTransaction();
            if (_iSpan_1 != null) _iSpan_1.finish();
          }
          return Unit.INSTANCE;
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _iSpan = Sentry.getSpan();
        ISpan _iSpan_1 = null;
        if (_iSpan != null) {
          _iSpan_1 = _iSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao");
        }

        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Binds the id to the only placeholder in `DELETE FROM Favorites WHERE rowid=?`.
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_iSpan_1 != null) _iSpan_1.setStatus(SpanStatus.OK);
          } finally {
            __db.endTransaction();
            if (_iSpan_1 != null) _iSpan_1.finish();
          }
          return Unit.INSTANCE;
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Long> getCount() {
    final String _sql = "SELECT COUNT(*) FROM Favorites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Favorites"},
        new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _iSpan = Sentry.getSpan();
        ISpan _iSpan_1 = null;
        if (_iSpan != null) {
          _iSpan_1 = _iSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao");
        }

        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // `COUNT(*)` always yields one row; the else-branch returning 0 only covers an empty
          // cursor.
          if(_cursor.moveToFirst()) {
            final long _tmp;
            _tmp = _cursor.getLong(0);
            _result = _tmp;
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_iSpan_1 != null) {
            _iSpan_1.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final Favorite2 favorite,
      final Continuation<? super Long> $completion) {
    return insertEntity((Favorite) favorite, $completion);
  }

  @Override
  public Object delete(final Favorite2[] favorites,
      final Continuation<? super Unit> $completion) {
    return deleteEntities((Favorite[]) favorites, $completion);
  }

  @Override
  public Flow<Boolean> exists(final String inputText, final String outputText,
      final SourceLanguage sourceLanguage, final TargetLanguage targetLanguage) {
    // Emits true while at least one row matches all four values, and re-evaluates on every change
    // to `Favorites`. For example, a count of 2 gives true and a count of 0 gives false.
    final String _sql = "select count(*) from Favorites where inputText=? and outputText=? and inputLanguage=? and outputLanguage=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, inputText);
    _argIndex = 2;
    _statement.bindString(_argIndex, outputText);
    _argIndex = 3;
    // Languages are compared by the names the converter produces, the same form the insert adapter
    // stores.
    _statement.bindString(_argIndex, languageConverter.inputLanguageName(sourceLanguage));
    _argIndex = 4;
    _statement.bindString(_argIndex, languageConverter.outputLanguageName(targetLanguage));
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Favorites"},
        new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        ISpan _iSpan = Sentry.getSpan();
        ISpan _iSpan_1 = null;
        if (_iSpan != null) {
          _iSpan_1 = _iSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao");
        }

        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0) != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_iSpan_1 != null) {
            _iSpan_1.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findFavorite(final String inputText, final String outputText,
      final SourceLanguage inputLanguage, final TargetLanguage outputLanguage,
      final Continuation<? super Favorite> $completion) {
    // Without an `ORDER BY`, when several rows match, the one SQLite returns first is used.
    final String _sql = "select * from Favorites where inputText=? and outputText=? and inputLanguage=? and outputLanguage=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, inputText);
    _argIndex = 2;
    _statement.bindString(_argIndex, outputText);
    _argIndex = 3;
    _statement.bindString(_argIndex, languageConverter.inputLanguageName(inputLanguage));
    _argIndex = 4;
    _statement.bindString(_argIndex, languageConverter.outputLanguageName(outputLanguage));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Favorite>() {
      @Override
      public Favorite call() throws Exception {
        ISpan _iSpan = Sentry.getSpan();
        ISpan _iSpan_1 = null;
        if (_iSpan != null) {
          _iSpan_1 = _iSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao");
        }

        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
          final int _cursorIndexOfInputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguage");
          final int _cursorIndexOfOutputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguage");
          final int _cursorIndexOfInputText = CursorUtil.getColumnIndexOrThrow(_cursor, "inputText");
          final int _cursorIndexOfOutputText = CursorUtil.getColumnIndexOrThrow(_cursor, "outputText");
          final int _cursorIndexOfFormality = CursorUtil.getColumnIndexOrThrow(_cursor, "formality");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // Null when no row matches, and the caller receives that null.
          final Favorite _result;
          if(_cursor.moveToFirst()) {
            final long _tmpRowid;
            _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
            final SourceLanguage _tmpInputLanguage;
            final String _tmp = _cursor.getString(_cursorIndexOfInputLanguage);
            _tmpInputLanguage = languageConverter.toInputLanguage(_tmp);
            final TargetLanguage _tmpOutputLanguage;
            final String _tmp_1 = _cursor.getString(_cursorIndexOfOutputLanguage);
            _tmpOutputLanguage = languageConverter.toOutputLanguage(_tmp_1);
            final String _tmpInputText;
            _tmpInputText = _cursor.getString(_cursorIndexOfInputText);
            final String _tmpOutputText;
            _tmpOutputText = _cursor.getString(_cursorIndexOfOutputText);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFormality)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFormality);
            }
            final Formality _tmpFormality;
            _tmpFormality = FormalityMapper.INSTANCE.fromDatabaseValue(_tmp_2);
            final Date _tmpCreatedAt;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = dateConverter.fromMillis(_tmp_3);
            final Date _tmpUpdatedAt;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = dateConverter.fromMillis(_tmp_4);
            _result = new Favorite(_tmpRowid,_tmpInputLanguage,_tmpOutputLanguage,_tmpInputText,_tmpOutputText,_tmpFormality,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_iSpan_1 != null) {
            _iSpan_1.finish();
          }
          // This query runs only once, so it is released here, unlike the `Flow` queries.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * All rows are deleted in one transaction, so any failure rolls back the whole batch.
   */
  public Object deleteEntities(final Favorite[] entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        ISpan _iSpan = Sentry.getSpan();
        ISpan _iSpan_1 = null;
        if (_iSpan != null) {
          _iSpan_1 = _iSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao");
        }

        __db.beginTransaction();
        try {
          // Each entity is deleted by its `rowid`; entities whose rowid is not in the table are
          // passed over.
          __deletionAdapterOfFavorite.handleMultiple(entities);
          __db.setTransactionSuccessful();
          if (_iSpan_1 != null) _iSpan_1.setStatus(SpanStatus.OK);
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_iSpan_1 != null) _iSpan_1.finish();
        }
      }
    }, $completion);
  }

  public Object insertEntity(final Favorite entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _iSpan = Sentry.getSpan();
        ISpan _iSpan_1 = null;
        if (_iSpan != null) {
          _iSpan_1 = _iSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao");
        }

        __db.beginTransaction();
        try {
          // Returns the rowid of the inserted or replacing row, which for a rowid of 0 is the one
          // SQLite just assigned.
          final Long _result = __insertionAdapterOfFavorite.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          if (_iSpan_1 != null) _iSpan_1.setStatus(SpanStatus.OK);
          return _result;
        } finally {
          __db.endTransaction();
          if (_iSpan_1 != null) _iSpan_1.finish();
        }
      }
    }, $completion);
  }

  /**
   * Empty because the converters are created directly as fields instead of being supplied by Room.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
