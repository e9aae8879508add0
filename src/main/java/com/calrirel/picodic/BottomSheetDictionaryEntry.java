/*
 * Shows a single dictionary entry in a bottom sheet. onViewCreated loads the entry from the "id"
 * and "dicid" arguments through DictionaryEntryLoader and dismisses the sheet if nothing is found.
 * Otherwise it fills the word heading, two pronunciation buttons, a maximize button that opens
 * ActivityWordMean, and a WebView with the entry's styled HTML. The pronunciation handlers pass
 * the context, the TtsEngine given through setTtsEngine and the loaded entry to
 * DictionaryEntryLoader.pronounce, so every click handler depends on onViewCreated having set
 * entry first.
 */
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

import ir.tapsell.plus.Constants;
import ir.tapsell.plus.HtmlBuilder;
import ir.tapsell.plus.DictionaryState;
import ir.tapsell.plus.Country;
import ir.tapsell.plus.DictionaryEntryLoader;
import ir.tapsell.plus.DictionaryEntrySheetLauncher;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.TaggedHolder2;
import ir.tapsell.plus.ToastUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Locale;

public final class BottomSheetDictionaryEntry extends BottomSheetDialogFragment {
   public static final DictionaryEntrySheetLauncher Companion = new DictionaryEntrySheetLauncher();
   /**
    * Null until onViewCreated loads it; all three click handlers read it.
    */
   public DictionaryEntry entry;
   public TtsEngine ttsEngine;

   /**
    * Static entry points that the click lambdas set up in onViewCreated call into.
    */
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
      // entry is copied into the local before this check, but the check throws first when the
      // sheet was never filled.
      if (sheet.entry == null) {
         Intrinsics.throwUninitializedPropertyAccessException("entry");
      }

      ActivityWordMean.show(context, entry);
   }

   private static final void speakUk(BottomSheetDictionaryEntry sheet, View view) {
      Country country = null;
      // A country is passed only for English source dictionaries; for any other source language
      // pronounce receives null and picks the accent itself.
      if (Intrinsics.areEqual(sheet.entry.getDictionary().getLangFrom(), "en")) {
         country = Country.UK;
      }

      Context context = sheet.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      TtsEngine ttsEngine = sheet.ttsEngine;
      DictionaryEntry dictionaryEntry = sheet.entry;
      DictionaryEntryLoader.pronounce(context, ttsEngine, dictionaryEntry, country);
   }

   private static final void speakUs(BottomSheetDictionaryEntry sheet, View view) {
      Country country = null;
      if (Intrinsics.areEqual(sheet.entry.getDictionary().getLangFrom(), "en")) {
         country = Country.US;
      }

      Context context = sheet.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      TtsEngine ttsEngine = sheet.ttsEngine;
      DictionaryEntry dictionaryEntry = sheet.entry;
      DictionaryEntryLoader.pronounce(context, ttsEngine, dictionaryEntry, country);
   }

   public final void showSoundNotFoundAlert() {
      ToastUtil.showToast(this.requireContext(), "فایل های صوتی واژه های دیکشنری نصب نشده است", 1);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(R.layout.bottom_sheet_dictionary_entry, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Bundle arguments = this.getArguments();
      Integer idArgument;
      // Bundle.getInt returns 0 for a missing key, so the null checks below only fail when there
      // is no arguments bundle at all; a missing "id" simply becomes 0.
      if (arguments != null) {
         idArgument = arguments.getInt("id");
      } else {
         idArgument = null;
      }

      Intrinsics.checkNotNull(idArgument);
      int entryId = idArgument;
      Bundle arguments1 = this.getArguments();
      Integer dicIdArgument;
      if (arguments1 != null) {
         dicIdArgument = arguments1.getInt("dicid");
      } else {
         dicIdArgument = null;
      }

      Intrinsics.checkNotNull(dicIdArgument);
      int dicId = dicIdArgument;
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
      // A null result means the entry could not be loaded; the else branch at the end then
      // dismisses the sheet.
      DictionaryEntry entry = DictionaryEntryLoader.loadEntry(context, entryId, dicId, true);
      if (entry != null) {
         this.entry = entry;
         WebView webView = view.findViewById(R.id.webView);

         if (this.entry.isRightToLeft()) {
            FlowLayout lytPhonetics = view.findViewById(R.id.lytPhonetics_Sheet);
            lytPhonetics.setRtl(true);
         }

         View wordView = view.findViewById(R.id.txtWord);
         Intrinsics.checkNotNullExpressionValue(wordView, "findViewById(...)");
         // These casts assume the layout's view types; a different view type at one of these ids
         // throws ClassCastException.
         TextView txtWord = (PersianTextView) wordView;
         View ukView = view.findViewById(R.id.btnSpeakUK_Sheet);
         Intrinsics.checkNotNullExpressionValue(ukView, "findViewById(...)");
         PhoneticButton btnSpeakUk = (PhoneticButton) ukView;
         View usView = view.findViewById(R.id.btnSpeakUS_Sheet);
         Intrinsics.checkNotNullExpressionValue(usView, "findViewById(...)");
         PhoneticButton btnSpeakUs = (PhoneticButton) usView;
         View maximizeView = view.findViewById(R.id.btnMaximize);
         Intrinsics.checkNotNullExpressionValue(maximizeView, "findViewById(...)");
         ((MaterialButton) maximizeView).setOnClickListener(v -> onMaximizeClick(this, v));
         DictionaryState webViewHelper = new DictionaryState();
         Context helperContext = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(helperContext, "requireContext(...)");
         Intrinsics.checkNotNull(webView);
         webViewHelper.configure(helperContext, webView, this.entry, true, new TaggedHolder2(5, this));

         txtWord.setText(Constants.capitalizeFirst(this.entry.trimPrefix));
         // Headings longer than 40 characters get up to three lines and shrink uniformly from 34
         // down to 14 in steps of 1, where unit 2 is TypedValue.COMPLEX_UNIT_SP. For example, a
         // 60-character phrase that does not fit at 34sp is reduced until three lines hold it or
         // 14sp is reached.
         if (this.entry.trimPrefix.length() > 40) {
            txtWord.setMaxLines(3);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(txtWord, 14, 34, 1, 2);
         }

         PhoneticTextHelper.applyLanguageFonts(this.requireContext(), txtWord, this.entry.getDictionary().getLangFrom(), 10, 15);
         // The US button's phonetic text is taken from audioPath and labelled "US".
         String usPhonetic = this.entry.audioPath;
         Country usCountry = Country.UK;
         btnSpeakUs.setPhonetic(usPhonetic, "US");

         if (Intrinsics.areEqual(this.entry.getDictionary().getLangFrom(), "en")) {
            // Word lists of dictionary 153 have no UK pronunciation
            if (this.entry.dictionaryId == 153
                    && (StringsKt.startsWith(this.entry.trimPrefix, "Oxford3000", false)
                    || StringsKt.startsWith(this.entry.trimPrefix, "Oxford5000", false)
                    || StringsKt.startsWith(this.entry.trimPrefix, "Topic ", false))) {
               // 8 is View.GONE, so the hidden UK button also gives up its layout space.
               btnSpeakUk.setVisibility(8);
            } else {
               btnSpeakUk.setPhonetic(this.entry.romanization, "UK");
            }
         } else {
            // For non-English sources the second button shows the romanization, labelled with the
            // upper-cased source code; for example "de" becomes "DE". Locale.ROOT keeps this
            // result the same whatever the device locale is.
            String langFrom = this.entry.getDictionary().getLangFrom();
            Intrinsics.checkNotNullExpressionValue(langFrom, "getLangFrom(...)");
            String langCode = langFrom.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(langCode, "toUpperCase(...)");
            btnSpeakUk.setPhonetic(this.entry.romanization, langCode);
         }

         btnSpeakUk.setOnClickListener(v -> onSpeakUkClick(this, v));
         btnSpeakUs.setOnClickListener(v -> onSpeakUsClick(this, v));
         String translate = this.entry.getStyledHtml(true);
         Intrinsics.checkNotNullExpressionValue(translate, "getStyledHtml(...)");
         Context htmlContext = this.requireContext();
         Intrinsics.checkNotNullExpressionValue(htmlContext, "requireContext(...)");
         // The styled HTML is wrapped into a full page for this dictionary id and then loaded with
         // an empty base URL and history URL.
         String html = HtmlBuilder.buildPage(htmlContext, this.entry.dictionaryId, translate, true, true);
         webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
      } else {
         // dismissAllowingStateLoss still dismisses after the host state has been saved, where a
         // plain dismiss would throw.
         this.dismissAllowingStateLoss();
      }
   }

   /**
    * Rejects null; the engine reaches pronounce only if this is called before a pronunciation
    * button is tapped.
    */
   public final void setTtsEngine(TtsEngine ttsEngine) {
      Intrinsics.checkNotNullParameter(ttsEngine, "ttsEngine");
      this.ttsEngine = ttsEngine;
   }
}
