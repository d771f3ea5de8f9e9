/*
 * Exposes a DataStoreProvider through its single getter, getProvider.
 */
package com.norlazo.mobiletranslator.core.oneshot;

import com.norlazo.mobiletranslator.core.provider.DataStoreProvider;

public interface OneShotHolder {
    DataStoreProvider getProvider();
}
