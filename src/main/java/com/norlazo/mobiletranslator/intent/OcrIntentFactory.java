/*
 * Dagger factory for ImageShareIntentHandler, which combines an ImageSessionHolder and a
 * TextState. create wires the two providers, and get resolves both on each call and passes them to
 * newInstance. newInstance calls the constructor, so each get returns a new handler.
 */
package com.norlazo.mobiletranslator.intent;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norlazo.mobiletranslator.common.model.TextState;
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder;

public final class OcrIntentFactory implements Factory<ImageShareIntentHandler> {
    private final Provider<ImageSessionHolder> provider;

    private final Provider<TextState> provider2;

    public OcrIntentFactory(Provider<ImageSessionHolder> provider, Provider<TextState> provider2) {
        this.provider = provider;

        this.provider2 = provider2;
    }

    public static OcrIntentFactory create(Provider<ImageSessionHolder> provider, Provider<TextState> provider2) {
        return new OcrIntentFactory(provider, provider2);
    }

    public static ImageShareIntentHandler newInstance(ImageSessionHolder ocrImageSessionHolder, TextState firstTextState) {
        return new ImageShareIntentHandler(ocrImageSessionHolder, firstTextState);
    }

    @Override
    public ImageShareIntentHandler get() {
        // The ImageSessionHolder comes first and the TextState second, matching the order of the
        // handler constructor's parameters.
        return newInstance((ImageSessionHolder) provider.get(), (TextState) provider2.get());
    }
}
