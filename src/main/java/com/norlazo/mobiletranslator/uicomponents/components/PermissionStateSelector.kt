/*
 * Supplies PermissionFeature.initialState as the starting permission state for the component.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.uicomponents.system.PermissionFeature

// Supplies the permission feature's initial state
internal object PermissionStateSelector : (ParcelableHolder) -> PermissionFeature.PermissionState {
    /**
     * The holder argument is not read, so any restored data never changes the starting state.
     */
    override fun invoke(state: ParcelableHolder): PermissionFeature.PermissionState {
        return PermissionFeature.initialState
    }
}
