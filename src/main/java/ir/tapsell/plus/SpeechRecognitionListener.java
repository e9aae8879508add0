/*
 * Receives callbacks from Android speech recognition for a VoiceSearchHost. Only onError and
 * onResults act; the other callbacks are left empty. Both notify the host's result handler only
 * when one is set, and onError always shows a toast afterward, with the message chosen by the
 * error code.
 */
package ir.tapsell.plus;

import android.os.Bundle;
import android.speech.RecognitionListener;

import java.util.ArrayList;

/**
 * RecognitionListener implementation, receiving speech callbacks.
 * Forwards recognized strings to the result handler and shows a toast
 * when recognition fails.
 */
public final class SpeechRecognitionListener implements RecognitionListener {
  public final VoiceSearchHost host;

  public SpeechRecognitionListener(VoiceSearchHost host) {
    this.host = host;
  }

  @Override
  public final void onReadyForSpeech(Bundle bundle) {

  }

  @Override
  public final void onBeginningOfSpeech() {

  }

  @Override
  public final void onRmsChanged(float v) {

  }

  @Override
  public final void onBufferReceived(byte[] bytes) {

  }

  @Override
  public final void onEndOfSpeech() {

  }

  @Override
  public final void onError(int i) {
    // The handler is notified before the toast, and the toast is shown even when no handler is
    // set.
    VoiceSearchHost host = this.host;
    SpeechResultHandler speechResultHandler = host.resultHandler;
    if (speechResultHandler != null) {
      speechResultHandler.onSpeechError();
    }
    // Fixed default message, used for codes that have no case of their own, including 6.
    String strA = "\u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u06a9\u0631\u0627\u0631 \u06a9\u0646\u06cc\u062f";
    switch (i) {
      // SpeechRecognizer codes 1, 2 and 4 are the network timeout, network and server errors, so
      // the message comes from the no_internet string resource.
      case 1:
      case 2:
      case 4:
        strA = host.context.getString(com.calrirel.picodic.R.string.no_internet);
        break;
      case 6:
      default:
        break;
      // Code 7 is SpeechRecognizer's no-match error and gets its own fixed message.
      case 7:
        strA = "\u0645\u062a\u0648\u062c\u0647 \u0646\u0634\u062f\u0645 \u0686\u06cc \u06af\u0641\u062a\u06cc\u062f. \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u06a9\u0631\u0627\u0631 \u06a9\u0646\u06cc\u062f";
        break;
      // Code 9 is the insufficient-permissions error and gets its own fixed message.
      case 9:
        strA = "\u0645\u062c\u0648\u0632 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0645\u06cc\u06a9\u0631\u0648\u0641\u0648\u0646 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f";
        break;
    }
    ToastUtil.showToast(host.context, strA, 1);
  }

  @Override
  public final void onResults(Bundle results) {
    // "results_recognition" is the SpeechRecognizer.RESULTS_RECOGNITION key; if it is absent,
    // getStringArrayList returns null and that null is passed on as is.
    ArrayList<String> matches = results.getStringArrayList("results_recognition");
    SpeechResultHandler speechResultHandler = host.resultHandler;
    if (speechResultHandler != null) {
      speechResultHandler.onSpeechResults(matches);
    }
  }

  @Override
  public final void onPartialResults(Bundle partialResults) {

  }

  @Override
  public final void onEvent(int i, Bundle bundle) {

  }
}
