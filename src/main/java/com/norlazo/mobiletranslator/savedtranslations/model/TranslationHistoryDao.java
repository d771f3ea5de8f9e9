/*
 * Declares the persistence operations for translation history entries, most of them scoped to one
 * account id. Writes are suspending functions that take a `Continuation`, observations return
 * `Flow`s, and two lookups return an entry directly.
 */
package com.norlazo.mobiletranslator.savedtranslations.model;

import app.translate.model.SourceLanguage;
import app.translate.model.TargetLanguage;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface TranslationHistoryDao {

  public abstract Object insert(TranslationHistoryEntry entry, Continuation<? super Long> continuation);

  public abstract Object delete(TranslationHistoryEntry[] entries, Continuation<? super Unit> continuation);

  public abstract Object updateInputLanguage(String accountId, long updatedAt, Continuation<? super Unit> continuation);

  public abstract Flow<Boolean> observeCountForAccount(String accountId);

  /**
   * Neither suspending nor a `Flow`, so the call returns only after the lookup completes on the
   * calling thread.
   */
  public abstract TranslationHistoryEntry findById(long id);

  public abstract Object deleteByAccount(String accountId, Continuation<? super Unit> continuation);

  public abstract Flow<List<TranslationHistoryEntry>> observeAllForAccount(String accountId);

  /**
   * Takes the same five values that the composite index created in the 2 to 3 migration covers.
   */
  public abstract TranslationHistoryEntry findMatchForAccount(String inputText, String outputText, SourceLanguage inputLanguage, TargetLanguage outputLanguage, String accountId);
}
