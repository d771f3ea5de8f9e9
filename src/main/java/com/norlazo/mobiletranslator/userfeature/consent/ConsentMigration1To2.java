/*
 * Moves the consent table from version 1 to 2 by copying it into a rebuilt table that has an
 * accountId column and a two-column primary key.
 */
package com.norlazo.mobiletranslator.userfeature.consent;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.migration.Migration;

final class ConsentMigration1To2 extends Migration {

   public ConsentMigration1To2() {
      super(1, 2);
   }

   @Override
   public void migrate(SupportSQLiteDatabase database) {
      database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Consents` (`feature` TEXT NOT NULL, `consent` INTEGER NOT NULL, `consentDate` INTEGER NOT NULL, `accountId` TEXT NOT NULL DEFAULT 'ACCOUNT_INDEPENDENT', PRIMARY KEY(`feature`, `accountId`))");
      // accountId is not copied, so every existing row takes the default 'ACCOUNT_INDEPENDENT'.
      database.execSQL("INSERT INTO `_new_Consents` (`feature`,`consent`,`consentDate`) SELECT `feature`,`consent`,`consentDate` FROM `Consents`");
      // The old table is dropped before the rename so that the name Consents is free for the
      // rebuilt table.
      database.execSQL("DROP TABLE `Consents`");
      database.execSQL("ALTER TABLE `_new_Consents` RENAME TO `Consents`");
   }
}
