// The session id source goes by this name in its users; it is DataSource.
package com.norlazo.mobiletranslator.core.provider

typealias SessionIdProvider = DataSource
