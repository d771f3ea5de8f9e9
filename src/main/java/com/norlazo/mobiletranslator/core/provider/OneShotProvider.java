/*
 * Adds nothing to OneShotHolder; implementers still supply the DataStoreProvider through
 * getProvider.
 */
package com.norlazo.mobiletranslator.core.provider;

import com.norlazo.mobiletranslator.core.oneshot.OneShotHolder;

public interface OneShotProvider extends OneShotHolder {

}
