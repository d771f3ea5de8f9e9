/*
 * Room data-access code for the TranslationHistory table. It inserts or replaces entries, deletes
 * them by row, by account or by age, looks one up by favorite id or by an exact text, language and
 * account match, and exposes an account's entries and an "any entries exist" flag as Flows.
 * Entities pass through LanguageMapper, FormalityMapper and DateConverter in both directions, so
 * languages and formality are stored as strings and dates as long values. Suspend methods hand
 * their work to CoroutinesRoom.execute inside a transaction, while findById and
 * findMatchForAccount block the calling thread. Each data method opens a Sentry child span only
 * when a parent span is active.
 */
package com.norlazo.mobiletranslator.savedtranslations.model;

import android.database.Cursor;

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


/**
 * Implements TranslationHistoryDao on top of one RoomDatabase. The adapters and shared statements
 * are built once in the constructor and reused by every call, so the instance should live as long
 * as the database it wraps.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslationHistoryDaoImpl implements TranslationHistoryDao {
   // Database every adapter, statement and query runs against; also the target of the
   // beginTransaction and endTransaction calls.
   private final RoomDatabase __db;

   // Builds and binds the INSERT OR REPLACE statement used by insert.
   private final EntityInsertionAdapter<TranslationHistoryEntry> __insertionAdapterOfTranslationHistoryEntry;

   // Deletes a single row matched on rowid; delete reuses it for each entity in an array.
   private final EntityDeletionOrUpdateAdapter<TranslationHistoryEntry> __deletionAdapterOfTranslationHistoryEntry;

   // Pooled DELETE filtered by account; acquire and release bracket each use.
   private final SharedSQLiteStatement __preparedStmtOfDeleteByAccount;

   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   // Pooled DELETE of one account's rows whose updatedAt is below a bound; used by
   // updateInputLanguage.
   private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

   // One mapper serves both directions: languageName methods on write and toInputLanguage or
   // toOutputLanguage on read, so stored values round-trip through the same instance.
   private final LanguageMapper __languageMapper = new LanguageMapper();

   // Turns Date into the long stored in createdAt and updatedAt, and back again when rows are
   // read.
   private final DateConverter __dateConverter = new DateConverter();

  // Only builds the statement objects; no SQL runs until a DAO method is called.
  public TranslationHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslationHistoryEntry = new EntityInsertionAdapter<TranslationHistoryEntry>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a rowid of 0 into NULL, so SQLite assigns a fresh rowid. A non-zero
        // rowid, for example 7, instead makes OR REPLACE overwrite row 7.
        return "INSERT OR REPLACE INTO `TranslationHistory` (`rowid`,`inputLanguage`,`outputLanguage`,`inputText`,`outputText`,`formality`,`createdAt`,`updatedAt`,`favoriteId`,`createdByAccountId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TranslationHistoryEntry entity) {
        // Bound as is; the nullif in the SQL decides whether it acts as a new-row marker.
        statement.bindLong(1, entity.getRowid());
        // Languages are stored as the mapper's name strings, and findMatchForAccount binds its
        // filters the same way so comparisons line up.
        statement.bindString(2, __languageMapper.inputLanguageName(entity.getInputLanguage()));
        statement.bindString(3, __languageMapper.outputLanguageName(entity.getOutputLanguage()));
        statement.bindString(4, entity.getInputText());
        statement.bindString(5, entity.getOutputText());
        // Formality is optional: a null from the mapper is stored as SQL NULL, and reads turn NULL
        // back through fromDatabaseValue.
        final String _tmp = FormalityMapper.INSTANCE.toDatabaseValue(entity.getFormality());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        // Both timestamps are converted to longs, which lets the updatedAt < ? comparison and the
        // ORDER BY updatedAt work numerically.
        statement.bindLong(7, __dateConverter.toMillis(entity.getCreatedAt()));
        statement.bindLong(8, __dateConverter.toMillis(entity.getUpdatedAt()));
        // favoriteId is a nullable Long; null is written as SQL NULL rather than being unboxed.
        if (entity.getFavoriteId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getFavoriteId());
        }
        statement.bindString(10, entity.getCreatedByAccountId());
      }
    };
    // Deletes by rowid alone, so any other fields of the passed entity are ignored.
    this.__deletionAdapterOfTranslationHistoryEntry = new EntityDeletionOrUpdateAdapter<TranslationHistoryEntry>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `TranslationHistory` WHERE `rowid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TranslationHistoryEntry entity) {
        // Matches on rowid only; an entity whose row no longer exists simply deletes nothing.
        statement.bindLong(1, entity.getRowid());
      }
    };
    // Uses IS instead of =, so binding null matches rows whose createdByAccountId is NULL. A plain
    // = NULL comparison would match no rows.
    this.__preparedStmtOfDeleteByAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TranslationHistory WHERE createdByAccountId IS ?";
        return _query;
      }
    };
    // Unconditional DELETE that empties the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TranslationHistory";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only the given account's rows whose updatedAt is strictly less than the bound. A
        // row stamped exactly at the bound is kept.
        final String _query = "\n        DELETE FROM TranslationHistory \n        WHERE\n        (createdByAccountId =? AND updatedAt<?)\n         ";
        return _query;
      }
    };
  }

  // Suspending insert that returns the rowid SQLite assigned, or the existing rowid when a row was
  // replaced.
  @Override
  public Object insert(final TranslationHistoryEntry favorite,
      final Continuation<? super Long> continuation) {
    // The true flag asks CoroutinesRoom to run the Callable inside a transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Sentry.getSpan yields the active span or null; a child span is created only under a
        // parent, so nothing is traced when no span is active.
        final ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao");
        } else {
          _span = null;
        }
        // The explicit transaction commits only if setTransactionSuccessful is reached; an
        // exception from the insert leads to endTransaction without it, which rolls back.
        __db.beginTransaction();
        try {
          // insertAndReturnId runs the statement bound by the insertion adapter and returns the
          // new row id.
          final Long _result = __insertionAdapterOfTranslationHistoryEntry.insertAndReturnId(favorite);
          __db.setTransactionSuccessful();
          if (_span != null) _span.finish(SpanStatus.OK);
          return _result;
        } finally {
          __db.endTransaction();
          if (_span != null) _span.finish();
        }
      }
    }, continuation);
  }

  // Deletes every entity in the array by rowid. Because all deletions share one transaction,
  // either all of them are kept or all are rolled back.
  @Override
  public Object delete(final TranslationHistoryEntry[] favorites,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao");
        } else {
          _span = null;
        }
        __db.beginTransaction();
        try {
          // handleMultiple binds and executes the delete statement once per array element.
          __deletionAdapterOfTranslationHistoryEntry.handleMultiple(favorites);
          __db.setTransactionSuccessful();
          if (_span != null) _span.finish(SpanStatus.OK);
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_span != null) _span.finish();
        }
      }
    }, continuation);
  }

  // Suspending delete of all rows belonging to one account, with null allowed as the account
  // value.
  @Override
  public Object deleteByAccount(final String accountId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao");
        } else {
          _span = null;
        }
        // The shared statement is acquired before the transaction begins and released in the outer
        // finally, so it returns to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccount.acquire();
        // Null has to be bound with bindNull; together with IS in the SQL, this deletes rows that
        // have no account.
        if (accountId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, accountId);
        }
        // Two nested try blocks give the release order: the transaction ends first, then the
        // statement is handed back.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_span != null) _span.finish(SpanStatus.OK);
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_span != null) _span.finish();
          }
        } finally {
          __preparedStmtOfDeleteByAccount.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes this account's rows whose updatedAt is below the given long. For example, a bound of
  // 1000 removes a row stored with 999 but keeps one stored with 1000.
  @Override
  public Object updateInputLanguage(final String accountId, final long updatedAt,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao");
        } else {
          _span = null;
        }
        // Reuses the pooled statement behind the updatedAt deletion. It is released in the outer
        // finally whatever happens.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        // Unlike deleteByAccount, the account is bound with bindString and has no null branch.
        _stmt.bindString(1, accountId);
        // The bound is compared against the stored long form of updatedAt, so callers must pass a
        // value on the same scale DateConverter.toMillis produces.
        _stmt.bindLong(2, updatedAt);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_span != null) _span.finish(SpanStatus.OK);
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_span != null) _span.finish();
          }
        } finally {
          __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
      }
    }, continuation);
  }

  // Blocking lookup by the favoriteId column, not by rowid. It returns the first matching row, or
  // null when none matches.
  @Override
  public TranslationHistoryEntry findById(final long favoriteId) {
    final ISpan _rootSpan = Sentry.getSpan();
    ISpan _span;
    if (_rootSpan != null) {
      _span = _rootSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao");
    } else {
      _span = null;
    }
    // No ORDER BY, so if several rows share a favoriteId, which one comes first is up to SQLite.
    final String _sql = "SELECT * FROM TranslationHistory WHERE favoriteId=?";
    // RoomSQLiteQuery.acquire takes a pooled query with one argument slot; the finally gives it
    // back with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, favoriteId);
    // Throws if called from inside a suspending transaction, because this read runs synchronously
    // on the caller's thread.
    __db.assertNotSuspendingTransaction();
    // false means the query is not wrapped in a transaction, and null means no cancellation signal
    // is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of columns returned by SELECT * does not
      // matter, but a missing column throws.
      final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfInputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "inputLanguage");
      final int _cursorIndexOfOutputLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "outputLanguage");
      final int _cursorIndexOfInputText = CursorUtil.getColumnIndexOrThrow(_cursor, "inputText");
      final int _cursorIndexOfOutputText = CursorUtil.getColumnIndexOrThrow(_cursor, "outputText");
      final int _cursorIndexOfFormality = CursorUtil.getColumnIndexOrThrow(_cursor, "formality");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
      final int _cursorIndexOfCreatedByAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByAccountId");
      final TranslationHistoryEntry _result;
      // Only the first row is read; an empty cursor produces null.
      if (_cursor.moveToFirst()) {
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final SourceLanguage _tmpInputLanguage;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfInputLanguage);
        _tmpInputLanguage = __languageMapper.toInputLanguage(_tmp);
        final TargetLanguage _tmpOutputLanguage;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfOutputLanguage);
        _tmpOutputLanguage = __languageMapper.toOutputLanguage(_tmp_1);
        final String _tmpInputText;
        _tmpInputText = _cursor.getString(_cursorIndexOfInputText);
        final String _tmpOutputText;
        _tmpOutputText = _cursor.getString(_cursorIndexOfOutputText);
        final Formality _tmpFormality;
        final String _tmp_2;
        // A NULL formality is passed to fromDatabaseValue as null rather than being read as a
        // string.
        if (_cursor.isNull(_cursorIndexOfFormality)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFormality);
        }
        _tmpFormality = FormalityMapper.INSTANCE.fromDatabaseValue(_tmp_2);
        final Date _tmpCreatedAt;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __dateConverter.fromMillis(_tmp_3);
        final Date _tmpUpdatedAt;
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __dateConverter.fromMillis(_tmp_4);
        final Long _tmpFavoriteId;
        // isNull has to be checked first, because getLong would return 0 for a NULL favoriteId.
        if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
          _tmpFavoriteId = null;
        } else {
          _tmpFavoriteId = _cursor.getLong(_cursorIndexOfFavoriteId);
        }
        final String _tmpCreatedByAccountId;
        _tmpCreatedByAccountId = _cursor.getString(_cursorIndexOfCreatedByAccountId);
        _result = new TranslationHistoryEntry(_tmpRowid,_tmpInputLanguage,_tmpOutputLanguage,_tmpInputText,_tmpOutputText,_tmpFormality,_tmpCreatedAt,_tmpUpdatedAt,_tmpFavoriteId,_tmpCreatedByAccountId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor, finishes the span and releases the pooled query, whether mapping
      // succeeded or threw.
      _cursor.close();
      if (_span != null) _span.finish();
      _statement.release();
    }
  }

  // Emits this account's entries, newest updatedAt first, and emits again whenever the
  // TranslationHistory table is invalidated.
  @Override
  public Flow<List<TranslationHistoryEntry>> observeAllForAccount(final String accountId) {
    final String _sql = "SELECT * FROM TranslationHistory WHERE createdByAccountId =? ORDER BY updatedAt DESC";
    // The query is acquired once for the lifetime of the Flow and reused on every re-emission; it
    // is returned to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountId);
    // true runs each query in a transaction. The table array is what Room watches to decide when
    // to run the Callable again.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"TranslationHistory"}, new Callable<List<TranslationHistoryEntry>>() {
      @Override
      public List<TranslationHistoryEntry> call() throws Exception {
        final ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao");
        } else {
          _span = null;
        }
        // The read is wrapped in a transaction, and it is committed only after every row has been
        // mapped.
        __db.beginTransaction();
        try {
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
            final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
            final int _cursorIndexOfCreatedByAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByAccountId");
            // getCount sizes the list up front; an account with no rows gives an empty list, not
            // null.
            final List<TranslationHistoryEntry> _result = new ArrayList<TranslationHistoryEntry>(_cursor.getCount());
            // moveToNext walks the rows from before the first one, so every row is visited in the
            // ORDER BY order.
            while (_cursor.moveToNext()) {
              final TranslationHistoryEntry _item;
              final long _tmpRowid;
              _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
              final SourceLanguage _tmpInputLanguage;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfInputLanguage);
              _tmpInputLanguage = __languageMapper.toInputLanguage(_tmp);
              final TargetLanguage _tmpOutputLanguage;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfOutputLanguage);
              _tmpOutputLanguage = __languageMapper.toOutputLanguage(_tmp_1);
              final String _tmpInputText;
              _tmpInputText = _cursor.getString(_cursorIndexOfInputText);
              final String _tmpOutputText;
              _tmpOutputText = _cursor.getString(_cursorIndexOfOutputText);
              final Formality _tmpFormality;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfFormality)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfFormality);
              }
              _tmpFormality = FormalityMapper.INSTANCE.fromDatabaseValue(_tmp_2);
              final Date _tmpCreatedAt;
              final long _tmp_3;
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
              _tmpCreatedAt = __dateConverter.fromMillis(_tmp_3);
              final Date _tmpUpdatedAt;
              final long _tmp_4;
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = __dateConverter.fromMillis(_tmp_4);
              final Long _tmpFavoriteId;
              if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
                _tmpFavoriteId = null;
              } else {
                _tmpFavoriteId = _cursor.getLong(_cursorIndexOfFavoriteId);
              }
              final String _tmpCreatedByAccountId;
              _tmpCreatedByAccountId = _cursor.getString(_cursorIndexOfCreatedByAccountId);
              _item = new TranslationHistoryEntry(_tmpRowid,_tmpInputLanguage,_tmpOutputLanguage,_tmpInputText,_tmpOutputText,_tmpFormality,_tmpCreatedAt,_tmpUpdatedAt,_tmpFavoriteId,_tmpCreatedByAccountId);
              _result.add(_item);
            }
            // Reached only when every row mapped without an exception; otherwise endTransaction
            // rolls back and the Flow sees the exception.
            __db.setTransactionSuccessful();
            if (_span != null) _span.finish(SpanStatus.OK);
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
          if (_span != null) _span.finish();
        }
      }

      // The shared query cannot be released after each run because the Flow may run it again. It
      // goes back to the pool only when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits true while the account has at least one entry and false otherwise, and is re-evaluated
  // on each table change.
  @Override
  public Flow<Boolean> observeCountForAccount(final String accountId) {
    // EXISTS stops at the first match and yields a single 0 or 1 column, which is cheaper than
    // counting the rows.
    final String _sql = "SELECT EXISTS (SELECT NULL FROM TranslationHistory WHERE createdByAccountId =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, accountId);
    // false: unlike observeAllForAccount, this single-value read runs without a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TranslationHistory"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final ISpan _rootSpan = Sentry.getSpan();
        ISpan _span;
        if (_rootSpan != null) {
          _span = _rootSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao");
        } else {
          _span = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The one column is read by index 0, and any non-zero value means a row exists. An empty
          // cursor falls back to false.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          // Only the cursor and span are closed here; the query stays acquired for later emissions
          // until finalize.
          if (_span != null) _span.finish();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking search for an entry with the same input text, output text, both languages and
  // account. It returns the first match or null.
  @Override
  public TranslationHistoryEntry findMatchForAccount(final String inputText, final String outputText,
      final SourceLanguage inputLanguage, final TargetLanguage outputLanguage,
      final String accountId) {
    final ISpan _rootSpan = Sentry.getSpan();
    ISpan _span;
    if (_rootSpan != null) {
      _span = _rootSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao");
    } else {
      _span = null;
    }
    // All five conditions use =, so a null argument would match no row; texts are compared exactly
    // as stored.
    final String _sql = "\n        SELECT * FROM TranslationHistory\n        WHERE\n            inputText=? AND \n            outputText=? AND \n            inputLanguage=? AND \n            outputLanguage=? AND\n            createdByAccountId =?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindString(_argIndex, inputText);
    _argIndex = 2;
    _statement.bindString(_argIndex, outputText);
    _argIndex = 3;
    // The language filters are turned into the same stored names the insertion adapter writes, so
    // an entry saved through insert can be found again here.
    _statement.bindString(_argIndex, __languageMapper.inputLanguageName(inputLanguage));
    _argIndex = 4;
    _statement.bindString(_argIndex, __languageMapper.outputLanguageName(outputLanguage));
    _argIndex = 5;
    _statement.bindString(_argIndex, accountId);
    // As in findById, this must not be called inside a suspending transaction, because the query
    // runs on the calling thread.
    __db.assertNotSuspendingTransaction();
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
      final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
      final int _cursorIndexOfCreatedByAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByAccountId");
      final TranslationHistoryEntry _result;
      // With no ORDER BY, when several rows match, the one returned is whichever SQLite yields
      // first.
      if (_cursor.moveToFirst()) {
        final long _tmpRowid;
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final SourceLanguage _tmpInputLanguage;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfInputLanguage);
        _tmpInputLanguage = __languageMapper.toInputLanguage(_tmp);
        final TargetLanguage _tmpOutputLanguage;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfOutputLanguage);
        _tmpOutputLanguage = __languageMapper.toOutputLanguage(_tmp_1);
        final String _tmpInputText;
        _tmpInputText = _cursor.getString(_cursorIndexOfInputText);
        final String _tmpOutputText;
        _tmpOutputText = _cursor.getString(_cursorIndexOfOutputText);
        final Formality _tmpFormality;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFormality)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFormality);
        }
        _tmpFormality = FormalityMapper.INSTANCE.fromDatabaseValue(_tmp_2);
        final Date _tmpCreatedAt;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __dateConverter.fromMillis(_tmp_3);
        final Date _tmpUpdatedAt;
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __dateConverter.fromMillis(_tmp_4);
        final Long _tmpFavoriteId;
        if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
          _tmpFavoriteId = null;
        } else {
          _tmpFavoriteId = _cursor.getLong(_cursorIndexOfFavoriteId);
        }
        final String _tmpCreatedByAccountId;
        _tmpCreatedByAccountId = _cursor.getString(_cursorIndexOfCreatedByAccountId);
        _result = new TranslationHistoryEntry(_tmpRowid,_tmpInputLanguage,_tmpOutputLanguage,_tmpInputText,_tmpOutputText,_tmpFormality,_tmpCreatedAt,_tmpUpdatedAt,_tmpFavoriteId,_tmpCreatedByAccountId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_span != null) _span.finish();
      // The pooled query is returned here even when reading a column or mapping a value threw.
      _statement.release();
    }
  }

  // Lists no extra type converters for this DAO; the mappers it uses are created directly as
  // fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
