package com.norlazo.itaclient.provider;

import kotlin.coroutines.Continuation;

public interface ItaConnector {
   /**
    * Suspending call that completes through the given continuation.
    */
   Object connect(Continuation continuation);
}
