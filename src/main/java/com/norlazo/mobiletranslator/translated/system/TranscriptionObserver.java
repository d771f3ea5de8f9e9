/*
 * Marks Equatable values for transcription observation; its single nested implementation,
 * ObserveTranscription, is a fieldless singleton.
 */
package com.norlazo.mobiletranslator.translated.system;

import com.norlazo.flowfeedback.util.Equatable;

public interface TranscriptionObserver extends Equatable {

  /**
   * The final class and private constructor leave INSTANCE as the only ObserveTranscription.
   */
  public final static class ObserveTranscription implements TranscriptionObserver {
    public static final ObserveTranscription INSTANCE = new ObserveTranscription();

    private ObserveTranscription() {
    }

    @Override
    public boolean equals(Object o) {

      // Any ObserveTranscription is equal, which with one instance is identity; null fails
      // instanceof and gives false.
      if (this == o) {
        return true;
      } else if (!(o instanceof ObserveTranscription)) {
        return false;
      } else {

        return true;
      }
    }

    @Override
    public int hashCode() {
      // A fixed hash keeps equal objects hashing alike, as the single-instance equals requires.
      return -1974106048;
    }

    @Override
    public String toString() {
      return "ObserveTranscription";
    }
  }
}
