package com.norlazo.mobiletranslator.uicomponents.model

/**
 * Supplies the SystemAction to run for this provider.
 */
interface ActionProvider {
    val navigationAction: SystemAction?
}
