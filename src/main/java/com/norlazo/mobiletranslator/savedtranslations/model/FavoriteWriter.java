/*
 * Declares the suspending insert and batch delete for `Favorite2` entries, with the insert
 * returning a `Long`.
 */
package com.norlazo.mobiletranslator.savedtranslations.model;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FavoriteWriter {
  public abstract Object delete(Favorite2[] entries, Continuation<? super Unit> $completion);

  public abstract Object insert(Favorite2 entry, Continuation<? super Long> $completion);
}
