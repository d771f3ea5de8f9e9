package com.norlazo.mobiletranslator.savedtranslations.model;

import app.translate.model.Formality;
import app.translate.model.SourceLanguage;
import app.translate.model.TargetLanguage;

/**
 * This is a read view of a saved translation. FavoriteDaoImpl accepts only Favorite instances of
 * it.
 */
public interface Favorite2 {
  public long getRowid();

  public SourceLanguage getInputLanguage();

  public TargetLanguage getOutputLanguage();

  public Formality getFormality();

  public String getInputText();

  public String getOutputText();
}
