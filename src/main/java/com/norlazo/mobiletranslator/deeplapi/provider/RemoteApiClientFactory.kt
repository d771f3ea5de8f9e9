/*
 * Supplies RemoteApiClient to Dagger by resolving the context Provider on every get() and
 * returning a new client each time; createClient builds a client directly from a plain Context.
 */
package com.norlazo.mobiletranslator.deeplapi.provider

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

internal class RemoteApiClientFactory(
  private val context: Provider<Context>
) : Factory<RemoteApiClient> {
  
  override fun get(): RemoteApiClient {
    return createClient(context.get())
  }
  
  companion object {
    @JvmStatic
    fun create(context: Provider<Context>): RemoteApiClientFactory = 
      RemoteApiClientFactory(context)
    
    fun createClient(context: Context): RemoteApiClient = RemoteApiClient(context)
  }
}
