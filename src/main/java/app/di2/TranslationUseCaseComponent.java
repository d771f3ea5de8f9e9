/*
 * Joins the translator suggestions and translation interfaces into one component, whose Factory
 * only extends the suggestions factory.
 */
package app.di2;

import app.translation.TranslationComponent;
import com.norlazo.mobiletranslator.translator.di.TranslatorSuggestionsComponent;

public interface TranslationUseCaseComponent extends TranslatorSuggestionsComponent, TranslationComponent {
    interface Factory extends TranslatorSuggestionsComponent.TranslatorSuggestionsComponentFactory {
    }
}
