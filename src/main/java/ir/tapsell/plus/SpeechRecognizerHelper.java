/*
 * Static helpers for speech input: an intent for the platform recognizer in a given language, and
 * a Persian dialog that offers to install a recognizer or cancel.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;

/**
 * Speech input helpers: the recognizer intent for a language, and the dialog shown when the
 * device has no speech recognizer.
 */
public final class SpeechRecognizerHelper {

    public static Intent buildRecognizerIntent(Context context, String language) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        // The language is set both as the requested language and as the language preference, and
        // the intent also names the calling package.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, language);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        // Unlike SpeechInput, this asks for only the single best candidate.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        return intent;
    }

    public static void showNoRecognizerDialog(Activity activity, DialogInterface.OnClickListener onInstall,
            DialogInterface.OnClickListener onCancel) {
        DialogBuilder builder = new DialogBuilder(activity, "ورودی گفتار",
                "سرویس ورودی گفتار روی گوشی شما نصب نیست. برای استفاده از این بخش برنامه Google را نصب کنید.");
        builder.positiveText = "نصب";
        // The install action is set through the positive button fields, and the cancel action
        // through setNegativeButton2.
        builder.positiveListener = onInstall;
        builder.setNegativeButton2("انصراف", onCancel, -1);
        builder.show();
    }
}
