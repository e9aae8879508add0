/*
 * Handles the TextToSpeech initialization result for a TtsEngine and reports the outcome to an
 * optional ActionCallback. On success, it records the default engine package on the engine and
 * calls onReady. On failure, it checks whether the com.google.android.tts package is installed and
 * enabled and shows a toast when it is missing or disabled. Other lookup errors are logged, and
 * onFailed is then called.
 */
package ir.tapsell.plus;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.speech.tts.TextToSpeech;

import com.calrirel.picodic.TtsEngine;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsEngine ttsHolder;
    
    public final ActionCallback callback;

    public TtsInitListener(final TtsEngine engine, final ActionCallback actionCallback) {
        this.ttsHolder = engine;
        this.callback = actionCallback;
    }

    @Override
    public final void onInit(final int n) {
        final ActionCallback actionCallback = this.callback;
        final TtsEngine engine = this.ttsHolder;

        // A status of 0 is TextToSpeech.SUCCESS. Any other value is treated as a failure.
        if (n == 0){
            // A failure while reading the default engine is only printed, and onReady still runs.
            try {

                final TextToSpeech tts = engine.tts;

                engine.enginePackage = tts.getDefaultEngine();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            if (actionCallback != null) {
                actionCallback.onReady();
                return;
            }
        } else {
            // Only this one package is checked, whichever engine actually failed.
            try {
                final PackageManager packageManager = engine.context.getPackageManager();

                String packageName = "com.google.android.tts";
                final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                final boolean enabled = applicationInfo.enabled;
                if (!enabled) {
                    String tetil = "بسته تلفظ غیر فعال شده است.از طریق تنظیمات اندروید دستگاه آن را فعال کنید";
                    ToastUtil.showToast(engine.context, tetil, 0);
                }
            }
            catch (PackageManager.NameNotFoundException ex2) {
                String tetil = "بسته تلفظ نصب نیست، از طریق بخش تنظیمات  بسته تلفظ و زبان را نصب کنید";
                ToastUtil.showToast(engine.context, tetil, 0);
            }
            catch (Exception ex3) {
                ex3.printStackTrace();
                ErrorLogger.logException("TTs2-oninit", ex3);
            }

            // onFailed runs after every diagnostic outcome, including when no toast was shown.
            if (actionCallback != null) {
                actionCallback.onFailed();
            }
        }
    }
}
