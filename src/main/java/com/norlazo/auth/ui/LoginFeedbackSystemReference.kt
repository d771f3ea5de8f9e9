/*
 * Selector handed to ComponentHolder.get that reads the login feedback system from a
 * LoginComponent, with its type arguments left unknown.
 */
package com.norlazo.auth.ui

import com.norlazo.auth.di.LoginComponent
import com.norlazo.flowfeedback.FeedbackSystem

internal object LoginFeedbackSystemReference : (LoginComponent) -> FeedbackSystem<*, *> {
    override fun invoke(loginComponent: LoginComponent): FeedbackSystem<*, *> {
        return loginComponent.loginComponentSystem()
    }
}
