package com.norlazo.mobiletranslator.core.di;

import com.norlazo.mobiletranslator.core.util.DeviceOrientation;

/**
 * Adds DeviceOrientation access to any component that includes this module.
 */
public interface UtilProvider extends DiModule {
    DeviceOrientation getUtil();
}
