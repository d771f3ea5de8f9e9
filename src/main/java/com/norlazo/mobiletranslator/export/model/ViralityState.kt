// Whether a copied or shared text gets the app's footer appended.
package com.norlazo.mobiletranslator.export.model

data class ViralityState(
    val exportFooterEnabled: Boolean = false,
) {
    fun canShare(translation: String): Boolean = exportFooterEnabled && translation.isNotBlank()
}
