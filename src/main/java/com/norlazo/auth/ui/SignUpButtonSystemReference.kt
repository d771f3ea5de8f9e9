package com.norlazo.auth.ui

import com.norlazo.auth.system.ContentSource
import com.norlazo.auth.system.SignUpButtonSystemImpl

/**
 * Passed to ComponentHolder.getComponent to read the sign-up factory from a ContentSource.
 */
internal object SignUpButtonSystemReference : (ContentSource) -> SignUpButtonSystemImpl.Factory {
    override fun invoke(contentSource: ContentSource): SignUpButtonSystemImpl.Factory {
        return contentSource.signUpButtonSystem()
    }
}
