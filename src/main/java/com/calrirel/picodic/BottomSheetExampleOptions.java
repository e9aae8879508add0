/*
 * Shows an example sentence in a bottom sheet with buttons to speak it in two variants, copy it
 * and share it. show puts the sentence, its display text and both language codes in the arguments,
 * and stores the TtsEngine in a field. onViewCreated hides both speak buttons for right-to-left
 * source languages. All four buttons go to SentenceClickListener, each with its own action code.
 */
package com.calrirel.picodic;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.Country;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.SentenceClickListener;
import ir.tapsell.plus.FileUtils;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.LanguageChecker;

public class BottomSheetExampleOptions extends BottomSheetDialogFragment {

    /**
     * Created without a looper, so it is bound to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();
    /**
     * Set only by show, when a non-null engine is given; it is not kept in the arguments.
     */
    public TtsEngine ttsEngine;

    public static void show(AppCompatActivity activity, CharSequence content, Sentence sentence, String langFrom, String langTo, TtsEngine tts) {
        try {
            BottomSheetExampleOptions bottomSheetShowMean = new BottomSheetExampleOptions();
            if (tts != null) {
                bottomSheetShowMean.setTtsEngine(tts);
            }
            Bundle args = new Bundle();
            args.putParcelable("sentence", sentence);
            args.putCharSequence("content", content);
            args.putString("langFrom", langFrom);
            args.putString("langTo", langTo);
            bottomSheetShowMean.setArguments(args);
            FileUtils.showDialogFragment(bottomSheetShowMean, activity.getSupportFragmentManager(), "BottomSheetExampleOptions");
        } catch (Exception ex) {
            ErrorLogger.logException("BSEO-show", ex);
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing when no engine was set; otherwise the speech call is posted to run later on the
     * handler's thread.
     */
    public final void speak(String text, String lang, Country country) {
        if (ttsEngine == null)
            return;
        handler.post(() -> ttsEngine.speakWithRegion(text, lang, country));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_example_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Sentence sentence = getArguments().getParcelable("sentence");
        CharSequence content = getArguments().getCharSequence("content");
        String langFrom = getArguments().getString("langFrom");
        String langTo = getArguments().getString("langTo");
        PersianTextView txtSentence = view.findViewById(R.id.txtSentence);

        PersianButton btnSpeakUK = view.findViewById(R.id.btnSpeakUK);
        PersianButton btnSpeakUS = view.findViewById(R.id.btnSpeakUS);
        PersianButton btnCopy = view.findViewById(R.id.btnCopy);
        PersianButton btnShare = view.findViewById(R.id.btnShare);

        txtSentence.setText(content);
        PhoneticTextHelper.applyLanguage(txtSentence, langFrom, 10);
        // Copy and share stay visible for right-to-left languages; only speech is hidden.
        if (LanguageChecker.isRightToLeft(langFrom)) {
            btnSpeakUK.setVisibility(View.GONE);
            btnSpeakUS.setVisibility(View.GONE);
        }

        // SentenceClickListener handles all four buttons and tells them apart by the code: 0 for
        // btnSpeakUK, 1 for btnSpeakUS, 2 for copy, 3 for share.
        btnSpeakUK.setOnClickListener(new SentenceClickListener(this, sentence, 0));
        btnSpeakUS.setOnClickListener(new SentenceClickListener(this, sentence, 1));
        btnCopy.setOnClickListener(new SentenceClickListener(this, sentence, 2));
        btnShare.setOnClickListener(new SentenceClickListener(this, sentence, 3));
    }

    public void setTtsEngine(TtsEngine ttsEngine) {
        this.ttsEngine = ttsEngine;
    }
}
