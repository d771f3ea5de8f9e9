/*
 * Extends the translator component with settings and use-case interfaces; the base interface
 * shares this type's simple name, so both it and its factory are named with full qualification.
 */
package app.di2;

import com.norlazo.mobiletranslator.translator.system.TranslatorSettingsComponent;
import com.norlazo.mobiletranslator.translator.usecase.TranslatorUseCaseComponent;

public interface TranslatorComponent extends com.norlazo.mobiletranslator.translator.di.TranslatorComponent, TranslatorSettingsComponent,
    TranslatorUseCaseComponent {
  public interface Factory
      extends com.norlazo.mobiletranslator.translator.di.TranslatorComponent.TranslatorComponentFactory {
  }
}
