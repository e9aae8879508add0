package com.calrirel.picodic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.calrirel.picodic.view.FlowLayout;
import com.calrirel.picodic.view.dict.PhoneticButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.Cd;
import ir.tapsell.plus.N5;
import ir.tapsell.plus.O5;
import ir.tapsell.plus.Oq;
import ir.tapsell.plus.Ud;
import ir.tapsell.plus.XK;
import ir.tapsell.plus.fG;
import ir.tapsell.plus.go;
import ir.tapsell.plus.jN;
import ir.tapsell.plus.ja;
import ir.tapsell.plus.jp;
import ir.tapsell.plus.oI;

import java.util.HashMap;
import java.util.Locale;

/**
 * Compact bottom-sheet preview of one dictionary entry, read from the "id" and "dicid" arguments,
 * with pronunciation buttons and a button to open the full entry screen.
 */
public final class BottomSheetDictionaryEntry extends BottomSheetDialogFragment {
   public static final O5 Companion = new O5();
   public DictionaryEntry entry;
   public TtsEngine ttsEngine;

   public static void onMaximizeClick(BottomSheetDictionaryEntry sheet, View view) {
      maximize(sheet, view);
   }

   public static void onSpeakUkClick(BottomSheetDictionaryEntry sheet, View view) {
      speakUk(sheet, view);
   }

   public static void onSpeakUsClick(BottomSheetDictionaryEntry sheet, View view) {
      speakUs(sheet, view);
   }

   private static final void maximize(BottomSheetDictionaryEntry sheet, View view) {
      Context context = sheet.requireContext();
      DictionaryEntry entry = sheet.entry;
      // Raises an error if the entry has not been loaded yet, before the full screen is opened.
      if (sheet.entry == null) {
         Oq.Q("entry");
      }

      ActivityWordMean.show(context, entry);
   }

   private static final void speakUk(BottomSheetDictionaryEntry sheet, View view) {
      // Accent is chosen only for English source dictionaries; other languages pass null and let
      // the lookup use the entry's own language.
      Cd country = null;
      if (Oq.a(sheet.entry.getDictionary().getLangFrom(), "en")) {
         country = Cd.d;
      }

      Context context = sheet.requireContext();
      Oq.o(context, "requireContext(...)");
      TtsEngine ttsEngine = sheet.ttsEngine;
      DictionaryEntry dictionaryEntry = sheet.entry;
      jN.u(context, ttsEngine, dictionaryEntry, country);
   }

   private static final void speakUs(BottomSheetDictionaryEntry sheet, View view) {
      Cd country = null;
      if (Oq.a(sheet.entry.getDictionary().getLangFrom(), "en")) {
         country = Cd.e;
      }

      Context context = sheet.requireContext();
      Oq.o(context, "requireContext(...)");
      TtsEngine ttsEngine = sheet.ttsEngine;
      DictionaryEntry dictionaryEntry = sheet.entry;
      jN.u(context, ttsEngine, dictionaryEntry, country);
   }

   public final void showSoundNotFoundAlert() {
      oI.a(this.requireContext(), "فایل های صوتی واژه های دیکشنری نصب نشده است", 1);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Oq.p(inflater, "inflater");
      return inflater.inflate(R.layout.bottom_sheet_dictionary_entry, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Oq.p(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Bundle arguments = this.getArguments();
      Integer idArgument;
      if (arguments != null) {
         // Bundle.getInt returns 0 for a missing key, so only a missing Bundle reaches the null
         // check below, not a missing "id".
         idArgument = arguments.getInt("id");
      } else {
         idArgument = null;
      }

      Oq.k(idArgument);
      int entryId = idArgument;
      Bundle arguments1 = this.getArguments();
      Integer dicIdArgument;
      if (arguments1 != null) {
         dicIdArgument = arguments1.getInt("dicid");
      } else {
         dicIdArgument = null;
      }

      Oq.k(dicIdArgument);
      int dicId = dicIdArgument;
      HashMap cache = Ud.a;
      Context context = this.requireContext();
      Oq.o(context, "requireContext(...)");
      // Entry is looked up by id inside dictionary dicId; if none is found the sheet closes itself
      // instead of showing empty views.
      DictionaryEntry entry = jN.m(context, entryId, dicId, true);
      if (entry != null) {
         this.entry = entry;
         WebView webView = view.findViewById(R.id.webView);

         // Right-to-left entries lay the phonetic buttons out in reverse.
         if (this.entry.isRightToLeft()) {
            FlowLayout lytPhonetics = view.findViewById(R.id.lytPhonetics_Sheet);
            lytPhonetics.setRtl(true);
         }

         View wordView = view.findViewById(R.id.txtWord);
         Oq.o(wordView, "findViewById(...)");
         TextView txtWord = (PersianTextView) wordView;
         View ukView = view.findViewById(R.id.btnSpeakUK_Sheet);
         Oq.o(ukView, "findViewById(...)");
         PhoneticButton btnSpeakUk = (PhoneticButton) ukView;
         View usView = view.findViewById(R.id.btnSpeakUS_Sheet);
         Oq.o(usView, "findViewById(...)");
         PhoneticButton btnSpeakUs = (PhoneticButton) usView;
         View maximizeView = view.findViewById(R.id.btnMaximize);
         Oq.o(maximizeView, "findViewById(...)");
         ((MaterialButton) maximizeView).setOnClickListener(new N5(this, 0));
         jp webViewHelper = new jp();
         Context helperContext = this.requireContext();
         Oq.o(helperContext, "requireContext(...)");
         Oq.k(webView);
         webViewHelper.a(helperContext, webView, this.entry, true, new go(5, this));

         txtWord.setText(fG.a(this.entry.Word));
         // Words over 40 characters get up to 3 lines and auto-size between 14 and 34 sp in 1 sp
         // steps so long phrases fit.
         if (this.entry.Word.length() > 40) {
            txtWord.setMaxLines(3);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(txtWord, 14, 34, 1, 2);
         }

         XK.d(this.requireContext(), txtWord, this.entry.getDictionary().getLangFrom(), 10, 15);
         String usPhonetic = this.entry.audioPath;
         Cd usCountry = Cd.d;
         // US button shows audioPath while UK shows romanization, so each field feeds its own
         // button.
         btnSpeakUs.setPhonetic(usPhonetic, "US");

         if (Oq.a(this.entry.getDictionary().getLangFrom(), "en")) {
            // Word lists of dictionary 153 have no UK pronunciation
            if (this.entry.dictionaryId == 153
                    && (kotlin.text.d.A(this.entry.Word, "Oxford3000", false)
                    || kotlin.text.d.A(this.entry.Word, "Oxford5000", false)
                    || kotlin.text.d.A(this.entry.Word, "Topic ", false))) {
               // 8 is View.GONE, so the button also takes up no space.
               btnSpeakUk.setVisibility(8);
            } else {
               btnSpeakUk.setPhonetic(this.entry.romanization, "UK");
            }
         } else {
            String langFrom = this.entry.getDictionary().getLangFrom();
            Oq.o(langFrom, "getLangFrom(...)");
            // For non-English dictionaries the second button is labelled with the upper-cased
            // source language code, e.g. "de" becomes "DE".
            String langCode = langFrom.toUpperCase(Locale.ROOT);
            Oq.o(langCode, "toUpperCase(...)");
            btnSpeakUk.setPhonetic(this.entry.romanization, langCode);
         }

         btnSpeakUk.setOnClickListener(new N5(this, 1));
         btnSpeakUs.setOnClickListener(new N5(this, 2));
         String translate = this.entry.getModifiedTranslate(true);
         Oq.o(translate, "getModifiedTranslate(...)");
         Context htmlContext = this.requireContext();
         Oq.o(htmlContext, "requireContext(...)");
         String html = ja.c(htmlContext, this.entry.dictionaryId, translate, true, true);
         // Empty base URL means the generated HTML is not tied to any site origin.
         webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
      } else {
         this.dismissAllowingStateLoss();
      }
   }

   public final void setTtsEngine(TtsEngine ttsEngine) {
      Oq.p(ttsEngine, "ttsEngine");
      this.ttsEngine = ttsEngine;
   }
}
