/*
 * Lets the user write or edit the two sides of a Leitner flashcard, choose its languages and
 * category, and store it in the app's SQLite tables. onCreate reads the intent to pick one of four
 * starting points (an existing card to edit, a dictionary entry, a translation result, or a blank
 * card), wires up the views and finally calls fillData, which fills the form from that source. The
 * "leitner_richeditor" preference decides whether the two sides are edited in two RichEditor views
 * or in plain text fields, and onCreate, fillData and Save all branch on that same preference.
 * Save checks the form, then either updates the existing card or inserts a tblleitner row and a
 * tblbase row linked by the same sequenceId. addedCards decides the result handed back when the
 * user leaves.
 */
package com.calrirel.picodic.leitner;

import android.app.Activity;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContentValuesKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.transition.MaterialSharedAxis;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.entity.Category;
import com.calrirel.picodic.leitner.entity.LeitnerRecord;
import com.calrirel.picodic.leitner.entity.RawCard;
import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.translate.TranslateResult;
import com.calrirel.picodic.view.LanguagePickerButton;
import com.calrirel.picodic.view.editor.RichEditor;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.DatabaseHelper;
import ir.tapsell.plus.AddCategoryClickListener;
import ir.tapsell.plus.OcrSupportedLanguages;
import ir.tapsell.plus.ColorPickerAdapter;
import ir.tapsell.plus.ListenerHolder;
import com.calrirel.picodic.leitner.EditCardTabListener;
import ir.tapsell.plus.EditCardClickListener;
import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.TaggedHolder2;
import ir.tapsell.plus.ErrorReporter;
import ir.tapsell.plus.CoroutineCallUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.Clock;
import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.LeitnerCache;
import ir.tapsell.plus.LeitnerUtils;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.Settings2;
import ir.tapsell.plus.TimeUtil;
import ir.tapsell.plus.ToastUtil;

public class ActivityEditCard extends BaseActivity {

    /**
     * Request codes given to the result-starting helpers by showAdd and showEdit, so a caller can
     * tell an add result from an edit result in its own onActivityResult.
     */
    public static final int Request_AddCard = 6003;
    public static final int Request_EditCard = 6004;
    LanguagePickerButton btnLangFrom;
    LanguagePickerButton btnLangTo;
    TextInputLayout txtWordLayout;
    TextInputLayout txtTranslateLayout;
    TextInputLayout txtCategoryLayout;
    TextInputEditText txtWord;
    TextInputEditText txtTranslate;
    List<Category> categoryList;
    MaterialAutoCompleteTextView cmbCategory;
    PersianButton btnAddCategory;
    PersianButton btnGetMean;
    Button btnSaveAdd;
    /**
     * Set only when the intent carries "dicentry"; onCreate sets at most one of dicEntry and
     * translateResult, and fillData and Save test dicEntry first.
     */
    DictionaryEntry dicEntry;
    TranslateResult translateResult;
    /**
     * In edit mode this is the card passed in; otherwise it is a fresh record holding the chosen
     * category id and, in title and subtitle, the short names of the source and target languages
     * that fillData uses for fonts and text direction.
     */
    LeitnerRecord leitnerRecord;
    ArrayAdapter<Category> categoryAdapter;
    /**
     * True only when the intent carried "card"; it decides whether Save updates an existing card
     * or inserts a new one.
     */
    boolean editMode = false;
    /**
     * Counts the Save calls that completed in add mode during this session; onBackPressed reports
     * RESULT_OK when it is above zero.
     */
    public int addedCards = 0;
    /**
     * Whether the back text should replace the dictionary entry's own html; Save recomputes it in
     * rich-editor mode, while in plain mode its current field value is used as it stands.
     */
    boolean translateModified = false;
    LinearLayout main;
    TabLayout tablayout;

    MaterialButton btnBold, btnItalic, btnUnderline;
    MaterialButton btnBullet, btnNumberedlist, btnTextcolor;

    /**
     * Both labels stay null unless the rich-editor view stubs were inflated, which is why
     * updatePlaceHolders checks them before use.
     */
    PersianTextView lblRichLanguageWord;
    PersianTextView lblRichLanguageTranslate;

    /**
     * Assigned only in rich-editor mode, after onCreate inflates the view stubs; plain mode leaves
     * them null.
     */
    public RichEditor richEditorTranslate, richEditorWord;

    /**
     * Returns false, without writing anything, when either side is empty; otherwise it writes to
     * the database and returns true.
     */
    final boolean Save() {
        String keyLeitnerRichEditor = "leitner_richeditor";
        // In rich mode only the editors' html is tested for emptiness, so the message appears as a
        // toast rather than on a field.
        if (Settings2.getPreferences(this).getBoolean(keyLeitnerRichEditor, true)) {
            if (TextUtils.isEmpty(richEditorWord.getHtml())) {
                String toast = getString(R.string.leitner_frontcard_isempty);
                ToastUtil.showToast(this, toast, Toast.LENGTH_SHORT);
                return false;
            } else if (TextUtils.isEmpty(richEditorTranslate.getHtml())) {
                String toast = "هنوز پشت کارت را ننوشته اید";
                ToastUtil.showToast(this, toast, Toast.LENGTH_SHORT);
                return false;
            }
        } else if (TextUtils.isEmpty(txtWord.getText())) {
            txtWordLayout.setError("هنوز روی کارت را ننوشته اید");
            return false;
        } else {
            txtWordLayout.setError(null);
            if (TextUtils.isEmpty(txtTranslate.getText())) {
                txtTranslateLayout.setError("هنوز پشت کارت را ننوشته اید");
                return false;
            } else {
                txtTranslateLayout.setError(null);
            }

        }


        // The category box's tag must already hold an Integer id, which fillCategoryTextView sets;
        // unboxing a missing tag would throw.
        int catId = (int) cmbCategory.getTag();

        String text, contentText;
        HashMap map = LeitnerCache.cache;
        // In both modes the back side becomes text and the front side becomes contentText, which
        // is the pairing every write below relies on.
        boolean bHtmlEditor = Settings2.getPreferences(this).getBoolean(keyLeitnerRichEditor, true);
        if (bHtmlEditor) {
            // Colours the editor wrote as rgb(...) are stored as hex, e.g. "rgb(255, 0, 128)" is
            // saved as "#ff0080".
            text = replaceRGBColorsWithHex(richEditorTranslate.getHtml());
            contentText = replaceRGBColorsWithHex(richEditorWord.getHtml());
        } else {
            text = txtTranslate.getText().toString();
            contentText = txtWord.getText().toString();
        }
        String langFrom = btnLangFrom.getSelectedLanguage().getShortName();
        String langTo = btnLangTo.getSelectedLanguage().getShortName();
        if (editMode) {
            // bCng is true only when the back text differs from what the card already stored; only
            // then can a custom-translation marker be built.
            boolean bCng = !text.equals(leitnerRecord.text);
            String customTransExtraData = null;
            if (bCng) {
                if (leitnerRecord.flagB)
                    leitnerRecord.flagB = true;
                else {
                    // A card with no stored translation json is first treated as unmarked; then
                    // flagA is read from the json's CustomTranslate field, and any exception while
                    // reading it leaves flagA with its earlier value.
                    if (TextUtils.isEmpty(leitnerRecord.translation)) {
                        leitnerRecord.flagA = false;
                        leitnerRecord.flagB = true;
                    }
                    try {
                        leitnerRecord.flagA = JSON.parseObject(leitnerRecord.translation).getBoolean("CustomTranslate");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // mark the card as carrying a user-edited translation
                if (!leitnerRecord.flagA) {
                    // Since bCng is true here, the marker is always the string
                    // {"CustomTranslate":true}.
                    JSONObject json = new JSONObject();
                    json.put("CustomTranslate", bCng);
                    customTransExtraData = json.toJSONString();
                }
            }
            // Content type 4 is updated in place here, with languages and category taken from the
            // form; other types TaggedHolder2 through Dz.S.
            if (leitnerRecord.contentType == 4) {
                // The database is opened and closed around this single update, and the in-memory
                // record is then set to the same values that were written.
                SQLiteDatabase db = AppDbUtils.getWritableDatabase2(this);
                ContentValues contentValues = new ContentValues();
                contentValues.put("contentText", contentText);
                contentValues.put("translateText", text);
                contentValues.put("langfrom", langFrom);
                contentValues.put("langto", langTo);
                contentValues.put("catid", catId);
                if (!TextUtils.isEmpty(customTransExtraData))
                    contentValues.put("extraData", customTransExtraData);
                // The row is matched by the card's sequenceId, the key that links tblbase to
                // tblleitner.
                db.update("tblbase", contentValues, "sequenceId=?", new String[]{String.valueOf(leitnerRecord.sequenceId)});
                db.close();
                leitnerRecord.text = text;
                leitnerRecord.contentText = contentText;

                // On this record title holds the source language short name and subtitle the
                // target one, mirroring the langfrom and langto columns.
                leitnerRecord.title = langFrom;
                leitnerRecord.subtitle = langTo;
                leitnerRecord.categoryId = catId;

                // extraData and translation are replaced only when a marker was built, so editing
                // just the front side keeps the old json.
                if (!TextUtils.isEmpty(customTransExtraData))
                    leitnerRecord.translation = customTransExtraData;
            } else if (leitnerRecord.contentType == 2) {
                // Type 2 cards keep their stored back text unless it changed; an unchanged back
                // passes leitnerRecord.text rather than the editor html that was re-read and
                // colour-converted above.
                AppDbUtils.updateCard(this, leitnerRecord, contentText, bCng ? text : leitnerRecord.text, catId, customTransExtraData);
            } else {
                // All other content types always pass the form's current back text.
                AppDbUtils.updateCard(this, leitnerRecord, contentText, text, catId, customTransExtraData);
            }
        } else {
            // In add mode the source decides the insert path: a dictionary entry, a translation
            // result, or a blank card typed by the user.
            if (dicEntry != null) {
                long success;
                HashMap map1 = LeitnerCache.cache;
                if (Settings2.getPreferences(this).getBoolean(keyLeitnerRichEditor, true)) {
                    // Example: if the back html still equals dicEntry.html, translateModified
                    // becomes false and the entry's styled html is stored instead of the editor
                    // text.
                    translateModified = !text.equals(dicEntry.html);
                    SQLiteDatabase db = AppDbUtils.getWritableDatabase2(this);
                    success = AppDbUtils.insertCard(this, db, dicEntry, false, contentText, translateModified ? text : dicEntry.getStyledHtml(false), catId, translateModified);
                    db.close();
                } else {
                    SQLiteDatabase db = AppDbUtils.getWritableDatabase2(this);
                    // Here translateModified is not recomputed, so its current field value decides
                    // between the typed text and the entry's styled html.
                    success = AppDbUtils.insertCard(this, db, dicEntry, false, contentText, translateModified ? text : dicEntry.getStyledHtml(false), catId, translateModified);
                    db.close();
                }
                // A return of -2 from insertCard is treated as a card already in the Leitner box.
                if (success == -2) {
                    ToastUtil.showToast(this, getString(R.string.already_added_leitner), Toast.LENGTH_SHORT);
                }
            } else if (translateResult != null) {
                HashMap map1 = LeitnerCache.cache;
                SQLiteDatabase db = AppDbUtils.getWritableDatabase2(this);
                long success;
                // A translation that is already stored sets success to -2 and no rows are written.
                if (AppDbUtils.existsInDatabase(db, translateResult)) {
                    success = -2;
                } else {
                    // contentValues holds the scheduling row for tblleitner and baseRecord the
                    // content row for tblbase.
                    ContentValues contentValues = new ContentValues();
                    ContentValues baseRecord = new ContentValues();
                    baseRecord.put("CardId", Long.valueOf(translateResult.getID()));
                    baseRecord.put("DeckId", translateResult.getParentID());
                    baseRecord.put("SourceType", translateResult.getSourceType());
                    baseRecord.put("CreatedDate", TimeUtil.currentMinuteTimestamp());
                    baseRecord.put("contentText", contentText);
                    baseRecord.put("translateText", text);
                    // The source language comes from the translation's computed source language,
                    // not from the form's language button.
                    baseRecord.put("langfrom", translateResult.getComputedSrcLang());
                    baseRecord.put("langto", translateResult.destLang);

                    baseRecord.put("deckTitle", "ترجمه متن");
                    baseRecord.put("pronounce1", translateResult.srcTranslit);
                    baseRecord.put("pronounce2", translateResult.destTranslit);

                    baseRecord.put("catid", catId);
                    baseRecord.put("IsDeleted", 0);
                    // The translation's dictionary data is wrapped in extraData as a json object
                    // under the Textdictionary key.
                    JSONObject json = new JSONObject();
                    json.put("Textdictionary", translateResult.dictionaryJSON);
                    baseRecord.put("extraData", json.toJSONString());

                    // New cards start in box 1, and NextLearnDate is the review date LeitnerUtils
                    // gives for box 1 counted from the current time.
                    int boxNumber = 1;
                    contentValues.put("BoxNumber", boxNumber);
                    Date revDate = LeitnerUtils.getNextReviewDate(this, boxNumber, Calendar.getInstance());

                    contentValues.put("NextLearnDate", TimeUtil.timestampFormat.format(revDate));
                    contentValues.put("isActive", 1);
                    contentValues.put("IsDeleted", 0);
                    contentValues.put("catid", catId);
                    // The tblleitner row is inserted first because its row id becomes the
                    // sequenceId written back onto that row and onto the tblbase row, which is
                    // what links them; Android's insert returns -1 when it fails.
                    success = db.insert("tblleitner", null, contentValues);
                    Long sequence = Long.valueOf(success);
                    contentValues = ContentValuesKt.contentValuesOf(new Pair<>("sequenceId", sequence));
                    String whereClause = "id=?";
                    db.update("tblleitner", contentValues, whereClause, new String[]{String.valueOf(success)});
                    baseRecord.put("sequenceId", sequence);
                    db.insert("tblbase", null, baseRecord);
                    db.close();
                }

                if (success == -2) {
                    ToastUtil.showToast(this, getString(R.string.already_added_leitner), Toast.LENGTH_SHORT);
                }

            } else {
                // For a blank card the RawCard fields carry the form: example holds the front,
                // extra the back, sequence the category id, and frontText and backText the
                // language short names.
                RawCard raw = new RawCard();
                // The card id is the current time in whole seconds; dividing the milliseconds by
                // 1000 keeps the value within int range.
                raw.cardId = (int) (new Date().getTime() / 1000);
                raw.example = contentText;
                raw.extra = text;
                raw.sequence = catId;
                raw.frontText = langFrom;
                raw.backText = langTo;
                long success;
                HashMap map1 = LeitnerCache.cache;
                // This path opens the database through DatabaseHelper rather than
                // getWritableDatabase2.
                SQLiteDatabase db = new DatabaseHelper(this, 1).getWritableDatabase();
                boolean exists = AppDbUtils.existsInDatabase(db, raw);
                if (exists) {
                    success = -2;
                } else {

                    ContentValues contentValues1 = new ContentValues();
                    ContentValues baseRecord = new ContentValues();
                    baseRecord.put("CardId", Long.valueOf(raw.cardId));
                    // Blank cards get the fixed deck id 99999 and source type 4.
                    baseRecord.put("DeckId", 99999);
                    baseRecord.put("SourceType", 4);
                    baseRecord.put("CreatedDate", TimeUtil.currentMinuteTimestamp());

                    baseRecord.put("IsDeleted", 0);
                    baseRecord.put("contentText", raw.example);
                    baseRecord.put("translateText", raw.extra);
                    baseRecord.put("langfrom", raw.frontText);
                    baseRecord.put("langto", raw.backText);

                    baseRecord.put("deckTitle", "دسته پیش فرض");
                    baseRecord.put("pronounce1", "");
                    baseRecord.put("pronounce2", "");
                    baseRecord.put("catid", raw.sequence);

                    int boxNumber = 1;
                    contentValues1.put("BoxNumber", boxNumber);
                    Date revDate = LeitnerUtils.getNextReviewDate(this, boxNumber, Calendar.getInstance());

                    contentValues1.put("NextLearnDate", TimeUtil.timestampFormat.format(revDate));
                    contentValues1.put("isActive", 1);
                    contentValues1.put("IsDeleted", 0);
                    contentValues1.put("catid", raw.sequence);
                    // Same ordering as the translation path: insert into tblleitner, write its row
                    // id back as sequenceId, then insert the linked tblbase row.
                    success = db.insert("tblleitner", null, contentValues1);
                    Long sequence = Long.valueOf(success);
                    contentValues1 = ContentValuesKt.contentValuesOf(new Pair<>("sequenceId", sequence));
                    String whereClause = "id=?";
                    db.update("tblleitner", contentValues1, whereClause, new String[]{String.valueOf(success)});
                    baseRecord.put("sequenceId", sequence);
                    db.insert("tblbase", null, baseRecord);
                    db.close();
                }

                if (success == -2) {
                    ToastUtil.showToast(this, getString(R.string.already_added_leitner), Toast.LENGTH_SHORT);
                }
            }

            // Reached at the end of every add path, whatever the insert returned.
            ToastUtil.showToast(this, getString(R.string.added_leitner), Toast.LENGTH_SHORT);

            addedCards++;
        }
        return true;
    }

    /**
     * Shows the category whose id equals leitnerRecord.categoryId and stores that id in the tag
     * Save reads; setText with false avoids triggering the dropdown filter. Does nothing before
     * the category list is loaded.
     */
    final void fillCategoryTextView() {
        if (categoryList == null)
            return;
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).id == leitnerRecord.categoryId) {
                cmbCategory.setText(categoryList.get(i).name, false);
                cmbCategory.setTag(categoryList.get(i).id);
                break;
            }
        }
        // Falls back to the first category only when no id matched and no tag was set by an
        // earlier call, so at least one category must exist at this point.
        if (cmbCategory.getTag() == null) {
            cmbCategory.setText(categoryList.get(0).name, false);
            cmbCategory.setTag(categoryList.get(0).id);
        }
    }

    /**
     * Fills the form from whichever source onCreate chose; it needs the views, the adapter and, in
     * rich mode, the inflated editors, so onCreate calls it last.
     */
    private void fillData() {
        HashMap map = LeitnerCache.cache;
        // Categories are read from the database on each call and appended to the adapter behind
        // the category box.
        categoryList = AppDbUtils.getCategories(this, false, false);
        categoryAdapter.addAll(categoryList);
        if (editMode) {

            boolean bHtmlEditor = Settings2.getPreferences(this).getBoolean("leitner_richeditor", true);
            if (bHtmlEditor) {
                initWebView();
                // Stored text may contain plain line breaks, which html would collapse, so they
                // are turned into tags, e.g. "a\nb" becomes "a<br/>b".
                richEditorTranslate.setHtml(leitnerRecord.text.replace("\n", "<br/>"));
                richEditorWord.setHtml(leitnerRecord.contentText.replace("\n", "<br/>"));
            }
            else {
                try {
                    // In plain mode any exception while filling the fields is only logged, and the
                    // rest of the method still runs.
                    txtTranslate.setText(leitnerRecord.getTextHtml());
                    txtWord.setText(leitnerRecord.contentText);
                } catch ( Throwable e) {
                    e.printStackTrace();
                }
            }
            btnLangFrom.setSelectedLanguage(LanguageChecker.getLanguageByShortName(leitnerRecord.title));
            btnLangTo.setSelectedLanguage(LanguageChecker.getLanguageByShortName(leitnerRecord.subtitle));
            btnSaveAdd.setVisibility(View.GONE);

            // Only type 4 cards keep their language buttons, matching Save, where only type 4
            // writes langfrom and langto from the form.
            if (leitnerRecord.contentType != 4) {
                btnLangFrom.setVisibility(View.GONE);
                btnLangTo.setVisibility(View.INVISIBLE);
            }
            fillCategoryTextView();
        }
        else {
            if (dicEntry != null) {
                boolean bHtmlEditor = Settings2.getPreferences(this).getBoolean("leitner_richeditor", true);
                if (bHtmlEditor) {
                    // initWebView runs before the html is set, so the dictionary's stylesheet and
                    // script are added to the back editor.
                    initWebView();
                    richEditorTranslate.setHtml(dicEntry.html);
                    richEditorWord.setHtml(dicEntry.trimPrefix);
                }
                else {
                    String text = dicEntry.html;
                    // Plain mode caps the dictionary html at 5000 characters before styling it; a
                    // 12000-character entry keeps its first 5000, and a shorter one is unchanged.
                    text = text.substring(0, Math.min(text.length(), 5000));
                    text = DictionaryEntry.applyDictionaryStyle(dicEntry.dictionaryId, text, true);
                    txtTranslate.setText(Html.fromHtml(text));
                    txtWord.setText(dicEntry.trimPrefix);
                }
                btnLangFrom.setSelectedLanguage(LanguageChecker.getLanguageByShortName(dicEntry.getDictionary().getLangFrom()));
                btnLangTo.setSelectedLanguage(LanguageChecker.getLanguageByShortName(dicEntry.getDictionary().getLangTo()));
                btnLangFrom.setVisibility(View.GONE);
                btnLangTo.setVisibility(View.INVISIBLE);
                btnSaveAdd.setVisibility(View.GONE);
                fillCategoryTextView();
            }
            else if (translateResult != null) {
                boolean bHtmlEditor = Settings2.getPreferences(this).getBoolean("leitner_richeditor", true);
                if (bHtmlEditor) {
                    // The translation path does not call initWebView, which would return at once
                    // anyway since dicEntry is null and editMode is false.
                    richEditorTranslate.setHtml(translateResult.outputText);
                    richEditorWord.setHtml(translateResult.inputText);
                } else {
                    txtTranslate.setText(translateResult.outputText);
                    txtWord.setText(translateResult.inputText);
                }
                btnLangFrom.setSelectedLanguage(LanguageChecker.getLanguageByShortName(translateResult.getComputedSrcLang()));
                btnLangTo.setSelectedLanguage(LanguageChecker.getLanguageByShortName(translateResult.destLang));
                btnLangFrom.setVisibility(View.GONE);
                btnLangTo.setVisibility(View.INVISIBLE);
                btnSaveAdd.setVisibility(View.GONE);
                fillCategoryTextView();
                // A translation without an id gets the current time in seconds, which Save then
                // stores as its CardId.
                if (translateResult.getID() == 0) {
                    translateResult.ID = (int)(Clock.currentTimeMillis() / 1000);
                }

            } else {
                // For a blank card only the category is filled; the languages stay as the buttons
                // were set up in onCreate.
                fillCategoryTextView();
            }
            // Copies the selected languages into the record so the direction and font steps below
            // use them.
            leitnerRecord.title = btnLangFrom.getSelectedLanguage().getShortName();
            leitnerRecord.subtitle = btnLangTo.getSelectedLanguage().getShortName();
            if (getIntent() != null && getIntent().hasExtra("catid")) {
                fillCategoryTextView();
            }
        }
        boolean bHtmlEditor = Settings2.getPreferences(this).getBoolean("leitner_richeditor", true);
        if (bHtmlEditor) {
            // A right-to-left target language switches the back editor to RTL and a right-to-left
            // source language the front one; neither is ever switched back.
            if (LanguageChecker.isRightToLeft(leitnerRecord.subtitle)) {
                richEditorTranslate.setRTL(true);
            }
            if (LanguageChecker.isRightToLeft(leitnerRecord.title)) {
                richEditorWord.setRTL(true);
            }
        }
        updatePlaceHolders();

        // Language fonts are applied to the plain fields in both modes.
        PhoneticTextHelper.applyLanguageFont(this, txtWord, leitnerRecord.title, 10);
        PhoneticTextHelper.applyLanguageFont(this, txtTranslate, leitnerRecord.subtitle, 10);

        // The watcher is added after the initial text has been set, so filling the form does not
        // itself reach it.
        txtTranslate.addTextChangedListener(new TranslateTextWatcher(this));

    }



    @SuppressWarnings("Convert2Lambda")
    private void initRichEditor() {

        // Both editors get the same starting height and padding and a placeholder shown while they
        // are empty.
        richEditorTranslate.setEditorHeight(64);
        richEditorTranslate.setPlaceholder("متن پشت کارت");
        richEditorTranslate.setPadding(8, 8, 8, 8);
        // Each editor gets its own listener for changes in the formatting at the cursor.
        richEditorTranslate.setOnDecorationChangeListener(new FormatStateListener(this));

        richEditorWord.setEditorHeight(64);
        richEditorWord.setPlaceholder("متن روی کارت");
        richEditorWord.setPadding(8, 8, 8, 8);
        richEditorWord.setOnDecorationChangeListener(new FormatStateCallback(this));

        final RecyclerView colorList = findViewById(R.id.rvColors);
        // A fixed palette of 20 colours offered in the rvColors list.
        List<Integer> colors = Arrays.asList(
                parseColor("#000000"),
                parseColor("#F44336"),
                parseColor("#E91E63"),
                parseColor("#9C27B0"),
                parseColor("#673AB7"),
                parseColor("#3F51B5"),
                parseColor("#2196F3"),
                parseColor("#03A9F4"),
                parseColor("#00BCD4"),
                parseColor("#009688"),
                parseColor("#4CAF50"),
                parseColor("#8BC34A"),
                parseColor("#CDDC39"),
                parseColor("#FFEB3B"),
                parseColor("#FFC107"),
                parseColor("#FF9800"),
                parseColor("#FF5722"),
                parseColor("#795548"),
                parseColor("#9E9E9E"),
                parseColor("#607D8B")
        );
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this, colors, new TextColorOrLookupCallback(0, this, colorList));
        colorList.setAdapter(colorPickerAdapter);

        // The index given to EditCardClickListener is different for each button: 0 bold, 1 italic,
        // 2 underline, 3 bullets, 4 numbered list.
        btnBold.setOnClickListener(new EditCardClickListener(this, 0));
        btnItalic.setOnClickListener(new EditCardClickListener(this, 1));
        btnUnderline.setOnClickListener(new EditCardClickListener(this, 2));
        btnBullet.setOnClickListener(new EditCardClickListener(this, 3));
        btnNumberedlist.setOnClickListener(new EditCardClickListener(this, 4));
        // The text-colour button gets the colour list that the palette adapter above fills.
        btnTextcolor.setOnClickListener(new ColorClickListener(3, colorList));
    }

    /**
     * Adds the dictionary's stylesheet and script to the back editor, but only when editing a type
     * 2 card or adding from a dictionary entry; every other case returns at once.
     */
    private void initWebView() {
        if (!(editMode && leitnerRecord != null && leitnerRecord.contentType == 2) && dicEntry == null)
            return;
        // The dictionary id comes from the stored card in edit mode and from the entry otherwise.
        int dictionaryId = 0;
        if (editMode)
            dictionaryId = leitnerRecord.dictionaryId;
        else
            dictionaryId = dicEntry.dictionaryId;

        String format;
        // The dark stylesheet is used when the dark theme is on; only dictionary ids in Vd.b have
        // styles.
        if (OcrSupportedLanguages.styledDictionaries.contains(dictionaryId)) {
            if (CoroutineCallUtils.isDarkTheme(this))
                format = "file:///android_asset/styles/" + dictionaryId + "/style_dark.css";
            else
                format = "file:///android_asset/styles/" + dictionaryId + "/style.css";
            richEditorTranslate.loadStylesheet(format);
        }

        if (OcrSupportedLanguages.scriptDictionaries.contains(dictionaryId)) {
            String formatScript = "file:///android_asset/styles/" + dictionaryId + "/script.js";
            richEditorTranslate.runScript("javascript:" + "(function() {" +
                    "    var head  = document.getElementsByTagName(\"head\")[0];" +
                    "    var script  = document.createElement(\"script\");" +
                    "    script.type = \"text/javascript\";" +
                    "    script.src = \"" + formatScript + "\";" +
                    "    head.appendChild(script);" +
                    "}) ();");
        }
    }

    /**
     * Tab 0 shows the back side; onCreate selects tab 1, the front, when the screen opens.
     */
    final boolean isBackTab() {
        return tablayout.getSelectedTabPosition() == 0;
    }

    /**
     * Each of these formatting helpers runs its RE command in the editor shown by the selected
     * tab; the view argument is not used.
     */
    private void applyBold(View v) {
        if (isBackTab())
            richEditorTranslate.runScript("javascript:RE.setBold();");
        else
            richEditorWord.runScript("javascript:RE.setBold();");
    }
    private void applyItalic(View v) {
        if (isBackTab())
            richEditorTranslate.runScript("javascript:RE.setItalic();");
        else
            richEditorWord.runScript("javascript:RE.setItalic();");
    }
    private void applyUnderline(View v) {
        if (isBackTab())
            richEditorTranslate.runScript("javascript:RE.setUnderline();");
        else
            richEditorWord.runScript("javascript:RE.setUnderline();");
    }
    private void applyBullets(View v) {
        if (isBackTab())
            richEditorTranslate.runScript("javascript:RE.setBullets();");
        else
            richEditorWord.runScript("javascript:RE.setBullets();");
    }
    private void applyNumbers(View v) {
        if (isBackTab())
            richEditorTranslate.runScript("javascript:RE.setNumbers();");
        else
            richEditorWord.runScript("javascript:RE.setNumbers();");
    }

    // The formatting buttons' click listener (EditCardClickListener) calls these.
    public static void onBoldClick(ActivityEditCard activity, View v) {
        activity.applyBold(v);
    }

    public static void onItalicClick(ActivityEditCard activity, View v) {
        activity.applyItalic(v);
    }

    public static void onUnderlineClick(ActivityEditCard activity, View v) {
        activity.applyUnderline(v);
    }

    public static void onBulletClick(ActivityEditCard activity, View v) {
        activity.applyBullets(v);
    }

    public static void onNumberedListClick(ActivityEditCard activity, View v) {
        activity.applyNumbers(v);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read; every caller
     * here passes a fixed #RRGGBB value.
     */
    private int parseColor(String color) {
        return Color.parseColor(color);
    }

    /**
     * The matcher scans the original string while input is rewritten, and each match is replaced
     * everywhere as a quoted literal, so a colour found twice is simply replaced again with no
     * effect; "rgb(0, 128, 255)" becomes "#0080ff".
     */
    private static String replaceRGBColorsWithHex(String input) {
        Pattern pattern = Pattern.compile("(rgb\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\))");
        Matcher matcher = pattern.matcher(input);

        while (matcher.find()) {
            String match = matcher.group(1);
            int r = Integer.parseInt(matcher.group(2));
            int g = Integer.parseInt(matcher.group(3));
            int b = Integer.parseInt(matcher.group(4));

            String hex = String.format("#%02x%02x%02x", r, g, b);
            input = input.replaceAll(Pattern.quote(match), hex);
        }

        return input;
    }

    /**
     * Unchecks only the bold, italic and underline toggles; the list and colour buttons are left
     * as they are.
     */
    final void resetCommandToolbar() {
        btnBold.setChecked(false);
        btnItalic.setChecked(false);
        btnUnderline.setChecked(false);
    }

    /**
     * Animates the next layout change inside main along the Y axis for 350 ms, so it has to be
     * called before the views are changed; forward picks the direction.
     */
    final void runTransition(boolean forward) {
        MaterialSharedAxis materialSharedAxis = new MaterialSharedAxis(MaterialSharedAxis.Y, forward);
        materialSharedAxis.setDuration(350);
        TransitionManager.beginDelayedTransition(main, materialSharedAxis);
    }

    /**
     * Opens a blank card form; the catid overloads below also preselect that category.
     */
    public static void showAdd(Activity parent) {
        Intent i = new Intent();
        AppUtils.INSTANCE.startActivityForResultSafely(parent, ActivityEditCard.class, i, Request_AddCard);
    }

    public static void showAdd(Fragment parent) {
        Intent i = new Intent();
        AppUtils.INSTANCE.showActivityForResultWithIntent(parent, ActivityEditCard.class, i, Request_AddCard);
    }

    public static void showAdd(Activity parent, int catid) {
        Intent i = new Intent();
        i.putExtra("catid", catid);
        AppUtils.INSTANCE.startActivityForResultSafely(parent, ActivityEditCard.class, i, Request_AddCard);
    }

    public static void showAdd(Fragment parent, int catid) {
        Intent i = new Intent();
        i.putExtra("catid", catid);
        AppUtils.INSTANCE.showActivityForResultWithIntent(parent, ActivityEditCard.class, i, Request_AddCard);
    }

    /**
     * The dictionary entry is passed as a Parcelable and read back with getParcelableExtra in
     * onCreate.
     */
    public static void showAdd(Activity parent, DictionaryEntry dicentry) {
        Intent i = new Intent();
        i.putExtra("dicentry", dicentry);
        AppUtils.INSTANCE.startActivityForResultSafely(parent, ActivityEditCard.class, i, Request_AddCard);
    }

    public static void showAdd(Fragment parent, DictionaryEntry dicentry) {
        Intent i = new Intent();
        i.putExtra("dicentry", dicentry);
        AppUtils.INSTANCE.showActivityForResultWithIntent(parent, ActivityEditCard.class, i, Request_AddCard);
    }
    /**
     * A Service is not an Activity, so starting an activity from it needs FLAG_ACTIVITY_NEW_TASK;
     * this overload also asks for no result.
     */
    public static void showAdd(Context parent, DictionaryEntry dicentry) {
        Intent i = new Intent();
        i.putExtra("dicentry", dicentry);
        if (parent instanceof Service)
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.INSTANCE.startActivitySafely(parent, ActivityEditCard.class, i);
    }

    /**
     * The translation result is passed as a Serializable and read back with getSerializableExtra.
     */
    public static void showAdd(Fragment parent, TranslateResult translateResult) {
        Intent i = new Intent();
        i.putExtra("transentry", translateResult);
        AppUtils.INSTANCE.showActivityForResultWithIntent(parent, ActivityEditCard.class, i, Request_AddCard);
    }

    /**
     * A null record leaves out the "card" extra, so the screen opens in add mode instead.
     */
    public static void showEdit(Activity parent, LeitnerRecord leitnerRecord) {
        Intent i = new Intent();
        if (leitnerRecord != null)
            i.putExtra("card", leitnerRecord);
        AppUtils.INSTANCE.startActivityForResultSafely(parent, ActivityEditCard.class, i, Request_EditCard);
    }

    public static void showEdit(Fragment parent, LeitnerRecord leitnerRecord) {
        Intent i = new Intent();
        if (leitnerRecord != null)
            i.putExtra("card", leitnerRecord);
        AppUtils.INSTANCE.showActivityForResultWithIntent(parent, ActivityEditCard.class, i, Request_EditCard);
    }

    /**
     * Writes the current language display names into the helper text of both fields and, in rich
     * mode, into the editor labels: the target language for the back side and the source language
     * for the front.
     */
    public final void updatePlaceHolders() {

        txtTranslateLayout.setHelperText("زبان (" + btnLangTo.getSelectedLanguage().getDisplayName() + ")");
        if (lblRichLanguageTranslate != null) {
            lblRichLanguageTranslate.setText("زبان (" + btnLangTo.getSelectedLanguage().getDisplayName() + ")");
        }

        txtWordLayout.setHelperText("زبان (" + btnLangFrom.getSelectedLanguage().getDisplayName() + ")");
        if (lblRichLanguageWord != null) {
            lblRichLanguageWord.setText("زبان (" + btnLangFrom.getSelectedLanguage().getDisplayName() + ")");
        }

    }

    /**
     * Forwards every result to both language buttons, which check the request code themselves
     * before using it.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        btnLangFrom.onActivityResult(requestCode, resultCode, data);
        btnLangTo.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Tells the caller whether at least one card was saved in add mode during this session.
     */
    @Override
    public void onBackPressed() {
        if (addedCards > 0)
            setResult(RESULT_OK);
        else
            setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Sets the mode from the intent, prepares the views and listeners, chooses rich or plain
     * editing, and only then calls fillData, which needs all of these in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leitner_edit_card);

        setToolbar(R.id.toolbar, v -> onBackPressed());
        ServiceInitializer.setLightStatusBar(this);

        if (getIntent() != null) {
            // The extras are checked in the order card, dicentry, transentry, so an edit request
            // takes priority.
            if (getIntent().hasExtra("card")) {
                leitnerRecord = getIntent().getParcelableExtra("card");
                editMode = true;
                setTitle("ویرایش کارت");
            } else if (getIntent().hasExtra("dicentry")) {
                dicEntry = getIntent().getParcelableExtra("dicentry");
                editMode = false;
                setTitle(getString(R.string.leitner_add_card));
                leitnerRecord = new LeitnerRecord();
            }
            else if (getIntent().hasExtra("transentry")) {
                translateResult = (TranslateResult) getIntent().getSerializableExtra("transentry");
                editMode = false;
                setTitle(getString(R.string.leitner_add_card));
                leitnerRecord = new LeitnerRecord();
            }
        }

        // For every start other than an edit the record is replaced once more, so the records made
        // in the branches above are discarded; the category comes from the catid extra or else
        // from a saved preference that defaults to 0.
        if (getIntent() == null || !getIntent().hasExtra("card")) {
            leitnerRecord = new LeitnerRecord();
            if (getIntent() != null && getIntent().hasExtra("catid"))
                leitnerRecord.categoryId = getIntent().getIntExtra("catid", 0);
            else {
                leitnerRecord.categoryId = AppDbUtils.getPrefInt(this, 0, "Language_RawCard_CatId");
            }
            editMode = false;
            setTitle(getString(R.string.leitner_add_card));
        }

        txtWordLayout = findViewById(R.id.txtWordLayout);
        txtTranslateLayout = findViewById(R.id.txtTranslateLayout);
        txtCategoryLayout = findViewById(R.id.txtCategoryLayout);

        txtWord = findViewById(R.id.txtWord);
        txtTranslate = findViewById(R.id.txtTranslate);
        cmbCategory = findViewById(R.id.cmbCategory);
        btnAddCategory = findViewById(R.id.btnAddCategory);
        btnGetMean = findViewById(R.id.btnGetMean);
        final Button btnSave = findViewById(R.id.btnSave);
        btnSaveAdd = findViewById(R.id.btnSaveAdd);

        btnLangFrom = findViewById(R.id.btnLangFrom);
        btnLangTo = findViewById(R.id.btnLangTo);
        main = findViewById(R.id.main);

        // Both language buttons get this activity as parent, their own preference keys and
        // defaults of US English for the front and Persian for the back.
        btnLangFrom.setParentActivity(this);
        btnLangTo.setParentActivity(this);

        btnLangFrom.setShowLanguageType(0);
        btnLangTo.setShowLanguageType(0);

        btnLangFrom.setPrefKey("Language_RawCard_From");
        btnLangTo.setPrefKey("Language_RawCard_To");

        btnLangFrom.setDefaultLanguage(Language.ENGLISH_USA);
        btnLangTo.setDefaultLanguage(Language.PERSIAN);

        txtWordLayout.setHelperTextEnabled(true);
        txtTranslateLayout.setHelperTextEnabled(true);

        // Font 10 is applied to the layouts, the fields and, below, the inner helper and error
        // views found through the Material component ids, each only if it exists.
        Typeface typeface = FontLoader.getTypeface(this, 10);
        txtWordLayout.setTypeface(typeface);
        txtTranslateLayout.setTypeface(typeface);
        txtCategoryLayout.setTypeface(typeface);

        txtWord.setTypeface(typeface);
        txtTranslate.setTypeface(typeface);

        txtTranslateLayout.setErrorEnabled(true);
        txtWordLayout.setErrorEnabled(true);

        TextView hintT = txtTranslateLayout.findViewById(R.id.textinput_helper_text);
        TextView errorT = txtTranslateLayout.findViewById(R.id.textinput_error);
        if (hintT != null)
            hintT.setTypeface(typeface);
        if (errorT != null)
            errorT.setTypeface(typeface);

        hintT = txtWordLayout.findViewById(R.id.textinput_helper_text);
        errorT = txtWordLayout.findViewById(R.id.textinput_error);
        if (hintT != null)
            hintT.setTypeface(typeface);
        if (errorT != null)
            errorT.setTypeface(typeface);

        // The three input layouts are laid out right-to-left.
        txtWordLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        txtTranslateLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        txtCategoryLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        btnLangTo.setOnItemSelectedListener(new ListenerHolder(3, this));

        btnLangFrom.setOnItemSelectedListener(new TaggedHolder2(3, this));

        btnAddCategory.setOnClickListener(new AddCategoryClickListener(this, 1));
        btnGetMean.setOnClickListener(new DictionaryPickerClickListener(this));

        // Both save buttons share one listener class, with 0 for btnSave and 1 for btnSaveAdd,
        // which fillData hides for every source except a blank card.
        btnSave.setOnClickListener(new SaveClickListener(this, 0));
        btnSaveAdd.setOnClickListener(new SaveClickListener(this, 1));

        categoryAdapter = new ArrayAdapter<>(this, R.layout.list_item_dialog);
        cmbCategory.setAdapter(categoryAdapter);
        cmbCategory.setTypeface(typeface);
        cmbCategory.setOnItemClickListener(new CategorySelectListener(this));

        btnBold = findViewById(R.id.btnBold);
        btnItalic = findViewById(R.id.btnItalic);
        btnUnderline = findViewById(R.id.btnUnderline);
        btnBullet = findViewById(R.id.btnBullet);
        btnNumberedlist = findViewById(R.id.btnNumberedlist);
        btnTextcolor = findViewById(R.id.btnTextcolor);
        tablayout = findViewById(R.id.tablayout);
        PhoneticTextHelper.applyTabFont(this, tablayout, 14);
        tablayout.addOnTabSelectedListener(new EditCardTabListener(this));
        // The front tab, at position 1, is selected first.
        TabLayout.Tab frontTab = tablayout.getTabAt(1);
        tablayout.selectTab(frontTab, true);

        ViewStub stubTranslate = findViewById(R.id.stubWebViewTranslate);
        ViewStub stubWord = findViewById(R.id.stubWebViewWord);

        // The editor stubs are inflated only in rich mode, and the plain layouts are hidden once
        // the rich ones are shown; if inflation throws, the error is logged and reported through
        // ErrorReporter.
        boolean bHtmlEditor = Settings2.getPreferences(this).getBoolean("leitner_richeditor", true);
        if (bHtmlEditor) {
            stubTranslate.setLayoutResource(R.layout.include_editcard_webview_translate);
            stubWord.setLayoutResource(R.layout.include_editcard_webview_word);
            try {
                stubTranslate.inflate();
                richEditorTranslate = findViewById(R.id.editorTranslate);
                lblRichLanguageTranslate = findViewById(R.id.lblRichLanguageTranslate);
                lblRichLanguageTranslate.setVisibility(View.VISIBLE);
                txtTranslateLayout.setVisibility(View.GONE);

                stubWord.inflate();
                richEditorWord = findViewById(R.id.editorWord);
                lblRichLanguageWord = findViewById(R.id.lblRichLanguageWord);
                lblRichLanguageWord.setVisibility(View.VISIBLE);
                txtWordLayout.setVisibility(View.GONE);

                initRichEditor();
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.showWebViewError(this, e, "AEC-initwebview");
            }
        }
        // Plain mode makes sure both input layouts are shown.
        if (!bHtmlEditor) {
            txtTranslateLayout.setVisibility(View.VISIBLE);
            txtWordLayout.setVisibility(View.VISIBLE);
        }

        final View toolbar = findViewById(R.id.toolbar);
        final View lytCategory = findViewById(R.id.lytCategory);
        final FrameLayout lytButtons = findViewById(R.id.lytToolbarButtons);


        // The layout listener on main receives the toolbar, the category row and the
        // formatting-button bar.
        main.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, toolbar, lytCategory, lytButtons));


        fillData();


    }

}
