/*
 * Lets the user pick a pronunciation source and, for English, a UK or US dialect, then plays a
 * recording of a dictionary entry's text. show passes the entry's trimPrefix and its dictionary's
 * source language as arguments. btnAction goes to ClickDispatcher with this fragment and the text.
 * getSelectedLanguage and getSelectedEngine read the toggle groups, and speakOnlineText plays a
 * cached file or fetches one. Fetched results arrive at HumanTtsCallback or TtsResponseCallback,
 * which both receive this fragment.
 */
package com.calrirel.picodic;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.view.MaterialProgressButton;

import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.ClickDispatcher;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FileUtils;
import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.Scheduler;
import ir.tapsell.plus.SpeechSource;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.VerbStemmer;
import ir.tapsell.plus.WebServiceTask;
import ir.tapsell.plus.WebServiceUtils;

import java.io.File;
import java.util.Locale;

public class BottomSheetHumanTTS extends BottomSheetDialogFragment {
    MaterialProgressButton btnAction;
    MaterialButtonToggleGroup btnSelectReference, btnSelectDialect;
    /**
     * Short language code from the dictionary's getLangFrom; only "en" enables the dialect choice,
     * and it must be non-null because equals is called on it.
     */
    String lang;

    public static void show(AppCompatActivity activity, DictionaryEntry entry) {
        try {
            BottomSheetHumanTTS bottomSheetHumanTTS = new BottomSheetHumanTTS();
            Bundle args = new Bundle();
            args.putString("text", entry.trimPrefix);
            // The dictionary lookup runs inside the try block, so a failure there is logged under
            // "BSD-showMean" and no sheet appears.
            args.putString("lang", DictionaryDao.getById(activity, entry.dictionaryId).getLangFrom());
            bottomSheetHumanTTS.setArguments(args);
            FileUtils.showDialogFragment(bottomSheetHumanTTS, activity.getSupportFragmentManager(), "BottomSheetHumanTTS");
        } catch (Exception ex) {
            ErrorLogger.logException("BSD-showMean", ex);
            ex.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_human_tts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String text = getArguments().getString("text");
        lang = getArguments().getString("lang");

        Typeface typeface = FontLoader.getTypeface(getActivity(), 10);
        MaterialButton btnGroupCambridge = view.findViewById(R.id.btnGroupCambridge);
        MaterialButton btnGroupGoogle = view.findViewById(R.id.btnGroupGoogle);
        MaterialButton btnGroupLongman = view.findViewById(R.id.btnGroupLongman);
        MaterialButton btnGroupOxford = view.findViewById(R.id.btnGroupOxford);
        btnSelectReference = view.findViewById(R.id.btnSelectReference);

        btnSelectDialect = view.findViewById(R.id.btnSelectDialect);
        MaterialButton btnDialectUK = view.findViewById(R.id.btnDialectUK);
        MaterialButton btnDialectUS = view.findViewById(R.id.btnDialectUS);

        btnGroupCambridge.setTypeface(typeface);
        btnGroupOxford.setTypeface(typeface);
        btnGroupGoogle.setTypeface(typeface);
        btnGroupLongman.setTypeface(typeface);
        btnDialectUK.setTypeface(typeface);
        btnDialectUS.setTypeface(typeface);

        btnAction = view.findViewById(R.id.btnAction);
        btnAction.setOnClickListener(new ClickDispatcher(6, this, text));
        // For any other language, Google stays as the only selectable source: the group is cleared
        // first, and Google is then checked explicitly.
        if (!lang.equals("en")) {
            btnSelectReference.clearChecked();
            btnSelectDialect.setVisibility(View.GONE);
            btnGroupLongman.setEnabled(false);
            btnGroupCambridge.setEnabled(false);
            btnGroupOxford.setEnabled(false);
            btnSelectReference.check(R.id.btnGroupGoogle);
        }
    }

    /**
     * For English, UK maps to ENGLISH_UK, while US, no selection or any other id maps to
     * ENGLISH_USA. Other languages are looked up by their short name.
     */
    public final Language getSelectedLanguage() {
        if (lang.equals("en")) {
            int checkedButtonId = btnSelectDialect.getCheckedButtonId();
            switch (checkedButtonId) {
                case R.id.btnDialectUK:

                    return Language.ENGLISH_UK;
                case R.id.btnDialectUS:
                default:
                    return Language.ENGLISH_USA;
            }
        } else {
            return LanguageChecker.getLanguageByShortName(lang);
        }
    }

    /**
     * With nothing checked (NO_ID) or an unknown id, the engine falls back to SpeechSource.GOOGLE, the same as
     * Google.
     */
    public final SpeechSource getSelectedEngine() {
        int checkedButtonId = btnSelectReference.getCheckedButtonId();
        SpeechSource engineName = SpeechSource.GOOGLE;
        switch (checkedButtonId) {
            case R.id.btnGroupOxford:
                engineName = SpeechSource.OXFORD;
                break;
            case R.id.btnGroupLongman:
                engineName = SpeechSource.LONGMAN;
                break;
            case R.id.btnGroupCambridge:
                engineName = SpeechSource.CAMBRIDGE;
                break;
            case R.id.btnGroupGoogle:
            case View.NO_ID:
                engineName = SpeechSource.GOOGLE;
                break;

        }
        return engineName;
    }

    final void playAudio(String filePath, String text) {
        AppUtil.playAudio(getActivity(), filePath, true);
    }

    public final void speakOnlineText(String text, Language language, SpeechSource engine) {
        // The stemmed word, not the raw text, keys the cache file and the request, so texts that
        // reduce to the same stem share one file per source and locale.
        String word = VerbStemmer.stem(text);
        String shortName = language.getShortName();
        String dialect = language.getCountryCode();
        String langCode = language.getLocaleCode();
        FragmentActivity activity = getActivity();
        int origin = engine.origin;
        File fileSpeak = AppUtil.ttsFile(getActivity(), origin, word, langCode);
        // A cached file plays at once, with no network check and no progress shown.
        if (fileSpeak.exists()) {
            playAudio(fileSpeak.getAbsolutePath(), text);
            return;
        }
        // Without a cached file or a network connection, the method shows a toast and returns
        // before any progress is shown.
        if (!Preconditions2.isNetworkAvailable(activity)) {
            ToastUtil.showLongToast(activity, R.string.no_internet);
            return;
        }

        btnAction.showProgress();
        // SpeechSource.GOOGLE uses the Scheduler voice path. The other engines request pronounce/getvoicev2 with the source
        // id, language and dialect in lower case.
        if (engine == SpeechSource.GOOGLE) {
            // The callback receives the cache file's path, which is the same path the exists()
            // check above looks at.
            Scheduler.getDefault().getVoiceFile(getActivity(), 5, word, langCode, 1.0, new HumanTtsCallback(this, fileSpeak.getAbsolutePath(), text));
        } else {
            TtsResponseCallback callback = new TtsResponseCallback(this, fileSpeak, text);
            WebServiceTask request = WebServiceUtils.buildRequest(activity, "pronounce/getvoicev2");
            request.addField("word", word);
            // The same origin number that names the cache file is sent as the source id.
            request.addField("source", String.valueOf(origin));
            String lowerCase = shortName.toLowerCase(Locale.ROOT);
            request.addField("sl", lowerCase);
            dialect = dialect.toLowerCase(Locale.ROOT);
            request.addField("sd", dialect);
            request.addTrackingInfo(5);
            request.executeAsync(callback);
        }
    }

    final void showPaymentMessage(String text) {
        ToastUtil.showToast(getActivity(), text, Toast.LENGTH_LONG);
    }
}
