package com.norlazo.itaclient.provider;

import kotlin.coroutines.Continuation;

public interface ItaSessionSource {
   /**
    * Suspending call: the return value is either the result or the coroutine suspension marker.
    */
   Object openSession(Continuation continuation);
}
