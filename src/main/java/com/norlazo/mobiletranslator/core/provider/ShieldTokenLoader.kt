/*
 * A Loader whose one suspending load returns an ApiError or null.
 */
package com.norlazo.mobiletranslator.core.provider

import com.norlazo.mobiletranslator.core.model.ApiError

interface ShieldTokenLoader : Loader<ApiError>
