/*
 * Abstract Room database whose only accessor returns the ConsentDao.
 */
package com.norlazo.mobiletranslator.userfeature.consent

import androidx.room.RoomDatabase
import app.consent.dao.ConsentDao

abstract class ConsentDatabase : RoomDatabase() {
  abstract fun getConsentDao(): ConsentDao
}
