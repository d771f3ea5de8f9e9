package com.norlazo.mobiletranslator.core.di;

import com.norlazo.mobiletranslator.core.util.DeviceOrientation2;

/**
 * Adds DeviceOrientation2 access to any component that includes this module.
 */
public interface UtilProvider extends DiModule {
    DeviceOrientation2 getUtil();
}
