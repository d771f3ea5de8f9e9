/*
 * Stores and reads consent rows in the Consents table, each holding a feature key, a 0/1 flag, a
 * date in milliseconds and an account id. Writes and deletes are Callables that
 * CoroutinesRoom.execute runs in a database transaction before resuming the caller's continuation.
 * Reads return Flows from CoroutinesRoom.createFlow that rerun their query whenever the Consents
 * table changes. The two converter fields turn Consent's feature and date into the stored string
 * and long and back, so bind and the readers must stay in step. Every operation opens a Sentry
 * child span when a parent span is active.
 */
package app.consent.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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

public final class ConsentDaoImpl extends ConsentDao {
  /**
   * Database that every statement here compiles against and whose transactions each operation
   * opens and closes.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert, which binds one Consent per call.
   */
  private final EntityInsertionAdapter<Consent> __insertionAdapterOfConsent;

  /**
   * Used by insert through toKey and by all three readers through parseFeature, so a feature reads
   * back as the same value only if these two methods agree.
   */
  private final FeatureConverter featureConverter = new FeatureConverter();

  /**
   * Turns consentDate into a long of milliseconds for column 3 and back on read; readers fetch
   * that column with getLong.
   */
  private final DateConverter dateConverter = new DateConverter();

  /**
   * Compiled once, then handed out and returned through acquire and release in deleteByAccountId,
   * so calls reuse one statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAccountId;

  public ConsentDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConsent = new EntityInsertionAdapter<Consent>(__db) {
      @Override
      protected String createQuery() {
        // On a conflict with any key or unique constraint of the table, SQLite removes the
        // clashing row and inserts this one, so saving an existing consent overwrites it instead
        // of failing.
        return "INSERT OR REPLACE INTO `Consents` (`feature`,`consent`,`consentDate`,`accountId`) VALUES (?,?,?,?)";
      }

      // Placeholder indexes follow the column order in the query above: feature key, flag, date
      // millis, account id; reordering one without the other puts values in the wrong columns.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final Consent entity) {
        final String _tmp = featureConverter.toKey(entity.getFeature());
        statement.bindString(1, _tmp);
        // The boolean is stored as an integer: true is bound as 1 and false as 0, and readers turn
        // any non-zero value back into true.
        final int _tmp_1 = entity.getConsent() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
        final long _tmp_2 = dateConverter.toMillis(entity.getConsentDate());
        statement.bindLong(3, _tmp_2);
        statement.bindString(4, entity.getAccountId());
      }
    };
    this.__preparedStmtOfDeleteByAccountId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every consent row of one account, whatever its feature.
        final String _query = "DELETE FROM Consents WHERE accountId=?";
        return _query;
      }
    };
  }

  // No type converters are required by this DAO.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspends until the row is written, then resumes with the row id that insertAndReturnId
   * reports.
   */
  @Override
  public Object insert(final Consent consent, final Continuation<? super Long> p1) {
    final Callable<Long> _functionRefArg = new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final ISpan _currentSpan = Sentry.getSpan();
        final ISpan _child;
        if (_currentSpan != null) {
          // A child span is opened only when a Sentry span is already active; otherwise _child
          // stays null and both finish calls are skipped.
          _child = _currentSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.userfeature.consent.ConsentDao");
        } else {
          _child = null;
        }
        // Without setTransactionSuccessful before endTransaction, the insert would be rolled back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfConsent.insertAndReturnId(consent);
          __db.setTransactionSuccessful();
          if (_child != null) {
            // On success the span gets status OK here; if the insert throws, only the finish in
            // the finally block runs, and this code sets no status.
            _child.finish(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_child != null) {
            _child.finish();
          }
        }
      }
    };
    // The true flag has Room run the Callable in its transaction context, off the caller's thread,
    // and resume p1 with the result.
    return CoroutinesRoom.execute(__db, true, _functionRefArg, p1);
  }

  /**
   * Emits the consent for one feature and one account, or null when no row matches, and emits
   * again after each change to Consents; feature is compared as a raw string, so it must be in the
   * form toKey stores.
   */
  @Override
  public Flow observeConsent(final String feature, final String accountId) {
    final String _sql = "select * from Consents WHERE feature=? AND accountId=?";
    // The pooled statement gets two argument slots and is bound once here; every rerun of the Flow
    // reuses these bindings, so the arguments stay fixed for the life of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, feature);
    _argIndex = 2;
    _statement.bindString(_argIndex, accountId);
    // Listing Consents as the observed table is what makes insert and both deletes trigger a new
    // query.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Consents"}, new Callable<Consent>() {
      @Override
      public Consent call() throws Exception {
        final ISpan _currentSpan = Sentry.getSpan();
        final ISpan _child;
        if (_currentSpan != null) {
          _child = _currentSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.userfeature.consent.ConsentDao");
        } else {
          _child = null;
        }
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are looked up by name, and a missing column throws instead of yielding a
            // wrong index.
            final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
            final int _cursorIndexOfConsent = CursorUtil.getColumnIndexOrThrow(_cursor, "consent");
            final int _cursorIndexOfConsentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "consentDate");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final Consent _result;
            // Only the first row the cursor yields is mapped and any further matches are ignored;
            // the query has no ORDER BY, so SQLite decides which row comes first.
            if (_cursor.moveToFirst()) {
              final String _tmpFeature;
              _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
              final ConsentEntry _tmpConsentEntry = featureConverter.parseFeature(_tmpFeature);
              final boolean _tmpConsent;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfConsent);
              // A stored 1 gives true and a stored 0 gives false.
              _tmpConsent = _tmp != 0;
              final Date _tmpConsentDate;
              final long _tmp_1;
              _tmp_1 = _cursor.getLong(_cursorIndexOfConsentDate);
              _tmpConsentDate = dateConverter.fromMillis(_tmp_1);
              final String _tmpAccountId;
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
              _result = new Consent(_tmpConsentEntry,_tmpConsent,_tmpConsentDate,_tmpAccountId);
            } else {
              _result = null;
            }
            // Nothing is written here, but endTransaction still needs this mark to commit instead
            // of rolling back.
            __db.setTransactionSuccessful();
            if (_child != null) {
              _child.finish(SpanStatus.OK);
            }
            return _result;
          } finally {
            // Closed in its own finally, so the cursor is released even if mapping throws, and
            // before the transaction ends.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
          if (_child != null) {
            _child.finish();
          }
        }
      }

      // The pooled statement goes back to Room's pool only when this Callable is
      // garbage-collected, because the Flow may run it many times until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Filters on feature alone, so rows of every account match, yet each run emits a single Consent
   * or null.
   */
  @Override
  public Flow observeByFeature(final String feature) {
    final String _sql = "select * from Consents WHERE feature=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, feature);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Consents"}, new Callable<Consent>() {
      @Override
      public Consent call() throws Exception {
        final ISpan _currentSpan = Sentry.getSpan();
        final ISpan _child;
        if (_currentSpan != null) {
          _child = _currentSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.userfeature.consent.ConsentDao");
        } else {
          _child = null;
        }
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
            final int _cursorIndexOfConsent = CursorUtil.getColumnIndexOrThrow(_cursor, "consent");
            final int _cursorIndexOfConsentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "consentDate");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final Consent _result;
            // As in observeConsent, only the first match is mapped: if two accounts hold a consent
            // for this feature, only one of those rows is emitted.
            if (_cursor.moveToFirst()) {
              final String _tmpFeature;
              _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
              final ConsentEntry _tmpConsentEntry = featureConverter.parseFeature(_tmpFeature);
              final boolean _tmpConsent;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfConsent);
              _tmpConsent = _tmp != 0;
              final Date _tmpConsentDate;
              final long _tmp_1;
              _tmp_1 = _cursor.getLong(_cursorIndexOfConsentDate);
              _tmpConsentDate = dateConverter.fromMillis(_tmp_1);
              final String _tmpAccountId;
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
              _result = new Consent(_tmpConsentEntry,_tmpConsent,_tmpConsentDate,_tmpAccountId);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            if (_child != null) {
              _child.finish(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
          if (_child != null) {
            _child.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every consent row as a list when collected and after each change to Consents; an empty
   * table gives an empty list, never null.
   */
  @Override
  public Flow observeAll() {
    final String _sql = "select * from Consents";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Consents"}, new Callable<List<Consent>>() {
      @Override
      public List<Consent> call() throws Exception {
        final ISpan _currentSpan = Sentry.getSpan();
        final ISpan _child;
        if (_currentSpan != null) {
          _child = _currentSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.userfeature.consent.ConsentDao");
        } else {
          _child = null;
        }
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
            final int _cursorIndexOfConsent = CursorUtil.getColumnIndexOrThrow(_cursor, "consent");
            final int _cursorIndexOfConsentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "consentDate");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            // Sized to the row count up front, so adding every row needs no regrowth.
            final List<Consent> _result = new ArrayList<Consent>(_cursor.getCount());
            // The cursor starts before the first row, so this loop visits each row once and none
            // when the cursor is empty.
            while (_cursor.moveToNext()) {
              final Consent _item;
              final String _tmpFeature;
              _tmpFeature = _cursor.getString(_cursorIndexOfFeature);
              final ConsentEntry _tmpConsentEntry = featureConverter.parseFeature(_tmpFeature);
              final boolean _tmpConsent;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfConsent);
              _tmpConsent = _tmp != 0;
              final Date _tmpConsentDate;
              final long _tmp_1;
              _tmp_1 = _cursor.getLong(_cursorIndexOfConsentDate);
              _tmpConsentDate = dateConverter.fromMillis(_tmp_1);
              final String _tmpAccountId;
              _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
              _item = new Consent(_tmpConsentEntry,_tmpConsent,_tmpConsentDate,_tmpAccountId);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            if (_child != null) {
              _child.finish(SpanStatus.OK);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
          if (_child != null) {
            _child.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspends until every row of the given account is deleted, then resumes with Unit.
   */
  @Override
  public Object deleteByAccountId(final String accountId, final Continuation<? super Unit> p1) {
    final Callable<Unit> _functionRefArg = new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _currentSpan = Sentry.getSpan();
        final ISpan _child;
        if (_currentSpan != null) {
          _child = _currentSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.userfeature.consent.ConsentDao");
        } else {
          _child = null;
        }
        // The statement is acquired before the transaction and released in the outermost finally,
        // so it goes back to its pool even when the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountId.acquire();
        _stmt.bindString(1, accountId);
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded, and deleting zero rows raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_child != null) {
              _child.finish(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_child != null) {
              _child.finish();
            }
          }
        } finally {
          __preparedStmtOfDeleteByAccountId.release(_stmt);
        }
      }
    };
    return CoroutinesRoom.execute(__db, true, _functionRefArg, p1);
  }

  /**
   * Features are compared as raw strings, so callers must pass them in the key form that
   * featureConverter.toKey stores.
   */
  @Override
  public Object deleteByFeatures(final List<String> features, final Continuation<? super Unit> p1) {
    final Callable<Unit> _functionRefArg = new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _currentSpan = Sentry.getSpan();
        final ISpan _child;
        if (_currentSpan != null) {
          _child = _currentSpan.startChild("db.sql.room", "com.norlazo.mobiletranslator.userfeature.consent.ConsentDao");
        } else {
          _child = null;
        }
        // The SQL is built on every call because the number of placeholders depends on the list:
        // three features give "DELETE FROM Consents WHERE feature IN (?,?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Consents WHERE feature IN (");
        final int _inputSize = features.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh each time instead of shared, since the SQL text changes with the list
        // size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Values are bound in list order from index 1, one per placeholder; a duplicate value only
        // repeats a match and deletes nothing extra.
        for (String _item : features) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_child != null) {
            _child.finish(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_child != null) {
            _child.finish();
          }
        }
      }
    };
    return CoroutinesRoom.execute(__db, true, _functionRefArg, p1);
  }
}
