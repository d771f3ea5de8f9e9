/*
 * Adds no members to OneShotHolder; it only gives that contract a name in this package.
 */
package com.norlazo.mobiletranslator.common.provider;

import com.norlazo.mobiletranslator.core.oneshot.OneShotHolder;

public interface OneShotStore extends OneShotHolder {
}
