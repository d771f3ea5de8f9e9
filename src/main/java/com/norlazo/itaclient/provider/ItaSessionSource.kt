package com.norlazo.itaclient.provider

interface ItaSessionSource {
   /**
    * The access token of the signed-in user, or null when there is none.
    */
   suspend fun openSession(): String?
}
