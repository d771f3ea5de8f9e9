/*
 * Dagger factory that supplies the DocumentAnalyzerIntent from IntentModule, which is always
 * MiniTranslatorAnalyzer.INSTANCE. The value passes through Dagger's not-null check for provided
 * values, and get simply delegates to provideIntent.
 */
package com.norlazo.mobiletranslator.intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntentProviderFactory implements Factory<DocumentAnalyzerIntent> {

  public static IntentProviderFactory getInstance() {
    return IntentProviderFactory.InstanceHolder.getInstance();
  }

  public static DocumentAnalyzerIntent provideIntent() {
      return Preconditions.checkNotNullFromProvides(
              IntentModule.INSTANCE.miniTranslatorIntent()
      );
  }

  @Override
  public DocumentAnalyzerIntent get() {
    return provideIntent();
  }

  /**
   * The holder defers creating the shared factory until getInstance is first called, relying on
   * JVM class initialization to build it exactly once.
   */
  private abstract static class InstanceHolder {
    private static final IntentProviderFactory INSTANCE = new IntentProviderFactory();

    static IntentProviderFactory getInstance() {
      return INSTANCE;
    }
  }
}
