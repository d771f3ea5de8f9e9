/*
 * Declares a Room database type that hands out the consent DAO.
 */
package com.norlazo.mobiletranslator.common.consent

import androidx.room.RoomDatabase
import consentdata.ConsentDao

abstract class ConsentDatabase: RoomDatabase() {
    abstract fun consentDao(): ConsentDao
}
