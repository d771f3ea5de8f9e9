package com.norlazo.itaclient.provider

interface ItaConnector {
   /**
    * Refreshes the integrity token: null when it succeeded, otherwise the error.
    */
   suspend fun connect(): Any?
}
